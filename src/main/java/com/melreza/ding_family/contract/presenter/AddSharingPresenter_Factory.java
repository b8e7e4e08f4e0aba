/*
 * Supplies AddSharingPresenter instances: get constructs a presenter around the ApiService the
 * provider returns and passes it through the members injector; create is a static shortcut for the
 * constructor.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddSharingPresenter_Factory implements Factory<AddSharingPresenter> {
  private final MembersInjector<AddSharingPresenter> membersInjector;

  private final Provider<ApiService> provider;

  public AddSharingPresenter_Factory(
      MembersInjector<AddSharingPresenter> membersInjector, Provider<ApiService> provider) {
    // The asserts take effect only with JVM assertions enabled, so without them null arguments are
    // kept as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AddSharingPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AddSharingPresenter(provider.get()));
  }

  public static Factory<AddSharingPresenter> create(
      MembersInjector<AddSharingPresenter> membersInjector, Provider<ApiService> provider) {
    return new AddSharingPresenter_Factory(membersInjector, provider);
  }
}
