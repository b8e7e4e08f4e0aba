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
     * One call with no arguments loads the whole configuration.
     */
    interface Presenter extends BasePresenter<View> {
        void loadNetworkSettings();
    }

    interface View extends BaseView {
        /**
         * Equipment arrives as an ArrayList; the network type as a separate int.
         */
        void showEquipments(ArrayList<EquipmentItem> list);

        void showNetworkType(int type);

        void showError(String message);

        void onSaveSuccess();
    }
}
