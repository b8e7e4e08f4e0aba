/*
 * Supplies SharingPresenter instances to Dagger. get() first obtains an ApiService from its
 * provider and builds the presenter with it, then lets the members injector fill any injected
 * fields. The static create method is the usual entry point that pairs the two dependencies in a
 * new factory.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SharingPresenter_Factory implements Factory<SharingPresenter> {
  private final MembersInjector<SharingPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public SharingPresenter_Factory(
      MembersInjector<SharingPresenter> membersInjector, Provider<ApiService> apiServiceProvider) {
    // Checked only with assertions on; without them a null provider is stored and only fails when
    // get() runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SharingPresenter get() {
    // Builds a new presenter on each call and returns the object the members injector hands back.
    return MembersInjectors.injectMembers(
        membersInjector, new SharingPresenter(apiServiceProvider.get()));
  }

  public static Factory<SharingPresenter> create(
      MembersInjector<SharingPresenter> membersInjector, Provider<ApiService> apiServiceProvider) {
    return new SharingPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
