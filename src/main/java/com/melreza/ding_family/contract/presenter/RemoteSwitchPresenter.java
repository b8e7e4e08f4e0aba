package com.melreza.ding_family.contract.presenter;

import android.text.TextUtils;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.RemoteSwitchContract;
import com.melreza.ding_family.model.entity.ListChannel;
import com.melreza.ding_family.model.entity.SwitchChannelTcpEntity;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * timerSubscription is also held on its own so that a matching channel push can cancel the pending
 * onSwitchTimeout timer.
 */
public class RemoteSwitchPresenter extends RxPresenter<RemoteSwitchContract.View> implements RemoteSwitchContract.Presenter {

    private Subscription timerSubscription;
    ApiService apiService;

    @Inject
    public RemoteSwitchPresenter(ApiService apiService) {
        this.apiService = apiService;
        subscribeEvents();
    }

    private void subscribeEvents() {
        // Only pushes whose extra u_id equals the stored uid are handled.
        addSubscription(RxBus.getInstance().toObservable(SwitchChannelTcpEntity.class)
                .filter(switchChannelTcpEntity -> switchChannelTcpEntity.extra.u_id.equals(SpUtil.getUId()))
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(switchChannelTcpEntity -> {
                    view.showSwitchResult(switchChannelTcpEntity);
                    loadSwitchChannels(SpUtil.getUId());
                    // Cancelling the timer stops onSwitchTimeout from firing after the reload has
                    // started.
                    if (timerSubscription != null && !timerSubscription.isUnsubscribed())
                        timerSubscription.unsubscribe();
                }));
    }

    @Override
    public void loadSwitchChannels(String uid) {

        if (TextUtils.isEmpty(uid)) {
            view.showError(UiUtil.getString(R.string.not_get_emp_uid));
        } else {
            addSubscription(apiService.getChannels(SpUtil.getToken(), uid)
                    .compose(RxUtil.ioToMainTransformer())
                    .compose(RxUtil.resultTransformer())
                    .subscribe(channels -> {
                        view.showChannels(channels.channels);
                    }, RetrofitUtil::handleNetworkError));
        }
    }

    @Override
    public void switchChannels(String uId, int[] indexes) {

        addSubscription(apiService.switchChannels(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new ListChannel(uId, indexes)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(resultBean -> {
                    view.showTip(resultBean.message);
                }, throwable -> {
                    // A failed switch also calls hideProgress before the error is reported.
                    view.hideProgress();
                    RetrofitUtil.handleNetworkError(throwable);
                }));
    }

    @Override
    public void startSwitchTimeout() {

        // A new switch replaces the earlier timer, and detachView cancels the pending one. onSwitchTimeout
        // runs 10 seconds later otherwise.
        if (timerSubscription != null) timerSubscription.unsubscribe();
        addSubscription(timerSubscription = Observable.timer(10, TimeUnit.SECONDS)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(aLong -> view.onSwitchTimeout()));
    }

}
