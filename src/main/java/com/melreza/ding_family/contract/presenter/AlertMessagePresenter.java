/*
 * Backs the alert message screen: from construction it relays two kinds of RxBus events to the
 * view, loads the channel equipment messages for the stored device, and switches the active
 * device. A switch posts the uId to the server and writes it to SpUtil only after the call
 * succeeds, so later calls that read SpUtil.getUId then use the new device.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.AlertMessageContract;
import com.melreza.ding_family.model.entity.EquipmentMessageBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;
import com.melreza.ding_family.model.entity.UidEntity;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;

import javax.inject.Inject;

public class AlertMessagePresenter extends RxPresenter<AlertMessageContract.View> implements AlertMessageContract.Presenter {

    private ApiService apiService;


    @Inject
    public AlertMessagePresenter(ApiService apiService) {
        this.apiService = apiService;
        // Bus relaying begins in the constructor, so both event types are observed as soon as the
        // presenter exists.
        observeEvents();
    }

    private void observeEvents() {
        // EquipmentMessageBen events go to onEquipmentMessage. MessageEntity events go to
        // onMessageEntity through a separate subscription.
        addSubscription(RxBus.getInstance().toObservable(EquipmentMessageBen.class).
                compose(RxUtil.ioToMainTransformer())
                .subscribe(ben -> {
                    view.onEquipmentMessage(ben);
                }));
        addSubscription(RxBus.getInstance().toObservable(MessageBoxBen.MessageEntity.class)
        .compose(RxUtil.ioToMainTransformer())
        .subscribe(entity -> {
            view.onMessageEntity(entity);
        }));
    }

    @Override
    public void loadChannelEquipments() {
        // The reply passes RxUtil.resultTransformer before showChannelEquipments; failures go to
        // RetrofitUtil.handleNetworkError.
        addSubscription(apiService.getChannelEquipmentsMessage(SpUtil.getToken(), SpUtil.getUId())
        .compose(RxUtil.ioToMainTransformer())
        .compose(RxUtil.resultTransformer())
        .subscribe(message -> view.showChannelEquipments(message), RetrofitUtil::handleNetworkError));
    }

    @Override
    public void switchEquipment(String uId) {
        addSubscription(apiService.postUid(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new UidEntity(uId)))
        .compose(RxUtil.ioToMainTransformer())
        .compose(RxUtil.resultTransformer())
        .subscribe(bean -> {
            // If the request fails, the stored uId is left unchanged and view.onEquipmentSwitched
            // is not called.
            SpUtil.setUId(uId);
            view.onEquipmentSwitched(bean.message);
        }, RetrofitUtil::handleNetworkError));
    }
}
