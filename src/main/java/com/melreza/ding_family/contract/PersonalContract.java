package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface PersonalContract {
    interface Presenter extends BasePresenter<View> {
        void updateNickname(String nickName);

        void loadPersonalInfo();

        /**
         * The avatar is given as a String path; the outcome returns through onInfoUpdated or
         * showError.
         */
        void uploadAvatar(String path);
    }

    interface View extends BaseView {

        void showUserInfo(String nickName, String phoneNumber);

        void showError(String message);

        void onInfoUpdated();
    }
}
