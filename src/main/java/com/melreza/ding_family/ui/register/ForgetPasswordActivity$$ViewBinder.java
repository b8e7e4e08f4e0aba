/*
 * Binds ForgetPasswordActivity's layout views to its fields and routes three clickable views to
 * its onClick, after the base class binding has run. bind looks up each id with findRequiredView,
 * which fails with the quoted description if the layout lacks that id. castView then assigns the
 * view to its field. unbind reverses the field assignments for the same set of views.
 */
package com.melreza.ding_family.ui.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> extends AbsBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so any views bound by the parent activity class are in place
        // before this class's fields.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.et_password_again, "field 'et_password_again'");
        target.et_password_again = finder.castView(view, R.id.et_password_again, "field 'et_password_again'");
        // The field etIdentifyingCode is bound to the id et_cdoe; the description string names the
        // field so a failure points at it.
        view = finder.findRequiredView(source, R.id.et_cdoe, "field 'etIdentifyingCode'");
        target.etIdentifyingCode = finder.castView(view, R.id.et_cdoe, "field 'etIdentifyingCode'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
        // double tap on the submit button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'tv_verification_code' and method 'onClick'");
        target.tv_verification_code = finder.castView(view, R.id.tv_verification_code, "field 'tv_verification_code'");
        // The code-request view shares the same onClick as the submit button; onClick tells them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_display_password1, "field 'mCbDisplayPassword1'");
        target.mCbDisplayPassword1 = finder.castView(view, R.id.cb_display_password1, "field 'mCbDisplayPassword1'");
        view = finder.findRequiredView(source, R.id.cb_display_password2, "field 'mCbDisplayPassword2'");
        target.mCbDisplayPassword2 = finder.castView(view, R.id.cb_display_password2, "field 'mCbDisplayPassword2'");
        // tv_finish gets only a click listener and no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind nulls every field that bind set so the activity no longer references its views; the
     * click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.et_password = null;
        target.et_password_again = null;
        target.etIdentifyingCode = null;
        target.etUsername = null;
        target.btnLogin = null;
        target.tv_verification_code = null;
        target.mCbDisplayPassword1 = null;
        target.mCbDisplayPassword2 = null;
    }
}
