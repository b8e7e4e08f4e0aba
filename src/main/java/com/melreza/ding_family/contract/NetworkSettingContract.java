package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.EquipmentItem;

import java.util.ArrayList;

/**
 * 功   能：网络配置
 */

public interface NetworkSettingContract {
    /**
     * One call with no arguments; the view hears back through hideProgress.
     */
    interface Presenter extends BasePresenter<View> {
        void hideProgressLater();
    }

    interface View extends BaseView {
        /**
         * The Wi-Fi list arrives as an ArrayList; the configuration result as a separate int.
         */
        void showWifiList(ArrayList<EquipmentItem> list);

        void showConfigResult(int messageId);

        void showWifiName(String name);

        void hideProgress();
    }
}
