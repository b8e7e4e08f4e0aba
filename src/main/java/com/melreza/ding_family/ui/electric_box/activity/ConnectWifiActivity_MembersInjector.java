/*
 * Gives a ConnectWifiActivity its presenter by passing the provider to
 * BaseActivity_MembersInjector.injectPresenter. The static create method builds the injector. A
 * null activity makes the call throw NullPointerException.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.ConnectWifiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectWifiActivity_MembersInjector implements MembersInjector<ConnectWifiActivity> {
  private final Provider<ConnectWifiPresenter> presenterProvider;

  public ConnectWifiActivity_MembersInjector(Provider<ConnectWifiPresenter> presenterProvider) {  
    // The assert only runs when assertions are enabled, so a null provider can pass through and
    // fail later.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConnectWifiActivity> create(Provider<ConnectWifiPresenter> presenterProvider) {  
      return new ConnectWifiActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConnectWifiActivity instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);  
  }

}
