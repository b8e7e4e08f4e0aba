/*
 * Supplies AcceptFragment's presenter for Dagger. create wraps a Provider, and injectMembers
 * passes the fragment and that provider to BaseFragment_MembersInjector.injectPresenter, which
 * fills the presenter field declared in BaseFragment. AcceptFragment.initInject reaches this
 * through the fragment component's inject call.
 */
package com.melreza.ding_family.ui.personal.fragment;

import com.melreza.ding_family.base.BaseFragment_MembersInjector;
import com.melreza.ding_family.contract.presenter.AcceptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptFragment_MembersInjector implements MembersInjector<AcceptFragment> {

  private final Provider<AcceptPresenter> presenterProvider;

  public AcceptFragment_MembersInjector(
      Provider<AcceptPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AcceptFragment> create(
      Provider<AcceptPresenter> presenterProvider) {
    return new AcceptFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AcceptFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
