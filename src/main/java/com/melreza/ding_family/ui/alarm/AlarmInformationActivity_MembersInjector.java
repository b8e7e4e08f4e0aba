/*
 * Fills AlarmInformationActivity's injected members for Dagger by passing the held presenter
 * provider to the base activity injector's injectPresenter.
 */
package com.melreza.ding_family.ui.alarm;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.AlarmInformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmInformationActivity_MembersInjector implements MembersInjector<AlarmInformationActivity> {
  private final Provider<AlarmInformationPresenter> presenterProvider;

  public AlarmInformationActivity_MembersInjector(Provider<AlarmInformationPresenter> presenterProvider) {  
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<AlarmInformationActivity> create(Provider<AlarmInformationPresenter> presenterProvider) {  
      return new AlarmInformationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlarmInformationActivity instance) {  
    // A null instance fails with a NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
