/*
 * Binds TimingSwitchActivity's toolbar and layout views after the base binder has run. Clicks on
 * the add icon, the right toolbar text and the left icon all go to the activity's onClick, each
 * through a debouncing listener. unbind clears the four view fields after the base unbind.
 * findRequiredView fails when an id is absent from the inflated layout, so the activity layout
 * must contain all five ids.
 */
package com.melreza.ding_family.ui.timing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class TimingSwitchActivity$$ViewBinder<T extends TimingSwitchActivity> extends AbsBaseActivity$$ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // The base binder runs first, so views declared in AbsBaseActivity are set before this
        // class binds its own.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
        target.tv_toolbar_right = finder.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a toolbar button
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
        target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These two views get fields only and no click handling.
        target.ll_layout = finder.castView(finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'"), R.id.ll_layout, "field 'll_layout'");
        target.fl_layout = finder.castView(finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'"), R.id.fl_layout, "field 'fl_layout'");
        // iv_left has no field here. It is only wired to onClick, which sends it to goBack.
        view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only fields bound here are nulled; iv_left never got a field, so there is nothing to
        // clear for it.
        super.unbind(target);
        target.tv_toolbar_right = null;
        target.iv_add = null;
        target.ll_layout = null;
        target.fl_layout = null;
    }
}
