/*
 * Wires RemoteSwitchActivity's views to its fields and its click handler, after the base
 * activity's own binding has run. bind looks up each view by id in source and casts it into the
 * matching target field. For the three clickable views, it installs a debouncing listener that
 * forwards to target.onClick. unbind later nulls the four fields so the activity stops holding
 * those views.
 */
package com.melreza.ding_family.ui.remote_switch;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;

public class RemoteSwitchActivity$$ViewBinder<T extends com.melreza.ding_family.ui.remote_switch.RemoteSwitchActivity> extends com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The superclass binds the base activity's views first, so both sets are in place before
    // initData uses them.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the given description if the layout lacks this id, so a missing
    // view fails at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.rv_layout, "field 'rv_layout'");
    target.rv_layout = finder.castView(view, R.id.rv_layout, "field 'rv_layout'");
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch' and method 'onClick'");
    target.btn_switch = finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
    target.tv_toolbar_right = finder.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'srl_layout'");
    target.srl_layout = finder.castView(view, R.id.srl_layout, "field 'srl_layout'");
    // The back arrow gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.rv_layout = null;
    target.btn_switch = null;
    target.tv_toolbar_right = null;
    target.srl_layout = null;
  }
}
