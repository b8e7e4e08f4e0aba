/*
 * Dagger members injector for AlertMessageFragment. It keeps the presenter provider and, on
 * injectMembers, hands the fragment and provider to BaseFragment_MembersInjector.injectPresenter.
 */
package com.melreza.ding_family.ui.alarm.fragment;

import com.melreza.ding_family.base.BaseFragment_MembersInjector;
import com.melreza.ding_family.contract.presenter.AlertMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertMessageFragment_MembersInjector implements MembersInjector<AlertMessageFragment> {

  private final Provider<AlertMessagePresenter> presenterProvider;

  public AlertMessageFragment_MembersInjector(
      Provider<AlertMessagePresenter> presenterProvider) {
    // The assert is skipped unless assertions are enabled, so a null provider can get past this
    // point.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlertMessageFragment> create(
      Provider<AlertMessagePresenter> presenterProvider) {
    return new AlertMessageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlertMessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reached from the fragment's initInject through getFragmentComponent().inject(this); the
    // fragment's presenter calls depend on this step.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
