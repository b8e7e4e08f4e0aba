package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface VerificationCodeContract {
    interface Presenter extends BasePresenter<View> {
        void sendVerificationCode(String account);

        /**
         * The code is a String here, and resetPassword also takes it as a String.
         */
        void registerAccount(String phone, String account2, String password, int iD, String code);

        /**
         * The view side has showCountdown and setButtonEnabled to reflect this.
         */
        void startCountdown();

        void checkVerificationCode(String inputCode);

        void resetPassword(String phone, String appID, String newPassword, int type, String verifyCode);
    }

    interface View extends BaseView {
        void showCountdown();
        void setButtonEnabled(boolean enabled);
        void showMessage(String msg);
        /**
         * Same signature as Activity.finish(), so an implementing Activity satisfies it directly.
         */
        void finish();
        void showError(String message);
    }
}
