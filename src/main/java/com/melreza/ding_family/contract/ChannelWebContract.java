package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface ChannelWebContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The channel id is an int; the result arrives as a String through showPage.
         */
        void loadChannelPage(int channelId);
    }

    interface View extends BaseView {
        void showPage(String html);
    }
}
