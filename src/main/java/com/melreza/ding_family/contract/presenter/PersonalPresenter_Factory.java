/*
 * Dagger factory for PersonalPresenter. Every get() takes an ApiService from apiProvider and
 * constructs a new presenter with it. It then applies membersInjector to that presenter and
 * returns it. create is a static wrapper around the constructor.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalPresenter_Factory implements Factory<PersonalPresenter> {
  private final MembersInjector<PersonalPresenter> membersInjector;

  private final Provider<ApiService> apiProvider;

  public PersonalPresenter_Factory(
      MembersInjector<PersonalPresenter> membersInjector, Provider<ApiService> apiProvider) {
    // Both null checks take effect only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public PersonalPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new PersonalPresenter(apiProvider.get()));
  }

  public static Factory<PersonalPresenter> create(
      MembersInjector<PersonalPresenter> membersInjector, Provider<ApiService> apiProvider) {
    return new PersonalPresenter_Factory(membersInjector, apiProvider);
  }
}
