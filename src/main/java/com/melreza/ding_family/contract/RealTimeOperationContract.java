/*
 * Contract for the live operation log. The presenter loads pages of control messages and can
 * re-enable operating after a delay; the view replaces or appends lists, adds a single operation,
 * shows errors and flags a missing uid.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.ControlMessageEntity;

import java.util.List;

public interface RealTimeOperationContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The wait is given in seconds; older pages are requested by a message id, and
         * refreshOperations takes none.
         */
        void enableOperatingAfter(int seconds);
        void loadOperations(String backMessageId);
        void refreshOperations();
    }

    interface View extends BaseView {
        void showOperations(List<ControlMessageEntity.ControlMessagesBean> controlMessagesBeanList);

        void showError(String error);

        void showOperation(ControlMessageEntity.ControlMessagesBean controlMessagesBean);

        /**
         * Pairs with enableOperatingAfter and takes no argument.
         */
        void enableOperating();

        void showUidMissing();

        void appendOperations(List<ControlMessageEntity.ControlMessagesBean> data);
    }
}
