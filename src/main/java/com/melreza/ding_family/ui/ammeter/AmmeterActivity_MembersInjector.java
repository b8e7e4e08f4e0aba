/*
 * Holds a provider of AmmeterPresenter for AmmeterActivity. On injection it hands the activity and
 * provider to the base activity's injector, which fills the presenter field declared on
 * BaseActivity.
 */
package com.melreza.ding_family.ui.ammeter;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.AmmeterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmmeterActivity_MembersInjector implements MembersInjector<AmmeterActivity> {
  private final Provider<AmmeterPresenter> presenterProvider;

  public AmmeterActivity_MembersInjector(Provider<AmmeterPresenter> presenterProvider) {
    // The assert only fires when assertions are enabled; otherwise a null provider is kept and
    // fails later.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AmmeterActivity> create(
      Provider<AmmeterPresenter> presenterProvider) {
    return new AmmeterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AmmeterActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
