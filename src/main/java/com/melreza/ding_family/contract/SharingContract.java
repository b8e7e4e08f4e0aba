/*
 * Contract with one presenter call, loadSharing, whose result reaches the view as one AllMonitor
 * through showMonitors.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.AllMonitor;

public interface SharingContract {
    interface Presenter extends BasePresenter<View> {
        void loadSharing();
    }

    interface View extends BaseView {
        void showMonitors(AllMonitor monitors);
    }
}
