/*
 * Finds the six views of one electric-box row and puts each into the matching field of the holder.
 * unbind sets all six fields back to null.
 */
package com.melreza.ding_family.ui.electric_box.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class MyElectricBoxAdapter$MyElectricBoxHolder$$ViewBinder<T extends MyElectricBoxAdapter.MyElectricBoxHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each lookup throws if the row layout lacks the id, so a holder never ends up with a
        // missing view.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
        target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
        view = finder.findRequiredView(source, R.id.iv_wifi, "field 'ivWifi'");
        target.ivWifi = finder.castView(view, R.id.iv_wifi, "field 'ivWifi'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_remake, "field 'tvRemake'");
        target.tvRemake = finder.castView(view, R.id.tv_remake, "field 'tvRemake'");
        // The fl_layout view is stored in rlLayout, so the row layout must use a RelativeLayout
        // with this id, or the cast fails.
        view = finder.findRequiredView(source, R.id.fl_layout, "field 'rlLayout'");
        target.rlLayout = finder.castView(view, R.id.fl_layout, "field 'rlLayout'");
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields drops the holder's references to the row's views.
        target.ivHead = null;
        target.ivEdit = null;
        target.ivWifi = null;
        target.tvName = null;
        target.tvRemake = null;
        target.rlLayout = null;
    }
}
