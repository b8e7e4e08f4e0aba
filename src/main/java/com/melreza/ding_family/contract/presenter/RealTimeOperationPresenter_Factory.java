/*
 * Dagger factory for RealTimeOperationPresenter. Each get() builds a new presenter from an
 * ApiService taken from apiProvider, and that constructor already subscribes to RxBus pushes. The
 * presenter then goes through membersInjector before it is returned. create simply calls the
 * constructor.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RealTimeOperationPresenter_Factory
    implements Factory<RealTimeOperationPresenter> {
  private final MembersInjector<RealTimeOperationPresenter> membersInjector;

  private final Provider<ApiService> apiProvider;

  public RealTimeOperationPresenter_Factory(
      MembersInjector<RealTimeOperationPresenter> membersInjector,
      Provider<ApiService> apiProvider) {
    // These asserts check for null only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RealTimeOperationPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RealTimeOperationPresenter(apiProvider.get()));
  }

  public static Factory<RealTimeOperationPresenter> create(
      MembersInjector<RealTimeOperationPresenter> membersInjector,
      Provider<ApiService> apiProvider) {
    return new RealTimeOperationPresenter_Factory(membersInjector, apiProvider);
  }
}
