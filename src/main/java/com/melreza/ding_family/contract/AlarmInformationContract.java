/*
 * Contract for the alarm message screen: the presenter loads alarm types and alarms, either all of
 * them or those of one type. The view receives the types, the messages, or an error text.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.AlarmTypeBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;

public interface AlarmInformationContract {
    interface Preseter extends BasePresenter<View> {
        void loadAlarms(int contentId);

        /**
         * Same cursor as loadAlarms, plus the alarm type to fetch.
         */
        void loadAlarmsOfType(int contentId, int alarmType);

        void loadAlarmTypes();
    }

    interface View extends BaseView {
        void showAlarmTypes(AlarmTypeBen types);
        void showMessages(MessageBoxBen messages);
        void showErrorMessage(String message);
    }
}
