/*
 * Binds WebActivity's views after its layout is inflated: bind runs the base class's bindings
 * first, then looks up the web view and progress bar by id and stores them in the activity's
 * fields. It also sends back-button clicks to the activity's onClick; unbind drops the two field
 * references again.
 */
package com.melreza.ding_family.ui.web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class WebActivity$$ViewBinder<T extends WebActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, naming the quoted field in the error.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.my_progress, "field 'my_progress'");
    target.my_progress = finder.castView(view, R.id.my_progress, "field 'my_progress'");
    // The back button gets only a listener and no field.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    // Debounced, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
    target.my_progress = null;
  }
}
