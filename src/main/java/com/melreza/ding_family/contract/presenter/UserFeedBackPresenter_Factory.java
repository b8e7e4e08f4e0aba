/*
 * Produces UserFeedBackPresenter instances for Dagger. get() asks its provider for an ApiService,
 * constructs the presenter with it and runs the members injector on it. create gives the static
 * way to build this factory from its two inputs.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserFeedBackPresenter_Factory implements Factory<UserFeedBackPresenter> {
  private final MembersInjector<UserFeedBackPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public UserFeedBackPresenter_Factory(
      MembersInjector<UserFeedBackPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    // Null checks that only act when assertions are on; with them off, a null is stored here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserFeedBackPresenter get() {
    // Each call creates a new presenter; its pictureUrl starts empty.
    return MembersInjectors.injectMembers(
        membersInjector, new UserFeedBackPresenter(apiServiceProvider.get()));
  }

  public static Factory<UserFeedBackPresenter> create(
      MembersInjector<UserFeedBackPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new UserFeedBackPresenter_Factory(membersInjector, apiServiceProvider);
  }
}
