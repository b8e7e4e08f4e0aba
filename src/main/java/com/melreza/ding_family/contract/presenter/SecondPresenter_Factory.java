/*
 * Builds SecondPresenter objects for Dagger. Each get() asks the ApiService provider for a value,
 * passes it to the constructor, then runs the members injector on the new presenter before
 * returning it. create wraps the two dependencies in a new factory.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SecondPresenter_Factory implements Factory<SecondPresenter> {
  private final MembersInjector<SecondPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public SecondPresenter_Factory(
      MembersInjector<SecondPresenter> membersInjector, Provider<ApiService> apiServiceProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null slips through
    // and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SecondPresenter get() {
    // No caching here, so every call builds a distinct presenter and calls
    // apiServiceProvider.get() again.
    return MembersInjectors.injectMembers(
        membersInjector, new SecondPresenter(apiServiceProvider.get()));
  }

  public static Factory<SecondPresenter> create(
      MembersInjector<SecondPresenter> membersInjector, Provider<ApiService> apiServiceProvider) {
    return new SecondPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
