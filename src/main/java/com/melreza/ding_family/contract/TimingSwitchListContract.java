package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.SwitchChannelTaskBen;

import java.util.List;

public interface TimingSwitchListContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * channel and state are both ints; refreshTasks takes neither.
         */
        void loadTasks(int channel, int state);

        void refreshTasks();
    }

    interface View extends BaseView {
        void showLoading();
        void showTasks(List<SwitchChannelTaskBen.TasksEntity> tasks);
        void showError(String message);
        /**
         * Emptiness is reported separately from showTasks and showTaskCount.
         */
        void setEmptyState(boolean empty);
        void showTaskCount(int taskCount);
        void hideLoading();
    }
}
