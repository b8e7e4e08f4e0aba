/*
 * Loads and edits the channels of a monitor. loadAppliances fetches the remote-switch channels for
 * a given uid and shows them. renameAppliance and saveAppliances post JSON bodies that carry the
 * stored uid and show the server's ResultBean. All three send the stored token and report failures
 * through RetrofitUtil's network handler.
 */
package com.melreza.ding_family.contract.presenter;

import android.text.TextUtils;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.MyApplianceContract;
import com.melreza.ding_family.model.entity.ChannelDisplay;
import com.melreza.ding_family.model.entity.ModifyChannelName;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyAppliancePresenter extends RxPresenter<MyApplianceContract.View> implements MyApplianceContract.Presenter {
    private ApiService apiService;

    @Inject
    public MyAppliancePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadAppliances(String uid) {
        // TextUtils.isEmpty rejects both null and "", and no request is made in either case.
        if (TextUtils.isEmpty(uid)) {
            view.showError(UiUtil.getString(R.string.not_get_emp_uid));
            return;
        }

        addSubscription(apiService.getRemoteSwitch(SpUtil.getToken(), uid)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(remoteSwitchEntity -> {
                    // Only the channels list reaches the view; the other fields of the entity are
                    // dropped.
                    view.showAppliances(remoteSwitchEntity.channels);
                }, RetrofitUtil::handleNetworkError));
    }

    @Override
    public void renameAppliance(String name, int channelNumber) {
        // Uses the stored uid rather than the one passed to loadAppliances, so it always acts on
        // SpUtil's current monitor.
        addSubscription(apiService.modifyChannelName(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new ModifyChannelName(SpUtil.getUId(), name, channelNumber)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(resultBean -> {
                    view.showResult(resultBean);
                }, RetrofitUtil::handleNetworkError));
    }

    @Override
    public void saveAppliances(ArrayList<RemoteSwitchEntity.ChannelsEntity> data) {
        // the first entry is skipped
        ArrayList<Integer> list = new ArrayList<>();
        // Example: four entries send three values, taken from indices 1 to 3 in order. A list of
        // zero or one entries sends an empty list.
        for (int i=1;i<data.size();i++) {
            list.add(Integer.valueOf(data.get(i).channel_display));
        }
        // The body pairs the stored uid with the collected values; the view gets the server's
        // ResultBean either way.
        addSubscription(apiService.setChannelDisplay(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new ChannelDisplay(SpUtil.getUId(), list)))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(resultBean -> {
                    view.showResult(resultBean);
                }, RetrofitUtil::handleNetworkError));
    }
}
