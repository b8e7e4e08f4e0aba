/*
 * Adds to the base activity's bindings. It sets the progress and tvConnect fields and sends clicks
 * on progress and iv_left to the activity's onClick. Each click goes through a
 * DebouncingOnClickListener, which drops a click that comes too soon after the previous one.
 * unbind runs the base unbind first and then clears the two fields.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class ConnectWifiActivity$$ViewBinder<T extends ConnectWifiActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so fields declared in the base activity are set before this
    // class's own fields.
    super.bind(finder, target, source);

    View view;
    // One lookup gives both the progress field and the view that gets the listener, so the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress' and method 'onClick'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvConnect = finder.castView(finder.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'"), R.id.tv_connect, "field 'tvConnect'");
    // iv_left has no field here. It is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.progress = null;
    target.tvConnect = null;
  }
}
