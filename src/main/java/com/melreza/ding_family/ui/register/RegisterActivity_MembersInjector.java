/*
 * Supplies RegisterActivity's presenter through Dagger. It keeps a VerificationCodePresenter
 * provider, and injectMembers rejects a null activity before handing the activity and the provider
 * to BaseActivity_MembersInjector.injectPresenter.
 */
package com.melreza.ding_family.ui.register;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.VerificationCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<VerificationCodePresenter> presenterProvider;

  public RegisterActivity_MembersInjector(Provider<VerificationCodePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<VerificationCodePresenter> presenterProvider) {
    return new RegisterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // A null activity fails with an explicit exception before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
