/*
 * Fills the six view fields of a TimingSwitchListAdapter row holder from its item view and nulls
 * them on unbind. Each id must exist in the row layout and match the field's declared type, or
 * binding fails when the holder is created.
 */
package com.melreza.ding_family.ui.timing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class TimingSwitchListAdapter$TimingSwitchListViewholder$$ViewBinder<T extends TimingSwitchListAdapter.TimingSwitchListViewholder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
    target.rl_layout = finder.castView(view, R.id.rl_layout, "field 'rl_layout'");
    // view_right is a plain View field, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_right, "field 'view_right'");
    target.view_right = view;
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
    target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the row's views be released once the holder is unbound.
    target.tv_time = null;
    target.tv_name = null;
    target.iv_delete = null;
    target.rl_layout = null;
    target.view_right = null;
    target.ll_delete = null;
  }
}
