/*
 * Dagger members injector for AddTimingSwitchFragment. It keeps a provider of
 * AddTimingSwitchPresenter. injectMembers rejects a null fragment with a NullPointerException and
 * hands presenter injection to BaseFragment_MembersInjector.injectPresenter. create is the static
 * factory that builds the injector from that provider.
 */
package com.melreza.ding_family.ui.timing.fragment;

import com.melreza.ding_family.base.BaseFragment_MembersInjector;
import com.melreza.ding_family.contract.presenter.AddTimingSwitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTimingSwitchFragment_MembersInjector
    implements MembersInjector<AddTimingSwitchFragment> {
  private final Provider<AddTimingSwitchPresenter> presenterProvider;

  public AddTimingSwitchFragment_MembersInjector(
      Provider<AddTimingSwitchPresenter> presenterProvider) {
    // assert only runs when assertions are enabled; otherwise a null provider is stored without
    // complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddTimingSwitchFragment> create(
      Provider<AddTimingSwitchPresenter> presenterProvider) {
    return new AddTimingSwitchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddTimingSwitchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
