package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface ConnectWifiContract {
    interface Presenter extends BasePresenter<View> {
        void waitForNextCheck();

        /**
         * Only the box id is passed; the server tells whether that box is online yet.
         */
        void checkConnection(String uId);

        void sendMonitorUid(String uId);
    }

    interface View extends BaseView {
        /**
         * Takes no value; the view shows its own attempt count.
         */
        void showAttemptProgress();

        void showConnectFailure(String result);

        void showMessage(String error);

        void onWifiConnected();

        void onNextCheck();
    }
}
