/*
 * Supplies AlarmInformationPresenter instances: get constructs one around the ApiService taken
 * from the provider and passes it through the members injector before returning it; create is a
 * static shortcut for the constructor.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlarmInformationPresenter_Factory implements Factory<AlarmInformationPresenter> {
  private final MembersInjector<AlarmInformationPresenter> membersInjector;

  private final Provider<ApiService> provider;

  public AlarmInformationPresenter_Factory(
      MembersInjector<AlarmInformationPresenter> membersInjector, Provider<ApiService> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AlarmInformationPresenter get() {
    // The presenter's constructor is package-private, so this call compiles only because the
    // factory shares its package.
    return MembersInjectors.injectMembers(membersInjector, new AlarmInformationPresenter(provider.get()));
  }

  public static Factory<AlarmInformationPresenter> create(
      MembersInjector<AlarmInformationPresenter> membersInjector, Provider<ApiService> provider) {
    return new AlarmInformationPresenter_Factory(membersInjector, provider);
  }
}
