/*
 * Dagger member injector for WebActivity: create wraps a provider of WebPresenter, and
 * injectMembers passes the activity and that provider on to
 * BaseActivity_MembersInjector.injectPresenter.
 */
package com.melreza.ding_family.ui.web;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.WebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter from its provider into a WebActivity.
 */
public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> presenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresenter> presenterProvider) {
    // Assertions are off by default on Android, so this check may not run and a null provider
    // would then be kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<WebPresenter> presenterProvider) {
    return new WebActivity_MembersInjector(presenterProvider);
  }

  @Override public void injectMembers(WebActivity instance) {
    // A null activity is refused before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
