/*
 * Backs the screen for incoming equipment shares: loadShares fetches the share list with the
 * stored token, a RxBus listener started in the constructor turns each ShareEquipmentEntity event
 * into an AcceptEquipmentBen.EquipmentShareSEntity for view.showAcceptedShare, and answerShare
 * posts a reply for one share. Every stream is registered through addSubscription and passes
 * RxUtil.ioToMainTransformer before it reaches the view.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.AcceptContract;
import com.melreza.ding_family.model.entity.AcceptEquipmentBen;
import com.melreza.ding_family.model.entity.ComitAcceptEquipmentBen;
import com.melreza.ding_family.model.entity.ShareEquipmentEntity;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;

import javax.inject.Inject;

public class AcceptPresenter extends RxPresenter<AcceptContract.View> implements AcceptContract.Presenter {
    private ApiService apiService;

    @Inject
    public AcceptPresenter(ApiService apiService) {
        this.apiService = apiService;
        // The bus listener starts at construction, so share events are observed with no separate
        // call from the view.
        observeShareEquipment();
    }

    @Override
    public void loadShares() {
        // Neither server call in this class applies RxUtil.resultTransformer; the
        // equipment_share_s field is handed over as received and failures go to
        // RetrofitUtil.handleNetworkError.
        addSubscription(apiService.getEquipmentShares(SpUtil.getToken())
        .compose(RxUtil.ioToMainTransformer())
        .subscribe(ben -> view.showShareList(ben.equipment_share_s), RetrofitUtil::handleNetworkError));
    }

    private void observeShareEquipment() {
        addSubscription(RxBus.getInstance().toObservable(ShareEquipmentEntity.class)
        .map(entity -> {
            // Flattens the event: content is copied directly, while period, u_id and share_id come
            // from the event's extra object.
            AcceptEquipmentBen.EquipmentShareSEntity acceptEntity = new AcceptEquipmentBen.EquipmentShareSEntity();
            acceptEntity.content = entity.content;
            acceptEntity.period = entity.extra.period;
            acceptEntity.u_id = entity.extra.u_id;
            acceptEntity.share_id = entity.extra.share_id;
            return acceptEntity;
        })
        .compose(RxUtil.ioToMainTransformer())
        .subscribe(entity -> view.showAcceptedShare(entity)));
    }

    @Override
    public void answerShare(int shareId, int accept) {
        // Sends shareId and accept as a ComitAcceptEquipmentBen body with the stored token. Only the
        // reply's message reaches the view.
        addSubscription(apiService.commitAcceptEquipment(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new ComitAcceptEquipmentBen(shareId, accept)))
        .compose(RxUtil.ioToMainTransformer())
        .subscribe(bean -> view.showMessage(bean.message), RetrofitUtil::handleNetworkError));

    }
}
