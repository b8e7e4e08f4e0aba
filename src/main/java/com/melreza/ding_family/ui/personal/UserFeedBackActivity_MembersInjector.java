/*
 * Sets the presenter of a UserFeedBackActivity from a Provider by delegating to
 * BaseActivity_MembersInjector.injectPresenter. create is a factory equivalent to the constructor.
 * injectMembers rejects a null instance with NullPointerException, while the constructor's assert
 * checks the provider only when assertions are enabled.
 */
package com.melreza.ding_family.ui.personal;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.UserFeedBackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFeedBackActivity_MembersInjector
    implements MembersInjector<UserFeedBackActivity> {
  private final Provider<UserFeedBackPresenter> presenterProvider;

  public UserFeedBackActivity_MembersInjector(
      Provider<UserFeedBackPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserFeedBackActivity> create(
      Provider<UserFeedBackPresenter> presenterProvider) {
    return new UserFeedBackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserFeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
