/*
 * Dagger factory for RealTimeSituationPresenter. get() asks apiProvider for an ApiService,
 * constructs a new presenter with it, and returns the result of applying membersInjector to that
 * presenter. The static create method only forwards both arguments to the constructor.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RealTimeSituationPresenter_Factory implements Factory<RealTimeSituationPresenter> {
  private final MembersInjector<RealTimeSituationPresenter> membersInjector;

  private final Provider<ApiService> apiProvider;

  public RealTimeSituationPresenter_Factory(
      MembersInjector<RealTimeSituationPresenter> membersInjector,
      Provider<ApiService> apiProvider) {
    // The asserts reject null arguments only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RealTimeSituationPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RealTimeSituationPresenter(apiProvider.get()));
  }

  public static Factory<RealTimeSituationPresenter> create(
      MembersInjector<RealTimeSituationPresenter> membersInjector,
      Provider<ApiService> apiProvider) {
    return new RealTimeSituationPresenter_Factory(membersInjector, apiProvider);
  }
}
