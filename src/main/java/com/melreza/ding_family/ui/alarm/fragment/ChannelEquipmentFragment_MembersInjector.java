/*
 * Fills a ChannelEquipmentFragment's presenter through Dagger. create wraps a provider of
 * ChannelEquipmentPresenter, and each injectMembers call passes the fragment and that provider on
 * to BaseFragment_MembersInjector.injectPresenter.
 */
package com.melreza.ding_family.ui.alarm.fragment;

import com.melreza.ding_family.base.BaseFragment_MembersInjector;
import com.melreza.ding_family.contract.presenter.ChannelEquipmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelEquipmentFragment_MembersInjector implements MembersInjector<ChannelEquipmentFragment> {

  private final Provider<ChannelEquipmentPresenter> presenterProvider;

  public ChannelEquipmentFragment_MembersInjector(
      Provider<ChannelEquipmentPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so with them off a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelEquipmentFragment> create(
      Provider<ChannelEquipmentPresenter> presenterProvider) {
    return new ChannelEquipmentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelEquipmentFragment instance) {
    // A null fragment is refused before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
