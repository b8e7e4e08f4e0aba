/*
 * Contract for creating or editing a timed switch task. The presenter loads a box's channels,
 * fills the option lists for the time picker, and saves a new or existing task; the view shows
 * channels and pickers and hears when a task is saved.
 */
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
         * channelID and taskid are ints here, while loadChannels takes the box id as a String.
         */
        void addTimingTask(int channelID, String time, int lightOnAndOff, int taskType, String taksName);

        /**
         * Takes the same fields as addTimingTask plus the id of the task to overwrite.
         */
        void updateTimingTask(int channelID, String time, int lightOnAndOff, int taskType, String taksName,int taskid);

        void loadChannels(String uId);

        void loadSingleTimeOptions(ArrayList<ProvinceBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items);
    }

    interface View extends BaseView {
        void showChannels(List<RemoteSwitchEntity.ChannelsEntity> channels);

        void showTwoLevelPicker();

        void onTaskSaved();

        void showMessage(String message);

        void showSingleTimePicker();
    }
}
