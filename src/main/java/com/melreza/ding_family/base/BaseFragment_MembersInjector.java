/*
 * Dagger members injector for BaseFragment's presenter field. injectMembers sets the field from
 * the stored provider. The static injectPresenter sets it from a provider the caller supplies.
 */
package com.melreza.ding_family.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of BaseFragment. The injectors of the concrete screens call
 * injectPresenter with their own presenter provider.
 */
public final class BaseFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> presenterProvider;

  public BaseFragment_MembersInjector(Provider<T> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> presenterProvider) {
    return new BaseFragment_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // A null target fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static <T extends BasePresenter> void injectPresenter(
      BaseFragment<T> instance, Provider<T> presenterProvider) {
    // This path skips the null check, so a null instance throws a plain NullPointerException from
    // the assignment.
    instance.presenter = presenterProvider.get();
  }
}
