/*
 * Feeds the real-time operation screen from two sources. Control pushes posted on RxBus are
 * converted into ControlMessagesBean rows for showOperation. Pages of control messages are fetched
 * with getControlMessages for the stored uid: a null id replaces the shown list, which is how
 * refreshOperations works, and a non-null id appends a page. enableOperatingAfter calls the view
 * back when a timer completes.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.RealTimeOperationContract;
import com.melreza.ding_family.model.entity.ControlMessageEntity;
import com.melreza.ding_family.model.entity.TcpServerControl;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;

public class RealTimeOperationPresenter extends RxPresenter<RealTimeOperationContract.View> implements RealTimeOperationContract.Presenter {
    ApiService apiService;

    @Inject
    public RealTimeOperationPresenter(ApiService apiService) {
        this.apiService = apiService;

        // The push subscription starts during construction, and its handlers call view without a
        // null check, so a view must be attached before the first push arrives.
        subscribeControlMessages();
    }

    private void subscribeControlMessages() {
        addSubscription(RxBus.getInstance().toObservable(TcpServerControl.ExtraEntity.class)
                .compose(RxUtil.ioToMainTransformer())
                .flatMap(controlMessageBen -> {

                    // A push with code 0 shows the push's message and adds no row; an error here
                    // would end the subscription. Any other code keeps the entity.
                    if (controlMessageBen.code == 0) {
                        view.showError(controlMessageBen.message);
                        return Observable.empty();
                    } else {
                        return Observable.just(controlMessageBen);
                    }
                })
                .map(controlMessageBen -> {
                    // Some field names differ between push and row: control_id becomes message_id
                    // and control_phone_number becomes phone_number.
                    ControlMessageEntity.ControlMessagesBean entity = new ControlMessageEntity.ControlMessagesBean();

                    entity.happened_time = controlMessageBen.happened_time;
                    entity.content_detail = controlMessageBen.content_detail;
                    entity.message_id = controlMessageBen.control_id;
                    // headpic and nickname fill both the monitor and the user fields of the row.
                    entity.monitor_headpic = controlMessageBen.headpic;
                    entity.monitor_name = controlMessageBen.nickname;
                    entity.phone_number = controlMessageBen.control_phone_number;
                    entity.u_id = controlMessageBen.u_id;

                    entity.user_headpic = controlMessageBen.headpic;
                    entity.user_nickname = controlMessageBen.nickname;
                    return entity;

                })
                .subscribe(operationBen -> {
                    view.showOperation(operationBen);

                }, throwable -> {
                    // An ApiException shows its own message, and any other error shows a fixed
                    // fallback text. In both cases onError ends the push subscription, so later
                    // pushes are no longer shown.
                    if (throwable instanceof ApiException) {
                        view.showError(throwable.getMessage());
                    } else {
                        view.showError("添加失败");
                    }
                }));
    }

    @Override
    public void enableOperatingAfter(int seconds) {
        // seconds is the wait. The value and error callbacks are empty, so only completion reaches
        // the view.
        addSubscription(Observable.timer(seconds, TimeUnit.SECONDS)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(new Observer<Long>() {
                    // Observable.timer emits one value and then completes, so this runs once per
                    // call, after the given number of seconds.
                    @Override
                    public void onCompleted() {
                        //计时结束后回调界面
                        view.enableOperating();


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {



                    }
                }));
    }

    @Override
    public void refreshOperations() {
        // A null backMessageId replaces the shown list instead of appending to it.
        loadOperations(null);
    }

    @Override
    public void loadOperations(String backMessageId) {
        String uid = SpUtil.getUId();
        // An empty stored uid sends no request and calls showUidMissing instead.
        if (!uid.equals("")) {
            // The token, the stored uid and backMessageId are passed to getControlMessages
            // unchanged.
            addSubscription(apiService.getControlMessages(SpUtil.getToken(), uid, backMessageId)
                    .compose(RxUtil.ioToMainTransformer())
                    .compose(RxUtil.resultTransformerWithApiCheck())
                    .subscribe(controlMessages -> {
                        if (backMessageId == null) {
                            view.showOperations(controlMessages.control_messages);
                        } else {
                            // Any non-null id adds the fetched page after the rows already shown
                            // instead of replacing them.
                            view.appendOperations(controlMessages.control_messages);
                        }
                    }, RetrofitUtil::handleNetworkError));
        } else {
            view.showUidMissing();
        }
    }
}
