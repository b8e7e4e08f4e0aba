/*
 * Binds the name text and head image of a single-selection sharing row to
 * SingleSelectionSharingHolder by resource id and nulls them on unbind; findRequiredView fails
 * with the field name when an id is absent from the layout.
 */
package com.melreza.ding_family.ui.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class SharingAdapter$SingleSelectionSharingHolder$$ViewBinder<T extends com.melreza.ding_family.ui.personal.adapter.SharingAdapter.SingleSelectionSharingHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_emp_name = finder.castView(finder.findRequiredView(source, R.id.tv_emp_name, "field 'tv_emp_name'"), R.id.tv_emp_name, "field 'tv_emp_name'");
        target.iv_head = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
    }

    @Override
    public void unbind(T target) {
        target.tv_emp_name = null;
        target.iv_head = null;
    }
}
