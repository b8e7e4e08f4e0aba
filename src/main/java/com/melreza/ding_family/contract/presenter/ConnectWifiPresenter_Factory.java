/*
 * Builds ConnectWifiPresenter instances for Dagger. Every get() builds a new presenter from the
 * provider's ApiService, passes it through the members injector, and returns it. The static create
 * method wires the injector and the provider into a new factory.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConnectWifiPresenter_Factory implements Factory<ConnectWifiPresenter> {

  private final MembersInjector<ConnectWifiPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public ConnectWifiPresenter_Factory(
      MembersInjector<ConnectWifiPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // Checked only when the JVM runs with assertions on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ConnectWifiPresenter get() {
    // The provider is asked again on each call, so each presenter gets the provider's value at
    // that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new ConnectWifiPresenter(apiServiceProvider.get()));
  }

  public static Factory<ConnectWifiPresenter> create(
      MembersInjector<ConnectWifiPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new ConnectWifiPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
