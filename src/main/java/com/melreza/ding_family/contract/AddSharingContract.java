package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface AddSharingContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Both are Strings; the outcome comes back as text through showAddResult.
         */
        void addSharing(String uId, String phoneNumber);
    }

    interface View extends BaseView {
        void showAddResult(String result);

    }
}
