/*
 * Dagger members injector for TimingSwitchListFragment. It keeps a provider of
 * TimingSwitchListPresenter. injectMembers throws NullPointerException for a null fragment and
 * otherwise hands presenter injection to BaseFragment_MembersInjector.injectPresenter. create is
 * the static factory that builds the injector from that provider.
 */
package com.melreza.ding_family.ui.timing.fragment;

import com.melreza.ding_family.base.BaseFragment_MembersInjector;
import com.melreza.ding_family.contract.presenter.TimingSwitchListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimingSwitchListFragment_MembersInjector
    implements MembersInjector<TimingSwitchListFragment> {
  private final Provider<TimingSwitchListPresenter> presenterProvider;

  public TimingSwitchListFragment_MembersInjector(
      Provider<TimingSwitchListPresenter> presenterProvider) {
    // assert only runs when assertions are enabled; otherwise a null provider is stored as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TimingSwitchListFragment> create(
      Provider<TimingSwitchListPresenter> presenterProvider) {
    return new TimingSwitchListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TimingSwitchListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
