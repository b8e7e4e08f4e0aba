/*
 * Loads the channel states for one uid and shows them. An empty or null uid shows an error string
 * and sends no request. Otherwise getChannels is called with the stored token, and the reply's
 * channels go to showChannels.
 */
package com.melreza.ding_family.contract.presenter;

import android.text.TextUtils;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.RealTimeSituationContract;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import javax.inject.Inject;


public class RealTimeSituationPresenter extends RxPresenter<RealTimeSituationContract.View> implements RealTimeSituationContract.Presenter {
    ApiService apiService;

    @Inject
    public RealTimeSituationPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadSituation(String uid) {

        if (TextUtils.isEmpty(uid)) {
            view.showError(UiUtil.getString(R.string.not_get_emp_uid));
        } else {
            // Any error in this chain goes to RetrofitUtil.handleNetworkError, so showChannels is
            // not called and the view keeps its earlier channels.
            addSubscription(apiService.getChannels(SpUtil.getToken(), uid)
                    .compose(RxUtil.ioToMainTransformer())
                    .compose(RxUtil.resultTransformer())
                    .subscribe(channelStatusBen -> {

                        view.showChannels(channelStatusBen.channels);
                    }, RetrofitUtil::handleNetworkError));
        }

    }

}
