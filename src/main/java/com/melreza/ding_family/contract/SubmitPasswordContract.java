/*
 * Contract for the password step: the presenter registers a new account or submits an account with
 * a code. The view shows messages, finishes, or reports registration.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface SubmitPasswordContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The client type here is an int, while submitPassword takes only Strings.
         */
        void registerWithPassword(String phone, String password, String nickname, String deviceToken,int clientType);

        void submitPassword(String account, String code);
    }

    interface View extends BaseView {

        void finish();

        void showMessage(String msg);

        void onRegistered();
    }
}
