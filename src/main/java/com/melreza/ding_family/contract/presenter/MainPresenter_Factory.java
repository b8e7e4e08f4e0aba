/*
 * Builds MainPresenter instances for Dagger. Each get() constructs a new presenter with the
 * ApiService the provider returns, applies the members injector, and returns the same instance.
 * The static create method wires both collaborators into a new factory.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {

  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // These checks run only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainPresenter get() {
    // The presenter is built first and then member-injected; get() itself stores nothing.
    return MembersInjectors.injectMembers(
        membersInjector, new MainPresenter(apiServiceProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new MainPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
