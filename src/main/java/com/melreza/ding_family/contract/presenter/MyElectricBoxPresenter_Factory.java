/*
 * Builds MyElectricBoxPresenter objects for Dagger. Each get() takes an ApiService from
 * apiServiceProvider and passes it to a new presenter's constructor. It then hands that presenter
 * to membersInjector before returning it. The static create method just calls the constructor.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyElectricBoxPresenter_Factory implements Factory<MyElectricBoxPresenter> {
  private final MembersInjector<MyElectricBoxPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public MyElectricBoxPresenter_Factory(
      MembersInjector<MyElectricBoxPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // These null checks run only when Java assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyElectricBoxPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MyElectricBoxPresenter(apiServiceProvider.get()));
  }

  public static Factory<MyElectricBoxPresenter> create(
      MembersInjector<MyElectricBoxPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new MyElectricBoxPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
