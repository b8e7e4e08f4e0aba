package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface SecondContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Adds by String uId; unbindMonitor sends one String uId as well.
         */
        void addMonitor(String uId);

        void unbindMonitor(String uId);
    }

    interface View extends BaseView {
        void openWifiSetup();

        void onMonitorConnected();

        void showMessage(String message);
    }
}
