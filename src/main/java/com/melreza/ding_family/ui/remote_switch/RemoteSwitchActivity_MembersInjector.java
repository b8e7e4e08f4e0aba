/*
 * Gives RemoteSwitchActivity its presenter by handing the provider to the base activity's
 * injector, which sets the field. create is the factory for an instance. injectMembers rejects a
 * null activity with a NullPointerException before delegating.
 */
package com.melreza.ding_family.ui.remote_switch;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.RemoteSwitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteSwitchActivity_MembersInjector
    implements MembersInjector<RemoteSwitchActivity> {
  private final Provider<RemoteSwitchPresenter> presenterProvider;

  public RemoteSwitchActivity_MembersInjector(Provider<RemoteSwitchPresenter> presenterProvider) {
    // assert only runs when the JVM has assertions enabled; otherwise a null provider passes here
    // and fails only when it is used.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemoteSwitchActivity> create(
      Provider<RemoteSwitchPresenter> presenterProvider) {
    return new RemoteSwitchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RemoteSwitchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
