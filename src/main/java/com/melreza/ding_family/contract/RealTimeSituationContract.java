/*
 * Contract with one presenter call that loads a box's channel states by monitor id; the view shows
 * the channel list or an error text.
 */
package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;

import java.util.List;

public interface RealTimeSituationContract {
    interface Presenter extends BasePresenter<View> {
        void loadSituation(String monitor_id);
    }
    interface View extends BaseView{
        void showChannels(List<RemoteSwitchEntity.ChannelsEntity> channels);
        void showError(String message);
    }
}
