/*
 * Sends a request to share a device: addSharing wraps the uId and phone number in a
 * ShareEquipmentBen JSON body, posts it with the stored token through RxUtil.ioToMainTransformer,
 * and hands the reply's message to view.showAddResult. Failures go to
 * RetrofitUtil.handleNetworkError, and no RxUtil.resultTransformer step is applied.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.AddSharingContract;
import com.melreza.ding_family.model.entity.ShareEquipmentBen;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;

import javax.inject.Inject;

public class AddSharingPresenter extends RxPresenter<AddSharingContract.View> implements AddSharingContract.Presenter {
    private ApiService apiService;

    @Inject
    public AddSharingPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void addSharing(String uId, String phoneNumber) {
        addSubscription(apiService.shareEquipment(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new ShareEquipmentBen(uId, phoneNumber)))
        .compose(RxUtil.ioToMainTransformer())
        .subscribe(bean -> view.showAddResult(bean.message), RetrofitUtil::handleNetworkError));
    }
}
