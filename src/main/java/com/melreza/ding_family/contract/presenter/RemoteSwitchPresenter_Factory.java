/*
 * Dagger factory for RemoteSwitchPresenter. Each get() builds a new presenter from the ApiService
 * supplied by apiProvider. That constructor also subscribes to channel-switch pushes on RxBus. The
 * new presenter is then handed to membersInjector and returned. create is a static shortcut to the
 * constructor.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RemoteSwitchPresenter_Factory implements Factory<RemoteSwitchPresenter> {
  private final MembersInjector<RemoteSwitchPresenter> membersInjector;

  private final Provider<ApiService> apiProvider;

  public RemoteSwitchPresenter_Factory(
      MembersInjector<RemoteSwitchPresenter> membersInjector,
      Provider<ApiService> apiProvider) {
    // These null checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteSwitchPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RemoteSwitchPresenter(apiProvider.get()));
  }

  public static Factory<RemoteSwitchPresenter> create(
      MembersInjector<RemoteSwitchPresenter> membersInjector,
      Provider<ApiService> apiProvider) {
    return new RemoteSwitchPresenter_Factory(membersInjector, apiProvider);
  }
}
