/*
 * Fills the channel tile's outer layout, head background, head icon, channel name and online-state
 * icon from the given source, using ButterKnife's required lookup so a missing id fails at bind
 * time. The outer layout is looked up by the fl_layout id but stored in the rl_layout field.
 * unbind nulls those five references.
 */
package com.melreza.ding_family.ui.realtime.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class RealTimeSituationAdapter$RealTimeSituationHolder$$ViewBinder<T extends RealTimeSituationAdapter.RealTimeSituationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name appears only in error messages; the id is what decides which view is
    // found.
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'rl_layout'");
    target.rl_layout = finder.castView(view, R.id.fl_layout, "field 'rl_layout'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_tongdao, "field 'tvTongdao'");
    target.tvTongdao = finder.castView(view, R.id.tv_tongdao, "field 'tvTongdao'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were set in bind.
    target.rl_layout = null;
    target.rl_head = null;
    target.iv_head = null;
    target.tvTongdao = null;
    target.iv_state = null;
  }
}
