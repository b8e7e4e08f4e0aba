/*
 * Builds ChannelWebPresenter instances for Dagger. Each get() constructs a new presenter with
 * whatever the ApiService provider returns, runs the members injector on it, and returns that
 * instance. create is the static entry point that builds the factory from both collaborators.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelWebPresenter_Factory implements Factory<ChannelWebPresenter> {

  private final MembersInjector<ChannelWebPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public ChannelWebPresenter_Factory(
      MembersInjector<ChannelWebPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // These null checks take effect only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChannelWebPresenter get() {
    // A new presenter is made on every call; the factory itself holds no presenter instance.
    return MembersInjectors.injectMembers(
        membersInjector, new ChannelWebPresenter(apiServiceProvider.get()));
  }

  public static Factory<ChannelWebPresenter> create(
      MembersInjector<ChannelWebPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new ChannelWebPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
