/*
 * Binds the network-setting screen's layout to its activity. After the parent binder runs, three
 * views are looked up, cast and stored in the activity's fields. Five views get debouncing click
 * listeners that all call the activity's single onClick, which tells them apart by view id. unbind
 * clears only the three stored fields, and the listeners stay on the views. findRequiredView
 * throws if an id is missing from the layout, so every listed id must exist there.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class NetworkSettingActivity$$ViewBinder<T extends NetworkSettingActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the base activity's own views and listeners are set before
    // this screen's.
    super.bind(finder, target, source);

    View view;
    target.et_wifi_name = finder.castView(finder.findRequiredView(source, R.id.et_wifi_name, "field 'et_wifi_name'"), R.id.et_wifi_name, "field 'et_wifi_name'");
    // tv_port is both a stored field and a click source, so a single lookup serves both uses.
    view = finder.findRequiredView(source, R.id.tv_port, "field 'tv_port' and method 'onClick'");
    target.tv_port = finder.castView(view, R.id.tv_port, "field 'tv_port'");
    // A debouncing listener ignores further clicks until its reset is posted on the main thread,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_wifi_password = finder.castView(finder.findRequiredView(source, R.id.et_wifi_password, "field 'et_wifi_password'"), R.id.et_wifi_password, "field 'et_wifi_password'");
    // The remaining ids only get a listener and no field, because the activity never reads these
    // views directly.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wifi_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_electrical_box, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_port_wifi, "method 'onClick'");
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

    // Only the stored fields are nulled, so a view reference does not outlive the layout.
    target.et_wifi_name = null;
    target.tv_port = null;
    target.et_wifi_password = null;
  }
}
