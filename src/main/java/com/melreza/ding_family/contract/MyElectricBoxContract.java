package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.EquipmentInfo;

import java.util.List;

public interface MyElectricBoxContract {
    interface Presenter extends BasePresenter<View> {
        void loadMonitors(String userID);

        void refreshMonitors();

        void switchMonitor(String uId);

        /**
         * The only presenter method here that returns a value; it searches the passed list
         * directly.
         */
        int indexOfCurrentMonitor(List<EquipmentInfo.MonitorEntity> lists);
    }

    interface View extends BaseView {
        /**
         * restoreSelection is separate from showMonitors, so a failed switch need not pass the list
         * again.
         */
        void showMonitors(List<EquipmentInfo.MonitorEntity> monitors);

        void showMessage(String message);

        void restoreSelection();
    }
}
