/*
 * Supplies AddTimingSwitchPresenter instances: get builds one around the provider's ApiService and
 * runs the members injector on it before returning it.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddTimingSwitchPresenter_Factory implements Factory<AddTimingSwitchPresenter> {
  private final MembersInjector<AddTimingSwitchPresenter> membersInjector;

  private final Provider<ApiService> provider;

  public AddTimingSwitchPresenter_Factory(
      MembersInjector<AddTimingSwitchPresenter> membersInjector, Provider<ApiService> provider) {
    // Assertions apply only when they are enabled in the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AddTimingSwitchPresenter get() {
    // This factory can call the package-private constructor only because it sits in the
    // presenter's package; each get returns a new instance.
    return MembersInjectors.injectMembers(membersInjector, new AddTimingSwitchPresenter(provider.get()));
  }

  public static Factory<AddTimingSwitchPresenter> create(
      MembersInjector<AddTimingSwitchPresenter> membersInjector, Provider<ApiService> provider) {
    return new AddTimingSwitchPresenter_Factory(membersInjector, provider);
  }
}
