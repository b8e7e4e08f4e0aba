/*
 * Supplies AmmeterPresenter instances: get constructs one around the ApiService from the provider,
 * then passes it through the members injector before returning it; create is a static shortcut for
 * the constructor.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AmmeterPresenter_Factory implements Factory<AmmeterPresenter> {
  private final MembersInjector<AmmeterPresenter> membersInjector;

  private final Provider<ApiService> provider;

  public AmmeterPresenter_Factory(
      MembersInjector<AmmeterPresenter> membersInjector, Provider<ApiService> provider) {
    // The asserts act only when the JVM runs with assertions enabled; otherwise nulls are kept as
    // given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AmmeterPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AmmeterPresenter(provider.get()));
  }

  public static Factory<AmmeterPresenter> create(
      MembersInjector<AmmeterPresenter> membersInjector, Provider<ApiService> provider) {
    return new AmmeterPresenter_Factory(membersInjector, provider);
  }
}
