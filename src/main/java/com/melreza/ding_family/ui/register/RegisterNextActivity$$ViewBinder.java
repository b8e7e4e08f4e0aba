/*
 * Binds RegisterNextActivity's seven fields to views of the shared login layout and sends clicks
 * on tv_register and btn_login to the activity's onClick. The layout's et_username view becomes
 * etPassword and et_passwrod becomes etPasswordAgain, so the first entry box holds the password.
 * bind defers to the base binder first, and unbind clears each field that bind set.
 */
package com.melreza.ding_family.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;
import com.melreza.ding_family.view.weight.ClearableEditText;

public class RegisterNextActivity$$ViewBinder<T extends RegisterNextActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup fails at bind time with the quoted description if the id is missing or the view
    // has another type.
    view = finder.findRequiredView(source, R.id.et_passwrod, "field 'etPasswordAgain'");
    target.etPasswordAgain = finder.castView(view, R.id.et_passwrod, "field 'etPasswordAgain'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_username, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_username is bound only so the activity can swap its image; it has no click handler.
    view = finder.findRequiredView(source, R.id.iv_username, "field 'iv_username'");
    target.iv_username = finder.castView(view, R.id.iv_username, "field 'iv_username'");
    view = finder.findRequiredView(source, R.id.tv_have_login_id, "field 'tv_have_login_id'");
    target.tv_have_login_id = finder.castView(view, R.id.tv_have_login_id, "field 'tv_have_login_id'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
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

    // Clearing every field lets the views be released while the activity object remains.
    target.etPasswordAgain = null;
    target.etPassword = null;
    target.tvForgetPassword = null;
    target.tv_register = null;
    target.iv_username = null;
    target.tv_have_login_id = null;
    target.btn_login = null;
  }
}
