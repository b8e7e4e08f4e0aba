/*
 * Fetches the sharing monitors for the saved login token and hands the unwrapped result to the
 * view's showMonitors.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.SharingContract;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;

import javax.inject.Inject;

public class SharingPresenter extends RxPresenter<SharingContract.View> implements SharingContract.Presenter {
    private ApiService apiService;

    @Inject
    public SharingPresenter(ApiService apiService) {
        // The injected ApiService is the only collaborator, set once here and used by loadSharing.
        this.apiService = apiService;
    }

    @Override
    public void loadSharing() {
        // Registered through addSubscription so RxPresenter holds it. On failure
        // RetrofitUtil.handleNetworkError is called and showMonitors is not.
        addSubscription(apiService.getSharingMonitors(SpUtil.getToken()).compose(RxUtil.ioToMainTransformer()).compose(RxUtil.resultTransformer()).subscribe(monitor -> {
            // monitor is whatever RxUtil.resultTransformer emits for this call, passed on without
            // checks.
            view.showMonitors(monitor);
        }, RetrofitUtil::handleNetworkError));
    }
}
