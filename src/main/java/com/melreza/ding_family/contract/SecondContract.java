package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface SecondContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Loads by String monitorId; submitSecondData sends the data as one String.
         */
        void loadSecondData(String monitorId);

        void submitSecondData(String data);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showError(String message);
    }
}
