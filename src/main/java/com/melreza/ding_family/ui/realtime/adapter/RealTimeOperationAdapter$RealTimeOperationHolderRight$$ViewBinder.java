/*
 * Looks up the time, avatar, name and content views of a right-hand chat row in the given source
 * and stores them in the holder's fields. It uses ButterKnife's required lookup, so a layout
 * without one of these ids fails while binding. unbind nulls those four fields again.
 */
package com.melreza.ding_family.ui.realtime.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class RealTimeOperationAdapter$RealTimeOperationHolderRight$$ViewBinder<T extends RealTimeOperationAdapter.RealTimeOperationHolderRight> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The ids match the left-hand binder because both row layouts use the same view ids.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
  }
}
