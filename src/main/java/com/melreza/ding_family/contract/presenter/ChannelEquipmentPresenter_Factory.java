/*
 * Builds ChannelEquipmentPresenter instances for Dagger. Each get() creates a new presenter from
 * the ApiService provider's current value, applies the members injector to it, and returns that
 * same instance. create is the static way to build the factory.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelEquipmentPresenter_Factory implements Factory<ChannelEquipmentPresenter> {

  private final MembersInjector<ChannelEquipmentPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public ChannelEquipmentPresenter_Factory(
      MembersInjector<ChannelEquipmentPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChannelEquipmentPresenter get() {
    // The constructor runs first, so the presenter's bus subscriptions already exist before member
    // injection happens.
    return MembersInjectors.injectMembers(
        membersInjector, new ChannelEquipmentPresenter(apiServiceProvider.get()));
  }

  public static Factory<ChannelEquipmentPresenter> create(
      MembersInjector<ChannelEquipmentPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new ChannelEquipmentPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
