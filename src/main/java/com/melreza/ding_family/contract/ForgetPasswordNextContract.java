/*
 * Contract whose presenter declares no calls of its own; the view only reports an error message.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface ForgetPasswordNextContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
        void showError(String message);
    }
}
