package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface SubmitPasswordContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The code here is an int, while submitPassword takes it as a String.
         */
        void resetPassword(String phone, String appID, String password, String passwordConfirm,int code);

        void submitPassword(String account, String code);
    }

    interface View extends BaseView {

        /**
         * Same signature as Activity.finish(), so an implementing Activity satisfies it with its
         * own method.
         */
        void finish();

        void showError(String msg);

        void showLoading();
    }
}
