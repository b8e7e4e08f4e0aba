package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.EquipmentInfo;

import java.util.List;

public interface MyElectricBoxContract {
    interface Presenter extends BasePresenter<View> {
        void loadMonitors(String userID);

        void refreshMonitors();

        void deleteMonitor(String monitorId);

        /**
         * The only presenter method here that returns a value; it counts directly from the passed
         * list.
         */
        int countOnlineMonitors(List<EquipmentInfo.MonitorEntity> lists);
    }

    interface View extends BaseView {
        /**
         * showEmpty is separate from showMonitors, so an empty result need not be passed as an
         * empty list.
         */
        void showMonitors(List<EquipmentInfo.MonitorEntity> monitors);

        void showError(String message);

        void showEmpty();
    }
}
