/*
 * Contract whose presenter and view add no methods to BasePresenter and BaseView.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;

public interface WebContract {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView{

    }
}
