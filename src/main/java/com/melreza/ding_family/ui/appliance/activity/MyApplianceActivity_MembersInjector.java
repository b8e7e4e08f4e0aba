/*
 * Holds a provider of MyAppliancePresenter for MyApplianceActivity. On injection it delegates to
 * the base activity's injector, which fills the presenter field declared on BaseActivity from that
 * provider.
 */
package com.melreza.ding_family.ui.appliance.activity;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.MyAppliancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplianceActivity_MembersInjector
    implements MembersInjector<MyApplianceActivity> {
  private final Provider<MyAppliancePresenter> presenterProvider;

  public MyApplianceActivity_MembersInjector(Provider<MyAppliancePresenter> presenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails on first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyApplianceActivity> create(
      Provider<MyAppliancePresenter> presenterProvider) {
    return new MyApplianceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyApplianceActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
