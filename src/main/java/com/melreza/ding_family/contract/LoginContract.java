package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * clientType is an int; deviceToken is passed as a String.
         */
        void login(String account, String password, String deviceToken, int clientType);
    }

    interface View extends BaseView {
        /**
         * Only success has its own callback in this contract.
         */
        void onLoginSuccess();
    }
}
