/*
 * Implements Dagger's MembersInjector for ForgetPasswordNextActivity. It sets the activity's
 * presenter from a SubmitPasswordPresenter provider by handing off to
 * BaseActivity_MembersInjector, which owns the presenter assignment for all BaseActivity
 * subclasses.
 */
package com.melreza.ding_family.ui.register;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.SubmitPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordNextActivity_MembersInjector implements MembersInjector<ForgetPasswordNextActivity> {
    private final Provider<SubmitPasswordPresenter> presenterProvider;

    public ForgetPasswordNextActivity_MembersInjector(Provider<SubmitPasswordPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // unchecked.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ForgetPasswordNextActivity> create(Provider<SubmitPasswordPresenter> presenterProvider) {
        return new ForgetPasswordNextActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ForgetPasswordNextActivity instance) {
        // Rejects a null activity with an explicit message before the base injector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
