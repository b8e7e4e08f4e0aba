/*
 * Implements Dagger's MembersInjector for ForgetPasswordActivity. It fills the activity's
 * presenter from a VerificationCodePresenter provider by handing off to
 * BaseActivity_MembersInjector, so the presenter field lives in the base class.
 */
package com.melreza.ding_family.ui.register;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.VerificationCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
    private final Provider<VerificationCodePresenter> presenterProvider;

    public ForgetPasswordActivity_MembersInjector(Provider<VerificationCodePresenter> presenterProvider) {
        // The assert only runs when assertions are enabled, so on a normal runtime a null provider
        // is stored without complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ForgetPasswordActivity> create(Provider<VerificationCodePresenter> presenterProvider) {
        return new ForgetPasswordActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ForgetPasswordActivity instance) {
        // A null activity fails here with a message, instead of inside the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
