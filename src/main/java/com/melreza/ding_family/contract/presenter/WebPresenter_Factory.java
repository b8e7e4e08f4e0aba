/*
 * Creates WebPresenter objects for Dagger. get() gets an ApiService from its provider, builds the
 * presenter with it and runs the members injector on that presenter before returning it. create is
 * the static helper that pairs the two dependencies in a new factory.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final MembersInjector<WebPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public WebPresenter_Factory(
      MembersInjector<WebPresenter> membersInjector, Provider<ApiService> apiServiceProvider) {
    // These asserts check for null only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WebPresenter get() {
    // No caching: every call returns a new presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new WebPresenter(apiServiceProvider.get()));
  }

  public static Factory<WebPresenter> create(
      MembersInjector<WebPresenter> membersInjector, Provider<ApiService> apiServiceProvider) {
    return new WebPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
