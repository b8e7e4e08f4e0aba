/*
 * Creates SubmitPasswordPresenter objects for Dagger. Each get() pulls an ApiService from the
 * provider, hands it to the constructor, and then runs the members injector on the result. create
 * is the static way to build this factory from its two dependencies.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubmitPasswordPresenter_Factory implements Factory<SubmitPasswordPresenter> {
  private final MembersInjector<SubmitPasswordPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public SubmitPasswordPresenter_Factory(
      MembersInjector<SubmitPasswordPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // Both null checks depend on assertions being enabled at run time; with them off, the fields
    // may hold null.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SubmitPasswordPresenter get() {
    // A fresh presenter per call, with a new provider lookup each time.
    return MembersInjectors.injectMembers(
        membersInjector, new SubmitPasswordPresenter(apiServiceProvider.get()));
  }

  public static Factory<SubmitPasswordPresenter> create(
      MembersInjector<SubmitPasswordPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new SubmitPasswordPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
