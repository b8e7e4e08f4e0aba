/*
 * Binds the toolbar, list, refresh layout and operating-panel views of RealTimeOperationActivity
 * into its fields after the base binder runs. It attaches one debounced listener each to the back
 * icon, the self-examination button and the reset button. All three are routed to the activity's
 * single onClick, which tells them apart by view id. unbind nulls each of the thirteen fields that
 * bind set, so the activity keeps no references to these views afterward.
 */
package com.melreza.ding_family.ui.realtime;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class RealTimeOperationActivity$$ViewBinder<T extends RealTimeOperationActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description names both the field and the method, so a missing view reports every use of
    // the id.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on any view using it, until
    // the main thread has posted back after an accepted one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These toolbar views are required fields even though the activity sets its title through
    // setToolbarTitle. A layout lacking any of them fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'");
    target.tvToolbarLeft = finder.castView(view, R.id.tv_toolbar_left, "field 'tvToolbarLeft'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tvToolbarCenter'");
    target.tvToolbarCenter = finder.castView(view, R.id.tv_toolbar_center, "field 'tvToolbarCenter'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    target.tvToolbarRight = finder.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.rv_layout, "field 'rvLayout'");
    target.rvLayout = finder.castView(view, R.id.rv_layout, "field 'rvLayout'");
    // btnSelfExamination and btnReset each get their own listener instance, but both forward to
    // the same onClick.
    view = finder.findRequiredView(source, R.id.btn_self_examination, "field 'btnSelfExamination' and method 'onClick'");
    target.btnSelfExamination = finder.castView(view, R.id.btn_self_examination, "field 'btnSelfExamination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // llOperatingEquipment and srlLayout get fields only and no click listener here. The activity
    // enables the panel's children and registers itself as the refresh listener in code.
    view = finder.findRequiredView(source, R.id.ll_operating_equipment, "field 'llOperatingEquipment'");
    target.llOperatingEquipment = finder.castView(view, R.id.ll_operating_equipment, "field 'llOperatingEquipment'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'srlLayout'");
    target.srlLayout = finder.castView(view, R.id.srl_layout, "field 'srlLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field drops the activity's references to the views.
    target.ivLeft = null;
    target.tvToolbarLeft = null;
    target.tvToolbarCenter = null;
    target.ivAdd = null;
    target.ivRight = null;
    target.tvToolbarRight = null;
    target.toolbar = null;
    target.appbar = null;
    target.rvLayout = null;
    target.btnSelfExamination = null;
    target.btnReset = null;
    target.llOperatingEquipment = null;
    target.srlLayout = null;
  }
}
