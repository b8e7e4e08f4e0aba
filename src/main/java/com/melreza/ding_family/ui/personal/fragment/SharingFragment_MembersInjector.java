/*
 * Supplies SharingFragment's presenter for Dagger. create builds the injector around a Provider,
 * and injectMembers forwards the fragment and provider to
 * BaseFragment_MembersInjector.injectPresenter, which sets the presenter field BaseFragment
 * declares. SharingFragment.initInject reaches it through the fragment component.
 */
package com.melreza.ding_family.ui.personal.fragment;

import com.melreza.ding_family.base.BaseFragment_MembersInjector;
import com.melreza.ding_family.contract.presenter.SharingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingFragment_MembersInjector implements MembersInjector<SharingFragment> {

  private final Provider<SharingPresenter> presenterProvider;

  public SharingFragment_MembersInjector(Provider<SharingPresenter> presenterProvider) {
    // Without Java assertions enabled, this check does nothing.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SharingFragment> create(
      Provider<SharingPresenter> presenterProvider) {
    return new SharingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SharingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
