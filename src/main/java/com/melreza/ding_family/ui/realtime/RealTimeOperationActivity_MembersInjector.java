/*
 * Dagger members injector for RealTimeOperationActivity: it keeps the presenter provider given to
 * create or to the constructor. On injectMembers it passes the activity and that provider to
 * BaseActivity_MembersInjector.injectPresenter.
 */
package com.melreza.ding_family.ui.realtime;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.RealTimeOperationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealTimeOperationActivity_MembersInjector implements MembersInjector<RealTimeOperationActivity> {
  private final Provider<RealTimeOperationPresenter> presenterProvider;

  public RealTimeOperationActivity_MembersInjector(Provider<RealTimeOperationPresenter> presenterProvider) {  
    // This is checked only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RealTimeOperationActivity> create(Provider<RealTimeOperationPresenter> presenterProvider) {  
    return new RealTimeOperationActivity_MembersInjector(presenterProvider);
  }

  @Override public void injectMembers(RealTimeOperationActivity instance) {
    // A null activity fails here with a clear message instead of inside the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
