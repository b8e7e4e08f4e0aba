/*
 * Adds to the base activity's bindings. It binds rv_recycler and puts a debounced listener on each
 * of iv_left, tv_add_electrical_box and tv_scan_it. All three listeners forward to onClick, which
 * tells them apart by view id. Only rv_recycler is a field, so unbind clears just that one after
 * the base unbind.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class MyElectricBoxActivity$$ViewBinder<T extends MyElectricBoxActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.rv_recycler = finder.castView(finder.findRequiredView(source, R.id.rv_recycler, "field 'rv_recycler'"), R.id.rv_recycler, "field 'rv_recycler'");
    // The same local variable is reused for each view that gets a listener. None of these views is
    // kept in a field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_electrical_box, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan_it, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rv_recycler = null;
  }
}
