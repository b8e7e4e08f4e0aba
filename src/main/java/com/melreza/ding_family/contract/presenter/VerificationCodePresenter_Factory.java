/*
 * Supplies VerificationCodePresenter objects to Dagger. get() takes an ApiService from the
 * provider, builds the presenter and runs the members injector on it. Because the presenter's
 * constructor subscribes to RxBus, every instance made here also starts listening for "finish".
 * create builds the factory from its two dependencies.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerificationCodePresenter_Factory
    implements Factory<VerificationCodePresenter> {
  private final MembersInjector<VerificationCodePresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public VerificationCodePresenter_Factory(
      MembersInjector<VerificationCodePresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // Only active with assertions enabled; otherwise a null is kept and fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VerificationCodePresenter get() {
    // A new presenter, and so a new bus listener, on each call.
    return MembersInjectors.injectMembers(
        membersInjector, new VerificationCodePresenter(apiServiceProvider.get()));
  }

  public static Factory<VerificationCodePresenter> create(
      MembersInjector<VerificationCodePresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new VerificationCodePresenter_Factory(membersInjector, apiServiceProvider);
  }
}
