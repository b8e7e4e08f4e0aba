/*
 * Dagger members injector for PersonalActivity whose only work is setting the presenter: it keeps
 * one Provider and passes it, together with the instance, to the base activity's injectPresenter.
 */
package com.melreza.ding_family.ui.personal;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.PersonalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActivity_MembersInjector implements MembersInjector<PersonalActivity> {
  private final Provider<PersonalPresenter> presenterProvider;
  public PersonalActivity_MembersInjector(Provider<PersonalPresenter> presenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalActivity> create(Provider<PersonalPresenter> presenterProvider) {  
      return new PersonalActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalActivity instance) {  
    // Rejects a null activity with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
