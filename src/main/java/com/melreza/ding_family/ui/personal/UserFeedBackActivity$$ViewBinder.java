/*
 * Binds UserFeedBackActivity's toolbar views, feedback text box and image list from the inflated
 * layout, after the parent binder's own fields. Only iv_left and tv_toolbar_right get a debounced
 * listener forwarding to target.onClick, which are the two ids the activity's onClick handles.
 * unbind clears all eight fields after the parent's.
 */
package com.melreza.ding_family.ui.personal;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;
import com.melreza.ding_family.view.weight.MyToolbar;

public class UserFeedBackActivity$$ViewBinder<T extends UserFeedBackActivity> extends AbsBaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView throws, with the quoted description in its message, when source lacks
   * the id, so the layout must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing wrapper lets a rapid double tap through only once, which keeps a double tap
    // on the submit action from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'");
    target.tvToolbarLeft = finder.castView(view, R.id.tv_toolbar_left, "field 'tvToolbarLeft'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tvToolbarCenter'");
    target.tvToolbarCenter = finder.castView(view, R.id.tv_toolbar_center, "field 'tvToolbarCenter'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onClick'");
    target.tvToolbarRight = finder.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar is cast to the app's MyToolbar type; castView raises an error if the view at
    // this id is of another type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Only the references are dropped; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivLeft = null;
    target.tvToolbarLeft = null;
    target.tvToolbarCenter = null;
    target.tvToolbarRight = null;
    target.toolbar = null;
    target.appbar = null;
    target.etFeedback = null;
    target.recyclerView = null;
  }
}
