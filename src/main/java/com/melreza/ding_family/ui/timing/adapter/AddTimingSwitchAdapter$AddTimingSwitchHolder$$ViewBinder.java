/*
 * Fills the six view fields of an AddTimingSwitchAdapter holder from its item view and nulls them
 * on unbind. rl_layout is looked up under the id fl_layout, so the item layout must carry an
 * fl_layout view that is a RelativeLayout, or castView fails while binding.
 */
package com.melreza.ding_family.ui.timing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class AddTimingSwitchAdapter$AddTimingSwitchHolder$$ViewBinder<T extends AddTimingSwitchAdapter.AddTimingSwitchHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name and the id differ here. The description string names the field, so a failure
    // message points at rl_layout.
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
    // view_shade is declared as a plain View, so it is stored without a castView check.
    view = finder.findRequiredView(source, R.id.view_shade, "field 'view_shade'");
    target.view_shade = view;
  }

  @Override
  public void unbind(T target) {
    target.rl_layout = null;
    target.rl_head = null;
    target.iv_head = null;
    target.tvTongdao = null;
    target.iv_state = null;
    target.view_shade = null;
  }
}
