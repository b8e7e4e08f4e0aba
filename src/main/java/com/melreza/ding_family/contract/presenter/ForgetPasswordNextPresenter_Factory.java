/*
 * Builds ForgetPasswordNextPresenter instances for Dagger. Each get() constructs a new presenter
 * with the ApiService from the provider, applies the members injector to it, and returns the
 * injected instance. The static create method is the way to obtain the factory from an injector
 * and a provider.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetPasswordNextPresenter_Factory implements Factory<ForgetPasswordNextPresenter> {

  private final MembersInjector<ForgetPasswordNextPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public ForgetPasswordNextPresenter_Factory(
      MembersInjector<ForgetPasswordNextPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // These checks guard nothing unless assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ForgetPasswordNextPresenter get() {
    // Construction happens before member injection, and the constructed instance itself is what
    // gets returned.
    return MembersInjectors.injectMembers(
        membersInjector, new ForgetPasswordNextPresenter(apiServiceProvider.get()));
  }

  public static Factory<ForgetPasswordNextPresenter> create(
      MembersInjector<ForgetPasswordNextPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new ForgetPasswordNextPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
