/*
 * Binds the name text, selection checkbox and head image of a multiselect sharing row to
 * MultiselectSharingHolder by resource id, and nulls those fields on unbind. A missing id makes
 * findRequiredView fail with the field name in its message; castView converts each view to the
 * field's declared type.
 */
package com.melreza.ding_family.ui.personal.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class SharingAdapter$MultiselectSharingHolder$$ViewBinder<T extends com.melreza.ding_family.ui.personal.adapter.SharingAdapter.MultiselectSharingHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_emp_name = finder.castView(finder.findRequiredView(source, R.id.tv_emp_name, "field 'tv_emp_name'"), R.id.tv_emp_name, "field 'tv_emp_name'");
        target.cb_select = finder.castView(finder.findRequiredView(source, R.id.cb_select, "field 'cb_select'"), R.id.cb_select, "field 'cb_select'");
        target.iv_head = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.tv_emp_name = null;
        target.cb_select = null;
        target.iv_head = null;
    }
}
