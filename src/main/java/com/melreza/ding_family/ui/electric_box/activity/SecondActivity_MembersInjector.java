/*
 * Supplies SecondActivity's presenter from a Dagger provider. create wraps the provider, and
 * injectMembers rejects a null activity with NullPointerException, then lets
 * BaseActivity_MembersInjector set the presenter field.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.SecondPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondActivity_MembersInjector implements MembersInjector<SecondActivity> {
  private final Provider<SecondPresenter> presenterProvider;

  public SecondActivity_MembersInjector(Provider<SecondPresenter> presenterProvider) {
    // The assert checks for null only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SecondActivity> create(
      Provider<SecondPresenter> presenterProvider) {
    return new SecondActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SecondActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter lives on BaseActivity, so the base injector does the assignment.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
