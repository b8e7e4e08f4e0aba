/*
 * Supplies AlertMessagePresenter instances: get builds one around the provider's ApiService and
 * runs the members injector on it before returning it.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlertMessagePresenter_Factory implements Factory<AlertMessagePresenter> {
  private final MembersInjector<AlertMessagePresenter> membersInjector;

  private final Provider<ApiService> provider;

  public AlertMessagePresenter_Factory(
      MembersInjector<AlertMessagePresenter> membersInjector, Provider<ApiService> provider) {
    // These asserts check only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AlertMessagePresenter get() {
    // Every get creates a new presenter, and each new presenter opens its own two RxBus
    // subscriptions in its constructor.
    return MembersInjectors.injectMembers(membersInjector, new AlertMessagePresenter(provider.get()));
  }

  public static Factory<AlertMessagePresenter> create(
      MembersInjector<AlertMessagePresenter> membersInjector, Provider<ApiService> provider) {
    return new AlertMessagePresenter_Factory(membersInjector, provider);
  }
}
