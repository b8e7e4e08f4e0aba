/*
 * Builds TimingSwitchListPresenter objects for Dagger. get() takes an ApiService from its
 * provider, constructs the presenter and runs the members injector on it before returning. The
 * presenter's constructor registers an RxBus listener, so each get() call also starts a new bus
 * subscription held by that presenter.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TimingSwitchListPresenter_Factory implements Factory<TimingSwitchListPresenter> {
  private final MembersInjector<TimingSwitchListPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public TimingSwitchListPresenter_Factory(
      MembersInjector<TimingSwitchListPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // Runs only with assertions enabled; otherwise nulls are kept and surface in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TimingSwitchListPresenter get() {
    // No instance is reused: two calls give two presenters, each with its own bus listener.
    return MembersInjectors.injectMembers(
        membersInjector, new TimingSwitchListPresenter(apiServiceProvider.get()));
  }

  public static Factory<TimingSwitchListPresenter> create(
      MembersInjector<TimingSwitchListPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new TimingSwitchListPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
