/*
 * Binds the views of the reused login layout to ForgetPasswordNextActivity's fields, after the
 * base class binding runs. tv_register and btn_login also get debounced click listeners that call
 * the activity's onClick. unbind clears the same six fields.
 */
package com.melreza.ding_family.ui.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class ForgetPasswordNextActivity$$ViewBinder<T extends ForgetPasswordNextActivity> extends AbsBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The id spelling must match the layout exactly, or findRequiredView throws and names
        // etPasswordAgain.
        view = finder.findRequiredView(source, R.id.et_passwrod, "field 'etPasswordAgain'");
        target.etPasswordAgain = finder.castView(view, R.id.et_passwrod, "field 'etPasswordAgain'");
        // etPassword is bound to the login layout's et_username box, so the new password is typed
        // where a username normally goes.
        view = finder.findRequiredView(source, R.id.et_username, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_username, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
        // tv_register and btn_login are the only views here whose taps reach onClick; the others
        // are bound as fields only.
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
        target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_username is bound so the activity can replace the username icon with a password icon.
        view = finder.findRequiredView(source, R.id.iv_username, "field 'iv_username'");
        target.iv_username = finder.castView(view, R.id.iv_username, "field 'iv_username'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind nulls the six fields set in bind; the listeners remain on the views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.etPasswordAgain = null;
        target.etPassword = null;
        target.tvForgetPassword = null;
        target.tv_register = null;
        target.iv_username = null;
        target.btn_login = null;
    }
}
