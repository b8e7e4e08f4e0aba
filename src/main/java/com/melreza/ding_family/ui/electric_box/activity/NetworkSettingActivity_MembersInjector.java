/*
 * Supplies NetworkSettingActivity's presenter from a Dagger provider. create builds the injector,
 * and injectMembers passes the activity and provider to the base-activity injector, which sets the
 * presenter. A null activity throws NullPointerException before anything is set.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.NetworkSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkSettingActivity_MembersInjector
    implements MembersInjector<NetworkSettingActivity> {
  private final Provider<NetworkSettingPresenter> presenterProvider;

  public NetworkSettingActivity_MembersInjector(
      Provider<NetworkSettingPresenter> presenterProvider) {
    // A Java assert runs only when assertions are enabled. Otherwise a null provider is stored
    // without any error.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NetworkSettingActivity> create(
      Provider<NetworkSettingPresenter> presenterProvider) {
    return new NetworkSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NetworkSettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to BaseActivity, so the base injector does the assignment.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
