/*
 * Dagger factory that builds a new RealTimeSituationcPresenter from apiProvider on every get(). It
 * has no members injector, so the constructor argument is the only injection performed.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.model.http.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealTimeSituationcPresenter_Factory implements Factory<RealTimeSituationcPresenter> {
  private final Provider<ApiService> apiProvider;

  public RealTimeSituationcPresenter_Factory(Provider<ApiService> apiProvider) {
    // Checked only with Java assertions enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RealTimeSituationcPresenter get() {
    return new RealTimeSituationcPresenter(apiProvider.get());
  }

  public static Factory<RealTimeSituationcPresenter> create(Provider<ApiService> apiProvider) {
    return new RealTimeSituationcPresenter_Factory(apiProvider);
  }
}
