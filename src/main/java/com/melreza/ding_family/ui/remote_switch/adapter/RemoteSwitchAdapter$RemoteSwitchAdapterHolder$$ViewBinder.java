/*
 * Binds the five views of one grid cell to the holder's fields, and unbind nulls them again. The
 * holder's constructor triggers this binding through ButterKnife.bind, so bindHolder can read the
 * fields directly.
 */
package com.melreza.ding_family.ui.remote_switch.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melreza.ding_family.R;

public class RemoteSwitchAdapter$RemoteSwitchAdapterHolder$$ViewBinder<T extends com.melreza.ding_family.ui.remote_switch.adapter.RemoteSwitchAdapter.RemoteSwitchAdapterHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // Each lookup throws with its description if the inflated adapter_remote_switch layout lacks
    // the id, so a layout mismatch surfaces when a holder is created.
    view = finder.findRequiredView(source, R.id.tv_tongdao, "field 'tv_tongdao'");
    target.tv_tongdao = finder.castView(view, R.id.tv_tongdao, "field 'tv_tongdao'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.iv_multi_handler, "field 'iv_multi_handler'");
    target.iv_multi_handler = finder.castView(view, R.id.iv_multi_handler, "field 'iv_multi_handler'");
  }

  @Override public void unbind(T target) {
    target.tv_tongdao = null;
    target.iv_state = null;
    target.rl_head = null;
    target.iv_head = null;
    target.iv_multi_handler = null;
  }
}
