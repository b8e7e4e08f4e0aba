/*
 * Binds AlertMessageFragment's recyclerView and srl_layout fields to their views through
 * ButterKnife, and sets them back to null on unbind.
 */
package com.melreza.ding_family.ui.alarm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class AlertMessageFragment$$ViewBinder<T extends AlertMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so the inflated layout must contain both
    // rv_layout and srl_layout.
    view = finder.findRequiredView(source, R.id.rv_layout, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_layout, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'srl_layout'");
    target.srl_layout = finder.castView(view, R.id.srl_layout, "field 'srl_layout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.srl_layout = null;
  }
}
