/*
 * Contract with one presenter call, loadCurrentMonitor, and a view with no methods beyond
 * BaseView.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface MainContract {
    interface Presenter extends BasePresenter<View> {
        void loadCurrentMonitor();
    }

    interface View extends BaseView {
    }
}
