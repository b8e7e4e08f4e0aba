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
import rx.functions.Action1;

/**
 * timerSubscription is also held on its own so that a matching channel push can cancel the pending
 * hideLoading timer.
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
        // Only pushes whose extra u_id equals the stored uid are handled. extra must be a
        // SwitchChannelTcpEntity.ExtraEntity, or the cast throws.
        addSubscription(RxBus.getInstance().toObservable(SwitchChannelTcpEntity.class)
                .filter(switchChannelTcpEntity -> ((SwitchChannelTcpEntity.ExtraEntity) switchChannelTcpEntity.extra).u_id.equals(SpUtil.getUId()))
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(switchChannelTcpEntity -> {
                    view.showSwitchResult(switchChannelTcpEntity);
                    loadSwitchChannels(SpUtil.getUId());
                    // Cancelling the timer stops hideLoading from firing after the reload has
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
                    }, (Action1<Throwable>) RetrofitUtil::handleNetworkError));
        }
    }

    @Override
    public void switchChannels(String utp, int[] indexes) {

        addSubscription(apiService.switchChannels(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new ListChannel(utp, indexes)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(resultBean -> {
                    view.showTip(resultBean.message);
                }, throwable -> {
                    // A failed switch also calls showLoading before the error is reported.
                    view.showLoading();
                    RetrofitUtil.handleNetworkError(throwable);
                }));
    }

    @Override
    public void refreshChannels() {

        // A new switch replaces the earlier timer, and detachView cancels the pending one. hideLoading
        // runs 10 seconds later otherwise.
        if (timerSubscription != null) timerSubscription.unsubscribe();
        addSubscription(timerSubscription = Observable.timer(10, TimeUnit.SECONDS)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(aLong -> view.hideLoading()));
    }

}
