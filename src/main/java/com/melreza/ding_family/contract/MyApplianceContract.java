/*
 * Contract for a box's appliance list: the presenter loads its channels, renames one by number and
 * saves the edited list. The view shows the channels, a ResultBean or an error.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.entity.ResultBean;

import java.util.ArrayList;
import java.util.List;

public interface MyApplianceContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * monitorID is a String; renameAppliance pairs a new name with an int channel number.
         */
        void loadAppliances(String monitorID);
        void renameAppliance(String name, int channelNumber);
        /**
         * Takes the whole list as an ArrayList, not a List, unlike showAppliances.
         */
        void saveAppliances(ArrayList<RemoteSwitchEntity.ChannelsEntity> appliances);
    }

    interface View extends BaseView {
        void showResult(ResultBean resultBean);
        void showAppliances(List<RemoteSwitchEntity.ChannelsEntity> channelslists);
        void showError(String message);
    }
}
