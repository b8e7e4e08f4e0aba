/*
 * Contract for a channel's message screen. The presenter loads messages for the box, for one
 * channel, or for one channel and alarm type, plus the list of alarm types; the view gets types,
 * messages, errors and equipment messages.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.AlarmTypeBen;
import com.melreza.ding_family.model.entity.EquipmentMessageBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;

public interface ChannelEquipmentContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * contentId and channelNumber are both ints; loadChannelMessagesOfType needs both plus the alarm type.
         */
        void loadMessages(int contentId);

        void loadChannelMessages(int contentId, int channelNumber);

        void loadChannelMessagesOfType(int contentId, int channelNumber,int alarmType);

        void loadAlarmTypes();
    }

    interface View extends BaseView {
        void showAlarmTypes(AlarmTypeBen types);

        void showMessages(MessageBoxBen messages);

        void showError(String message);

        /**
         * Separate from showMessages: equipment messages arrive as their own entity type.
         */
        void onEquipmentMessage(EquipmentMessageBen equipmentMessageB);
    }
}
