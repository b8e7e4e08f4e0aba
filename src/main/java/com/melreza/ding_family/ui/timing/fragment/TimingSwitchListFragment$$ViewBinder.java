/*
 * Binds the task list fragment's two views. bind finds recycler_view and swipe_layout in source,
 * casts them to the fields' types and stores them; unbind nulls both. No click listeners are set
 * here.
 */
package com.melreza.ding_family.ui.timing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class TimingSwitchListFragment$$ViewBinder<T extends TimingSwitchListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    // The layout's view must be a SwipeMenuRecyclerView, or the cast to the field type fails at
    // bind time.
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipe_layout = null;
  }
}
