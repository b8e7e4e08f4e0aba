/*
 * Loads power readings for the device stored in SpUtil: loadPower sends the token and uId, passes
 * the reply through RxUtil.ioToMainTransformer and RxUtil.resultTransformer, and hands the entity
 * to view.showPower, sending failures to RetrofitUtil.handleNetworkError.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.AmmeterContract;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;

import javax.inject.Inject;

public class AmmeterPresenter extends RxPresenter<AmmeterContract.View> implements AmmeterContract.Presenter {

    public ApiService apiService;

    @Inject
    public AmmeterPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadPower() {
        // Token and uId are read on each call, so a newly stored device applies to the next load.
        addSubscription(apiService.getPower(SpUtil.getToken(), SpUtil.getUId())
        .compose(RxUtil.ioToMainTransformer())
        .compose(RxUtil.resultTransformer())
        .subscribe(entity -> {
            view.showPower(entity);
        }, RetrofitUtil::handleNetworkError));
    }
}
