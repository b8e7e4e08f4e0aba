/*
 * Contract for code-based sign-up and password reset. The presenter sends a code, registers or
 * resets with it, and runs a resend countdown; the view updates the send button and reports
 * results.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface VerificationCodeContract {
    interface Presenter extends BasePresenter<View> {
        void sendVerificationCode(String account);

        void registerAccount(String phone, String code, String deviceToken, int clientType, String password);

        /**
         * The view side has setButtonText and setButtonEnabled to reflect this.
         */
        void startCountdown();

        void sendResetCode(String phone);

        /**
         * Same argument order as registerAccount: phone, code, token and client type, then the new
         * password.
         */
        void resetPassword(String phone, String code, String deviceToken, int clientType, String newPassword);
    }

    interface View extends BaseView {
        void onRegistered();
        void setButtonEnabled(boolean enabled);
        void setButtonText(String text);
        void finish();
        void showMessage(String message);
    }
}
