/*
 * Contract for remote channel switching. The presenter loads a box's channels, switches a set of
 * them and starts a timeout; the view shows channels, the TCP result, tips, errors and the
 * timeout.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.entity.SwitchChannelTcpEntity;

import java.util.List;

public interface RemoteSwitchContract {
    interface Presenter extends BasePresenter<View> {
        void loadSwitchChannels(String pId);

        /**
         * pChannels holds several channel numbers, so one call can switch many.
         */
        void switchChannels(String pId, int[] pChannels);

        /**
         * Takes no pId: a switch that gets no reply within the timeout counts as failed.
         */
        void startSwitchTimeout();
    }

    interface View extends BaseView {
        void showChannels(List<RemoteSwitchEntity.ChannelsEntity> channels);

        void showSwitchResult(SwitchChannelTcpEntity tcpTask);

        void showTip(String tip);

        void showError(String message);

        void hideProgress();

        void onSwitchTimeout();
    }
}
