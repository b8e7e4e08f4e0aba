/*
 * Builds MyAppliancePresenter instances for Dagger. Each get() creates a new presenter from the
 * provider's ApiService, runs the members injector on it, and returns it. create is the static way
 * to build the factory.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyAppliancePresenter_Factory implements Factory<MyAppliancePresenter> {

  private final MembersInjector<MyAppliancePresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public MyAppliancePresenter_Factory(
      MembersInjector<MyAppliancePresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // These null checks do nothing unless assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyAppliancePresenter get() {
    // The constructor finishes before member injection starts.
    return MembersInjectors.injectMembers(
        membersInjector, new MyAppliancePresenter(apiServiceProvider.get()));
  }

  public static Factory<MyAppliancePresenter> create(
      MembersInjector<MyAppliancePresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new MyAppliancePresenter_Factory(membersInjector, apiServiceProvider);
  }
}
