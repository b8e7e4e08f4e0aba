/*
 * Binds the scan screen. et_id is stored on the activity, and ll_add, iv_left and tv_enter each
 * get a debouncing listener that calls the same onClick. unbind nulls et_id, and the listeners
 * remain on their views.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class SecondActivity$$ViewBinder<T extends SecondActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.et_id = finder.castView(finder.findRequiredView(source, R.id.et_id, "field 'et_id'"), R.id.et_id, "field 'et_id'");
    // ll_add reaches onClick, whose switch has no case for it, so the default branch runs and
    // nothing happens.
    view = finder.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.et_id = null;
  }
}
