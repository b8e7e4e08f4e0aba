/*
 * Stores the injected ApiService and declares no methods of its own, so whatever it offers its
 * view comes from RxPresenter.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.ForgetPasswordNextContract;
import com.melreza.ding_family.model.http.api.ApiService;

import javax.inject.Inject;

public class ForgetPasswordNextPresenter extends RxPresenter<ForgetPasswordNextContract.View> implements ForgetPasswordNextContract.Presenter {

    private ApiService apiService;

    @Inject
    public ForgetPasswordNextPresenter(ApiService apiService) {
        this.apiService = apiService;
    }
}
