package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface ConnectWifiContract {
    interface Presenter extends BasePresenter<View> {
        void scanWifi();

        /**
         * Only the password is passed, so the presenter must already know the chosen network.
         */
        void connectWifi(String psw);

        void checkWifiPassword(String ssid);
    }

    interface View extends BaseView {
        /**
         * Takes no list; the scan results have to reach the view some other way.
         */
        void showWifiList();

        void showConnectResult(String result);

        void showError(String error);

        void onWifiConnected();

        void showScanning();
    }
}
