/*
 * Supplies AddSharingFragment's presenter for Dagger. The static create factory wraps a Provider,
 * and injectMembers hands the fragment and provider to
 * BaseFragment_MembersInjector.injectPresenter, which sets the presenter field inherited from
 * BaseFragment. AddSharingFragment.initInject triggers this via the fragment component.
 */
package com.melreza.ding_family.ui.personal.fragment;

import com.melreza.ding_family.base.BaseFragment_MembersInjector;
import com.melreza.ding_family.contract.presenter.AddSharingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSharingFragment_MembersInjector
    implements MembersInjector<AddSharingFragment> {

  private final Provider<AddSharingPresenter> presenterProvider;

  public AddSharingFragment_MembersInjector(
      Provider<AddSharingPresenter> presenterProvider) {
    // The null check on the provider happens only when Java assertions are turned on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddSharingFragment> create(
      Provider<AddSharingPresenter> presenterProvider) {
    return new AddSharingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddSharingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
