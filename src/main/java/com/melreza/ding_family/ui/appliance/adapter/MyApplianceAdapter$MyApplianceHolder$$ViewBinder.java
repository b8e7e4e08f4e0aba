/*
 * Connects the seven views of one appliance row to the fields of a MyApplianceHolder and later
 * lets them go. bind finds each view by its id in the source and casts it to the field's type.
 * unbind sets the same fields back to null.
 */
package com.melreza.ding_family.ui.appliance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class MyApplianceAdapter$MyApplianceHolder$$ViewBinder<T extends MyApplianceAdapter.MyApplianceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error that names the quoted field when the layout has no view
    // with that id, so each id bound here must exist in the row layout.
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.ivState = finder.castView(finder.findRequiredView(source, R.id.iv_state, "field 'ivState'"), R.id.iv_state, "field 'ivState'");
    target.rlHead = finder.castView(finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'");
    target.tvTongdao = finder.castView(finder.findRequiredView(source, R.id.tv_tongdao, "field 'tvTongdao'"), R.id.tv_tongdao, "field 'tvTongdao'");
    target.tvTongdaoNumber = finder.castView(finder.findRequiredView(source, R.id.tv_tongdao_number, "field 'tvTongdaoNumber'"), R.id.tv_tongdao_number, "field 'tvTongdaoNumber'");
    target.ivMultiHandler = finder.castView(finder.findRequiredView(source, R.id.iv_multi_handler, "field 'ivMultiHandler'"), R.id.iv_multi_handler, "field 'ivMultiHandler'");
    target.flLayout = finder.castView(finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'"), R.id.fl_layout, "field 'flLayout'");
  }

  /**
   * Clears exactly the fields that bind set. The holder then no longer refers to the row's views,
   * and using any of them afterwards gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.ivState = null;
    target.rlHead = null;
    target.tvTongdao = null;
    target.tvTongdaoNumber = null;
    target.ivMultiHandler = null;
    target.flLayout = null;
  }
}
