/*
 * Binds ChannelEquipmentFragment's mSwipeMenuRecyclerView and swipeRefreshLayout fields to the
 * rv_layout and srl_layout views, and clears them on unbind.
 */
package com.melreza.ding_family.ui.alarm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class ChannelEquipmentFragment$$ViewBinder<T extends ChannelEquipmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Uses the same ids as AlertMessageFragment's binder, and findRequiredView throws if the
    // inflated layout lacks one.
    view = finder.findRequiredView(source, R.id.rv_layout, "field 'mSwipeMenuRecyclerView'");
    target.mSwipeMenuRecyclerView = finder.castView(view, R.id.rv_layout, "field 'mSwipeMenuRecyclerView'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srl_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the view references once the fragment's views go away.
    target.mSwipeMenuRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
