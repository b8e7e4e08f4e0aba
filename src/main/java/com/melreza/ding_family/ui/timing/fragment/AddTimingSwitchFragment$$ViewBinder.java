/*
 * Wires the add-or-edit timing form's views and click targets into an AddTimingSwitchFragment.
 * bind finds each required view in source, casts it and stores it in the fragment's
 * package-visible field, then gives the four tappable views (rl_time, rl_type, rl_state, tv_save)
 * a debouncing listener that forwards to the fragment's single onClick. unbind clears only the
 * seven view fields and leaves the listeners on the views.
 */
package com.melreza.ding_family.ui.timing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;

public class AddTimingSwitchFragment$$ViewBinder<T extends AddTimingSwitchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error ButterKnife raises when the layout lacks
    // this id, so a missing view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    // castView casts to the field's declared type, so the layout's view must match that type or
    // binding fails here.
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.rv_layout, "field 'rv_layout'");
    target.rv_layout = finder.castView(view, R.id.rv_layout, "field 'rv_layout'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'srl_layout'");
    target.srl_layout = finder.castView(view, R.id.srl_layout, "field 'srl_layout'");
    view = finder.findRequiredView(source, R.id.tv_selector_title, "field 'tv_selector_title'");
    target.tv_selector_title = finder.castView(view, R.id.tv_selector_title, "field 'tv_selector_title'");
    // All four click targets forward to the same target.onClick, which tells them apart by view
    // id; DebouncingOnClickListener drops a second click that comes right after the first.
    view = finder.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_state, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields throws NullPointerException instead of touching a view
    // that is no longer shown.
    target.tvTime = null;
    target.tv_type = null;
    target.tv_state = null;
    target.rv_layout = null;
    target.ll_layout = null;
    target.srl_layout = null;
    target.tv_selector_title = null;
  }
}
