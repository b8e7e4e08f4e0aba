/*
 * Looks up the activity's list view and left icon once the base binder has set up the inherited
 * views. The RecyclerView is stored in the activity's field, and taps on the left icon go to the
 * activity's onClick. unbind clears only the list field, after the base unbind has run.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class WifiListActivity$$ViewBinder<T extends WifiListActivity> extends AbsBaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base bindings run first, so inherited fields are already set when this class binds
        // its own views.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the layout has no view with this id, so binding fails early
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.rv_appliance, "field 'rv_appliance'");
        target.rv_appliance = finder.castView(view, R.id.rv_appliance, "field 'rv_appliance'");
        view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        // The debouncing listener ignores repeat taps that come too close together, so finish is
        // not queued twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // The left icon's listener is not removed, so the view keeps it until the view itself goes
        // away.
        target.rv_appliance = null;
    }
}
