package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface AddSharingContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Both ids are Strings; the outcome comes back as text through showAddResult.
         */
        void addSharing(String userId, String monitorId);
    }

    interface View extends BaseView {
        void showAddResult(String result);

    }
}
