/*
 * Looks up the four status views of an accept-list row by resource id and stores them in the
 * matching AcceptHolder fields, then clears them on unbind. findRequiredView fails, naming the
 * field, when an id is absent from the row layout, and castView converts each view to the field's
 * declared type.
 */
package com.melreza.ding_family.ui.personal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class AcceptAdapter$AcceptHolder$$ViewBinder<T extends com.melreza.ding_family.ui.personal.adapter.AcceptAdapter.AcceptHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_emp_name = finder.castView(finder.findRequiredView(source, R.id.tv_emp_name, "field 'tv_emp_name'"), R.id.tv_emp_name, "field 'tv_emp_name'");
        target.tv_accept = finder.castView(finder.findRequiredView(source, R.id.tv_accept, "field 'tv_accept'"), R.id.tv_accept, "field 'tv_accept'");
        target.tv_is_accept = finder.castView(finder.findRequiredView(source, R.id.tv_is_accept, "field 'tv_is_accept'"), R.id.tv_is_accept, "field 'tv_is_accept'");
        target.tv_no_accept = finder.castView(finder.findRequiredView(source, R.id.tv_no_accept, "field 'tv_no_accept'"), R.id.tv_no_accept, "field 'tv_no_accept'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.tv_emp_name = null;
        target.tv_accept = null;
        target.tv_is_accept = null;
        target.tv_no_accept = null;
    }
}
