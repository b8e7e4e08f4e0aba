/*
 * Supplies RegisterNextActivity's SubmitPasswordPresenter through Dagger. It stores the provider
 * given to create or the constructor, and injectMembers throws NullPointerException for a null
 * activity. Otherwise it hands the activity and the provider to
 * BaseActivity_MembersInjector.injectPresenter, as the first step's injector does.
 */
package com.melreza.ding_family.ui.register;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.SubmitPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterNextActivity_MembersInjector implements MembersInjector<RegisterNextActivity> {
  private final Provider<SubmitPasswordPresenter> presenterProvider;

  public RegisterNextActivity_MembersInjector(Provider<SubmitPasswordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterNextActivity> create(Provider<SubmitPasswordPresenter> presenterProvider) {
    return new RegisterNextActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterNextActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
