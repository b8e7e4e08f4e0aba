/*
 * Fills a RealTimeSituationActivity's injected members by handing the held presenter provider to
 * the shared BaseActivity_MembersInjector.injectPresenter, so the activity gets its
 * RealTimeSituationPresenter the same way other BaseActivity subclasses do. create is a factory
 * that wraps the constructor.
 */
package com.melreza.ding_family.ui.realtime;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.RealTimeSituationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealTimeSituationActivity_MembersInjector implements MembersInjector<RealTimeSituationActivity> {
  private final Provider<RealTimeSituationPresenter> presenterProvider;

  public RealTimeSituationActivity_MembersInjector(Provider<RealTimeSituationPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RealTimeSituationActivity> create(Provider<RealTimeSituationPresenter> presenterProvider) {  
    return new RealTimeSituationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RealTimeSituationActivity instance) {  
    // A null target is rejected up front, so the base injector is never reached with null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }

}
