/*
 * Connects SharedDeviceActivity's view fields and its single click handler to views found in the
 * inflated layout. bind lets the parent binder attach the base fields first. It then looks up each
 * required view by id, casts it into the matching field and, for each clickable id, adds a
 * debounced listener that forwards to target.onClick. unbind calls the parent and then nulls the
 * same seven fields. bind must run after the layout is in place, because a missing id makes the
 * lookup throw.
 */
package com.melreza.ding_family.ui.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class SharedDeviceActivity$$ViewBinder<T extends SharedDeviceActivity> extends AbsBaseActivity$$ViewBinder<T> {
  /**
   * source is the object searched for views; the quoted text in each lookup names the field or
   * method and appears in the error raised when that id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    view = finder.findRequiredView(source, R.id.rg_shared_device, "field 'rg_shared_device'");
    target.rg_shared_device = finder.castView(view, R.id.rg_shared_device, "field 'rg_shared_device'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
    target.tv_toolbar_right = finder.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap on a toolbar action reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_left, "field 'tv_toolbar_left' and method 'onClick'");
    target.tv_toolbar_left = finder.castView(view, R.id.tv_toolbar_left, "field 'tv_toolbar_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    // The two radio buttons have no field on the target, so only a listener is attached and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rb_sharing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_accept, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared, after the parent clears its own; the listeners stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.fl_layout = null;
    target.rg_shared_device = null;
    target.tv_toolbar_right = null;
    target.iv_left = null;
    target.tv_toolbar_left = null;
    target.tv_share = null;
    target.tv_toolbar_center = null;
  }
}
