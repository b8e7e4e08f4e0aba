/*
 * Binds RealTimeSituationActivity's channel grid, web view, progress bar, detail text, channel
 * name and display panel into fields after the base binder runs. Taps on the detail text, the
 * right icon and the back icon are routed to the activity's onClick. The back icon gets a listener
 * but no field, so unbind clears seven fields.
 */
package com.melreza.ding_family.ui.realtime;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class RealTimeSituationActivity$$ViewBinder<T extends RealTimeSituationActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the layout lacks the id, naming the field from its description,
    // so the layout must contain every view bound here.
    view = finder.findRequiredView(source, R.id.rv_layout, "field 'rv_layout'");
    target.rv_layout = finder.castView(view, R.id.rv_layout, "field 'rv_layout'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.my_progress, "field 'my_progress'");
    target.my_progress = finder.castView(view, R.id.my_progress, "field 'my_progress'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'onClick'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    // Each of the three listeners is a separate debounced instance, and all forward to one onClick
    // that switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'tv_channel_name'");
    target.tv_channel_name = finder.castView(view, R.id.tv_channel_name, "field 'tv_channel_name'");
    view = finder.findRequiredView(source, R.id.rl_display, "field 'rl_display'");
    target.rl_display = finder.castView(view, R.id.rl_display, "field 'rl_display'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // iv_left is bound only for its click, so there is no field to set or clear.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing these fields releases the activity's references to the views once unbound.
    target.rv_layout = null;
    target.webView = null;
    target.my_progress = null;
    target.tv_detail = null;
    target.tv_channel_name = null;
    target.rl_display = null;
    target.ivRight = null;
  }
}
