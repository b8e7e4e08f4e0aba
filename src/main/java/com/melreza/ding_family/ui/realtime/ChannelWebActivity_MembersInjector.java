/*
 * Dagger members injector for ChannelWebActivity: it holds a provider of the presenter and, on
 * injectMembers, hands the activity and that provider to
 * BaseActivity_MembersInjector.injectPresenter.
 */
package com.melreza.ding_family.ui.realtime;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.ChannelWebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelWebActivity_MembersInjector implements MembersInjector<ChannelWebActivity> {
  private final Provider<ChannelWebPresenter> presenterProvider;

  public ChannelWebActivity_MembersInjector(Provider<ChannelWebPresenter> presenterProvider) {  
    // This null check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelWebActivity> create(Provider<ChannelWebPresenter> presenterProvider) {  
    return new ChannelWebActivity_MembersInjector(presenterProvider);
  }

  @Override public void injectMembers(ChannelWebActivity instance) {
    // A null target is rejected with an explicit message before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
