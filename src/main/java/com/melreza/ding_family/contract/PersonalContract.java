package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface PersonalContract {
    interface Presenter extends BasePresenter<View> {
        void uploadAvatar(String path);

        void logout();

        /**
         * The nickname is given as a String; the outcome returns through onNicknameUpdated.
         */
        void updateNickname(String nickName);
    }

    interface View extends BaseView {

        void onNicknameUpdated(String nickName, String message);

        void onAvatarUploaded(String message);

        void onLoggedOut();
    }
}
