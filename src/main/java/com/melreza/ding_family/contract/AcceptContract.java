/*
 * Contract for offered shares: the presenter loads them all and answers one by its int id. The
 * view shows the list, a message, or the single share once accepted.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.AcceptEquipmentBen;

import java.util.List;

public interface AcceptContract {
    interface Presenter extends BasePresenter<View> {
        void answerShare(int shareId,int accept);
        /**
         * Takes no argument: it loads every share offered to this account.
         */
        void loadShares();
    }

    interface View extends BaseView {
        void showShareList(List<AcceptEquipmentBen.EquipmentShareSEntity> shareList);
        void showMessage(String message);
        void showAcceptedShare(AcceptEquipmentBen.EquipmentShareSEntity share);
    }
}
