/*
 * Connects AlarmInformationActivity's annotated fields to views in its layout and routes clicks on
 * the left and right toolbar icons to the activity's onClick. bind runs the base class binding
 * first, then looks up each id in source, casts the view to the field's type and stores it; unbind
 * later clears the same fields.
 */
package com.melreza.ding_family.ui.alarm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class AlarmInformationActivity$$ViewBinder<T extends AlarmInformationActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_toolbar_center, "field 'tvTitle'"), R.id.tv_toolbar_center, "field 'tvTitle'");
    // iv_right is both a field and a click target, so the found view is kept in a local variable
    // and reused for the listener.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // A debouncing listener drops a click that arrives right after an earlier one, before that one
    // has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_line_pop = finder.findRequiredView(source, R.id.view_line_pop, "field 'view_line_pop'");
    target.mSwipeMenuRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.rv_layout, "field 'mSwipeMenuRecyclerView'"), R.id.rv_layout, "field 'mSwipeMenuRecyclerView'");
    target.swipeRefreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.srl_layout, "field 'swipeRefreshLayout'"), R.id.srl_layout, "field 'swipeRefreshLayout'");
    // iv_left has only a listener and no field, which is why unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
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

    target.toolbar = null;
    target.tvTitle = null;
    target.iv_right = null;
    target.view_line_pop = null;
    target.mSwipeMenuRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
