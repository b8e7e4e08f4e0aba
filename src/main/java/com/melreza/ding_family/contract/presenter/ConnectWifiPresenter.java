package com.melreza.ding_family.contract.presenter;

import android.text.TextUtils;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.ConnectWifiContract;
import com.melreza.ding_family.model.entity.UidEntity;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * Asks whether the monitor is online after its Wi-Fi setup and sends its uid. Results are reported
 * through the view.
 */
public class ConnectWifiPresenter extends RxPresenter<ConnectWifiContract.View> implements ConnectWifiContract.Presenter {

    private ApiService apiService;

    @Inject
    public ConnectWifiPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void checkConnection(String uId) {
        // A null or empty uId stops here before any request. It reports the not_get_emp_uid text.
        if (TextUtils.isEmpty(uId)) {
            view.showMessage(UiUtil.getString(R.string.not_get_emp_uid));
            return;
        }

        addSubscription(apiService.checkMonitorConnected(SpUtil.getToken(), uId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(resultBean -> {
                    view.onWifiConnected();
                }, error -> {
                    // Code 10 shows the attempt progress. Code 0 shows the exception's message as the
                    // connect result. Anything else goes to the general handler.
                    if (error instanceof ApiException && ((ApiException) error).code == 10)
                        view.showAttemptProgress();
                    else if (error instanceof ApiException && ((ApiException) error).code == 0) {
                        view.showConnectFailure(error.getMessage());
                    } else
                        RetrofitUtil.handleNetworkError(error);
                }));
    }

    @Override
    public void sendMonitorUid(String uId) {
        // The uId is sent wrapped in a UidEntity. On success the server's message is shown
        // through showMessage.
        addSubscription(apiService.sendMonitorUid(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new UidEntity(uId)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(resultBean -> {
                    view.showMessage(resultBean.message);
                }, RetrofitUtil::handleNetworkError));
    }

    @Override
    public void waitForNextCheck() {
        // Makes no request. It only drives onNextCheck on the view.
        addSubscription(Observable.timer(2L, TimeUnit.SECONDS)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(aLong -> {
                    view.onNextCheck();
                }));
    }
}
