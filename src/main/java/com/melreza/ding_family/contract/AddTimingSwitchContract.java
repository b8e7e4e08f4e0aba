package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.ProvinceBean;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;

import java.util.ArrayList;
import java.util.List;

public interface AddTimingSwitchContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * channelID and taskid are ints here, while deleteTimingTask takes its id as a String.
         */
        void addTimingTask(int channelID, String time, int lightOnAndOff, int weeks, String taksName);

        void updateTimingTask(int channelID, String time, int lightOnAndOff, int weeks, String taksName,int taskid);

        void deleteTimingTask(String taskId);

        /**
         * Returns nothing, so results go into the three passed lists; each nesting level holds one
         * list per item of the level above.
         */
        void loadProvinceData(ArrayList<ProvinceBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items);
    }

    interface View extends BaseView {
        void showChannels(List<RemoteSwitchEntity.ChannelsEntity> channels);

        void showLoading();

        void hideLoading();

        void showError(String message);

        void onTimingSaved();
    }
}
