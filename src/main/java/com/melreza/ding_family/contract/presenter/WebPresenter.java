/*
 * Presenter for the web screen that keeps an injected ApiService but issues no requests and adds
 * no behavior to RxPresenter.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.WebContract;
import com.melreza.ding_family.model.http.api.ApiService;

import javax.inject.Inject;

public class WebPresenter extends RxPresenter<WebContract.View> implements WebContract.Presenter {
    private ApiService apiService;

    @Inject
    public WebPresenter(ApiService apiService) {
        this.apiService = apiService;
    }
}
