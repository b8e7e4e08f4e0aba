/*
 * Contract with one presenter call, loadPower, whose result reaches the view as a PowerEntity
 * through showPower.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.PowerEntity;

public interface AmmeterContract {
    interface Presenter extends BasePresenter<View> {
        void loadPower();
    }

    interface View extends BaseView {
        void showPower(PowerEntity powerEntity);
    }
}
