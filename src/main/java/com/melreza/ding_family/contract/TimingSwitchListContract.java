package com.melreza.ding_family.contract;

import com.melreza.ding_family.base.BasePresenter;
import com.melreza.ding_family.base.BaseView;
import com.melreza.ding_family.model.entity.SwitchChannelTaskBen;

import java.util.List;

public interface TimingSwitchListContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * taskId and position are both ints; refreshTasks takes neither.
         */
        void deleteTask(int taskId, int position);

        void refreshTasks();
    }

    interface View extends BaseView {
        void hideDeleteProgress();
        void showTasks(List<SwitchChannelTaskBen.TasksEntity> tasks);
        void showMessage(String message);
        /**
         * Delete mode is set separately from showTasks and removeTask.
         */
        void setDeleteMode(boolean deleteMode);
        void removeTask(int position);
        void reloadTasks();
    }
}
