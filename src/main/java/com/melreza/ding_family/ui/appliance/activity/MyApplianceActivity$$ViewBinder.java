/*
 * Binds the appliance screen's toolbar, grid, refresh layout, name editor and bottom panel views
 * to MyApplianceActivity fields, after the parent binder has bound its own. Five views get a
 * debouncing click listener, and every one of them calls the activity's single onClick, which
 * tells them apart by view id. Two of those, iv_left and iv_modify, get only a listener and no
 * field. unbind nulls the eleven fields but leaves the listeners on their views.
 */
package com.melreza.ding_family.ui.appliance.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class MyApplianceActivity$$ViewBinder<T extends com.melreza.ding_family.ui.appliance.activity.MyApplianceActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first; any required id missing from the layout makes findRequiredView
    // throw, with the field named in the message.
    super.bind(finder, target, source);
    View view;
    // The toolbar's centre text view is stored in tvTitle, so the field name and the id differ.
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tv_toolbar_center, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // One lookup serves both the field and the listener, so the same view object receives the
    // field value and the click handler.
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
      target.tv_toolbar_right = finder.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
                                               View v                  ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_appliance, "field 'rv_appliance'");
      target.rv_appliance = finder.castView(view, R.id.rv_appliance, "field 'rv_appliance'");
    // fl_layout is stored in view_buttom, and castView casts it to the field's declared type. If
    // the layout's view has an incompatible type, binding fails.
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'view_buttom'");
      target.view_buttom = finder.castView(view, R.id.fl_layout, "field 'view_buttom'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
      target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
                                               View v                  ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
      target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'tv_channel_name'");
      target.tv_channel_name = finder.castView(view, R.id.tv_channel_name, "field 'tv_channel_name'");
    // No cast is done here because the field is declared as a plain View, so any view type with
    // this id fits.
    view = finder.findRequiredView(source, R.id.include_bottom_pop, "field 'include_bottom_pop'");
      target.include_bottom_pop = view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
      target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
      target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
                                               View v                  ) {
          target.onClick(v);
        }
      });
    // The back icon only needs a click handler; the activity keeps no reference to it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
                                               View v                  ) {
          target.onClick(v);
        }
      });
    // The edit-name icon is also listener-only; its tap makes et_name editable in the activity's
    // onClick.
    view = finder.findRequiredView(source, R.id.iv_modify, "method 'onClick'");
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
      // Fields are cleared after the parent has cleared its own; the click listeners stay attached
      // to their views.
      super.unbind(target);
      target.tvTitle = null;
      target.ivRight = null;
      target.tv_toolbar_right = null;
      target.rv_appliance = null;
      target.view_buttom = null;
      target.btn_add = null;
      target.et_name = null;
      target.tv_channel_name = null;
      target.include_bottom_pop = null;
      target.swipeRefreshLayout = null;
      target.tv_save = null;
  }
}
