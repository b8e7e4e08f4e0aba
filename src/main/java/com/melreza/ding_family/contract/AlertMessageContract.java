package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.ChannelEquipmentsMessage;
import com.melreza.ding_family.model.entity.EquipmentMessageBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;

public interface AlertMessageContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The box id is a String, unlike the int ids in other contracts.
         */
        void switchEquipment(String uId);

        /**
         * No id is passed; it loads the unread counts of the current box.
         */
        void loadChannelEquipments();
    }

    interface View extends BaseView {
        /**
         * One view can receive a channel listing, an equipment message or a single message entity.
         */
        void showChannelEquipments(ChannelEquipmentsMessage channelEquipmentsMessage);

        void onEquipmentMessage(EquipmentMessageBen equipmentMessageBen);

        void onEquipmentSwitched(String message);

        void onMessageEntity(MessageBoxBen.MessageEntity entity);
    }
}
