package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.AlarmTypeBen;
import com.melreza.ding_family.model.entity.EquipmentMessageBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;

public interface ChannelEquipmentContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Id and channel are both ints; setEquipmentStatus needs both plus the new status.
         */
        void loadEquipments(int Id);

        void loadEquipmentPage(int page, int channel);

        void setEquipmentStatus(int Id, int channel,int status);

        /**
         * Takes no arguments, so it reuses whatever Id or channel the presenter last loaded.
         */
        void refreshEquipments();
    }

    interface View extends BaseView {
        /**
         * These two callbacks share their entity types with AlarmInformationContract.View.
         */
        void showAlarmTypes(AlarmTypeBen types);

        void showMessages(MessageBoxBen messages);

        void showError(String message);

        void showEquipmentMessage(EquipmentMessageBen equipmentMessageB);
    }
}
