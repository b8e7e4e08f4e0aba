/*
 * Builds LoginPresenter instances for Dagger. Each get() creates a new presenter from the
 * provider's ApiService, runs the members injector on it, and returns it. create is the static
 * entry point.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {

  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector, Provider<ApiService> apiServiceProvider) {
    // These null checks apply only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // A fresh presenter is created per call and returned after injection.
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(apiServiceProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector, Provider<ApiService> apiServiceProvider) {
    return new LoginPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
