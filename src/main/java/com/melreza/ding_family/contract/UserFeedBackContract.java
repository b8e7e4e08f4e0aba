package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

import java.util.List;

public interface UserFeedBackContract {
    interface Presenter extends BasePresenter<View> {
        void loadFeedbackDraft(String monitorId);

        /**
         * Photos are passed as a list of Strings alongside the text.
         */
        void submitFeedback(String string, List<String> selectedPhotos);
    }

    interface View extends BaseView {
        void showSuccess(String msg);

        void showError(String msg);
    }
}
