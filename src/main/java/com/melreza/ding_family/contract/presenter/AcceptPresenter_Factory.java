/*
 * Supplies AcceptPresenter instances for Dagger: get takes an ApiService from the provider,
 * constructs the presenter with it, and runs the members injector on the new object before
 * returning it.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AcceptPresenter_Factory implements Factory<AcceptPresenter> {
  private final MembersInjector<AcceptPresenter> membersInjector;

  private final Provider<ApiService> provider;

  public AcceptPresenter_Factory(
      MembersInjector<AcceptPresenter> membersInjector, Provider<ApiService> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AcceptPresenter get() {
    // Each get builds a new presenter, and with it a new RxBus subscription from the constructor.
    return MembersInjectors.injectMembers(membersInjector, new AcceptPresenter(provider.get()));
  }

  public static Factory<AcceptPresenter> create(
      MembersInjector<AcceptPresenter> membersInjector, Provider<ApiService> provider) {
    return new AcceptPresenter_Factory(membersInjector, provider);
  }
}
