/*
 * Gives a MyElectricBoxActivity its presenter by handing the provider to the base activity's
 * injectPresenter. Injection goes only through the base class. This class adds no fields of its
 * own. create is a static factory for the injector. Passing a null activity throws
 * NullPointerException before anything is injected.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import com.melreza.ding_family.base.BaseActivity_MembersInjector;
import com.melreza.ding_family.contract.presenter.MyElectricBoxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyElectricBoxActivity_MembersInjector implements MembersInjector<MyElectricBoxActivity> {

    private final Provider<MyElectricBoxPresenter> presenterProvider;

    public MyElectricBoxActivity_MembersInjector(
            Provider<MyElectricBoxPresenter> presenterProvider) {
        // This check is made only when assertions are enabled, so a null provider may go unnoticed
        // until injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyElectricBoxActivity> create(
            Provider<MyElectricBoxPresenter> presenterProvider) {
        return new MyElectricBoxActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyElectricBoxActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
