/*
 * Binds RegisterActivity's fields to views of its layout and routes clicks on three of those views
 * to the activity's onClick. bind first lets the AbsBaseActivity binder fill the inherited fields.
 * It then looks up each id, casts the view to the field's type and stores it, and unbind later
 * clears the same seven fields. The layout's et_passwrod view is stored as etIdentifyingCode, so
 * the code entry takes the password slot.
 */
package com.melreza.ding_family.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;
import com.melreza.ding_family.view.weight.ClearableEditText;
import com.melreza.ding_family.view.weight.TimeButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView does
    // the same when the view has another type, so a layout mismatch shows up at bind time.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    // The debouncing listener drops repeat clicks that arrive before the first one is handled;
    // btn_login and bt_experience_code get the same listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_experience_code, "field 'bt_experience_code' and method 'onClick'");
    target.bt_experience_code = finder.castView(view, R.id.bt_experience_code, "field 'bt_experience_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_have_login_id and the two edit fields get no click listener; the activity watches their
    // text itself in initData.
    view = finder.findRequiredView(source, R.id.tv_have_login_id, "field 'tv_have_login_id'");
    target.tv_have_login_id = finder.castView(view, R.id.tv_have_login_id, "field 'tv_have_login_id'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_passwrod, "field 'etIdentifyingCode'");
    target.etIdentifyingCode = finder.castView(view, R.id.et_passwrod, "field 'etIdentifyingCode'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling every bound field lets the views be released while the activity object lives on.
    target.tvForgetPassword = null;
    target.tv_register = null;
    target.btnLogin = null;
    target.bt_experience_code = null;
    target.tv_have_login_id = null;
    target.etUsername = null;
    target.etIdentifyingCode = null;
  }
}
