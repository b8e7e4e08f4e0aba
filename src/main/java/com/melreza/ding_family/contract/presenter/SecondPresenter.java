/*
 * Handles adding and unbinding a monitor by uid. addMonitor first fetches the monitor's info. A
 * connection_style of 2 leads to a connect request, and success posts a "refresh" event on RxBus
 * and calls onMonitorConnected. Any other style calls openWifiSetup and makes no connect request.
 * unbindMonitor sends the uid to unbindUid and only logs the outcome. shouldRefresh carries the
 * connect decision from the first flatMap to the success handler.
 */
package com.melreza.ding_family.contract.presenter;

import android.text.TextUtils;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.SecondContract;
import com.melreza.ding_family.model.entity.UidEntity;
import com.melreza.ding_family.model.entity.ResultBean;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import javax.inject.Inject;

import rx.Observable;

public class SecondPresenter extends RxPresenter<SecondContract.View> implements SecondContract.Presenter {
    private ApiService apiService;
    private boolean shouldRefresh = false;//为true时成功后发送刷新事件

    @Inject
    public SecondPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void addMonitor(String uid) {

        // An empty or null uid shows an error string and sends no request.
        if (TextUtils.isEmpty(uid)) {
            view.showMessage(UiUtil.getString(R.string.not_get_emp_uid));
        } else {
            addSubscription(apiService.getMonitorInfo(SpUtil.getToken(), uid)
                    .compose(RxUtil.ioToMainTransformer())
                    .compose(RxUtil.resultTransformer())
                    .flatMap(basicInfoBen -> {
                        //connection_style为2时才发起连接请求

                        Observable<ResultBean> result = null;
                        // Only style 2 calls connectMonitor, and it sends the u_id from the
                        // fetched info rather than the uid argument.
                        if (basicInfoBen.monitor.connection_style == 2) {

                            shouldRefresh = true;
                            result = apiService.connectMonitor(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new UidEntity(basicInfoBen.monitor.u_id)))
                                    .compose(RxUtil.ioToMainTransformer());

                        } else {
                            // openWifiSetup is called inside the chain after ioToMainTransformer,
                            // and no connect Observable is returned for this style.
                            view.openWifiSetup();

                        }
                        return result;

                    })
                    .compose(RxUtil.resultTransformer())
                    .filter(resultBean -> resultBean != null)
                    .flatMap(resultBean -> {
                        // A reply code other than 1 becomes an ApiException with that reply's
                        // message and code, so handleNetworkError reports it instead of
                        // showMessage. Code 1 passes on just the message text.
                        if (resultBean.code != 1) {
                            return Observable.error(new ApiException(resultBean.message, resultBean.code));
                        } else
                            return Observable.just(resultBean.message);
                    })
                    .subscribe(s -> {
                        // The refresh event and onMonitorConnected happen only after a connect request
                        // was made. showMessage always shows the server message.
                        if (shouldRefresh) {
                            //发送刷新事件
                            RxBus.getInstance().post("refresh");
                            view.onMonitorConnected();
                        }
                        view.showMessage(s);
                    }, RetrofitUtil::handleNetworkError));
        }

    }

    @Override
    public void unbindMonitor(String uid) {
        // An empty or null uid does nothing, and the view gets no message.
        if (!TextUtils.isEmpty(uid)) {
            addSubscription(apiService.unbindUid(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new UidEntity(uid)))
                    .compose(RxUtil.ioToMainTransformer())
                    .compose(RxUtil.resultTransformer())
                    .flatMap(basicInfoBen -> {
                        // Code 1 passes the message on to be logged. Any other code becomes an
                        // ApiException that the error handler also only logs, so the view is never
                        // told the outcome.
                        if (basicInfoBen.code != 1) {
                            return Observable.error(new ApiException(basicInfoBen.message, basicInfoBen.code));
                        } else
                            return Observable.just(basicInfoBen.message);
                    }).subscribe(s -> {
                LogUtil.debugText(s);
            }, throwable -> {
                LogUtil.debugText(throwable.toString());
            }));
        }

    }

}
