/*
 * Binds the ammeter screen's views to AmmeterActivity fields, after the parent binder has bound
 * its own. Taps on the back icon go to the activity's onClick through a debouncing listener.
 * unbind clears only the three text fields this binder set, after the parent has cleared its own.
 */
package com.melreza.ding_family.ui.ammeter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class AmmeterActivity$$ViewBinder<T extends com.melreza.ding_family.ui.ammeter.AmmeterActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // super.bind runs first, so the base activity's fields are bound before this screen's.
    // findRequiredView throws if the id is missing from the inflated layout, and the message names
    // the field.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
      target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth'");
      target.tvLastMonth = finder.castView(view, R.id.tv_last_month, "field 'tvLastMonth'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
      target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on the back icon
      // calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
                                               View v                  ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
      super.unbind(target);
      // Only fields are nulled here; the back icon keeps its click listener.
      target.tvMonth = null;
      target.tvLastMonth = null;
      target.tv_year = null;
  }
}
