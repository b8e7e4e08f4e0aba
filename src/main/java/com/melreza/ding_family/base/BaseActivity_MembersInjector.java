/*
 * Dagger members injector for the generic presenter field. injectMembers takes the presenter from
 * the provider stored at construction. The static injectPresenter does the same with a provider
 * the caller passes in.
 */
package com.melreza.ding_family.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of BaseActivity. The injectors of the concrete screens call
 * injectPresenter with their own presenter provider.
 */
public final class BaseActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseActivity_MembersInjector(Provider<T> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> presenterProvider) {
    return new BaseActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // A null target fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static <T extends BasePresenter> void injectPresenter(
      BaseActivity<T> instance, Provider<T> presenterProvider) {
    // This path has no null check, so a null instance throws a plain NullPointerException from the
    // assignment.
    instance.presenter = presenterProvider.get();
  }
}
