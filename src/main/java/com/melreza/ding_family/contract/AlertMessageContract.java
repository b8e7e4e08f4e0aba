package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.ChannelEquipmentsMessage;
import com.melreza.ding_family.model.entity.EquipmentMessageBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;

public interface AlertMessageContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The message id is a String, unlike the int ids in other contracts.
         */
        void loadMessage(String messageId);

        /**
         * No id is passed; it acts on the message the presenter loaded last.
         */
        void markMessageRead();
    }

    interface View extends BaseView {
        /**
         * One view can receive a channel listing, an equipment message or a single message detail.
         */
        void showChannelEquipments(ChannelEquipmentsMessage channelEquipmentsMessage);

        void showEquipmentMessage(EquipmentMessageBen equipmentMessageBen);

        void showError(String message);

        void showMessageDetail(MessageBoxBen.MessageEntity entity);
    }
}
