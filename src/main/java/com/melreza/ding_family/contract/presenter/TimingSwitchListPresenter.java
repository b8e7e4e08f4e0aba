package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.TimingSwitchListContract;
import com.melreza.ding_family.model.entity.SwitchChannelTaskBen;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import javax.inject.Inject;

/**
 * Presenter for the timing-switch list. It reacts to bus events as well as to its own requests.
 */
public class TimingSwitchListPresenter extends RxPresenter<TimingSwitchListContract.View> implements TimingSwitchListContract.Presenter {
    private ApiService apiService;

    @Inject
    public TimingSwitchListPresenter(ApiService apiService) {
        this.apiService = apiService;
        // Subscribed in the constructor, so bus events are handled for as long as the presenter's
        // subscriptions live.
        observeRefreshEvents();
    }

    private void observeRefreshEvents() {
        // Any String on the bus lands here. The refresh text reloads the tasks and the complete text
        // sets delete mode. Every other string, including "finish", clears delete mode.
        addSubscription(RxBus.getInstance().toObservable(String.class).compose(RxUtil.ioToMainTransformer()).subscribe(s -> {
            if (s.equals(UiUtil.getString(R.string.refresh))) {
                view.reloadTasks();
            } else if(s.equals(UiUtil.getString(R.string.complete))){
                view.setDeleteMode(true);
            }else{
                view.setDeleteMode(false);
            }
        }));
    }

    @Override
    public void refreshTasks() {
        // The task list shown is ben.tasks from the response, after resultTransformer.
        addSubscription(apiService.getTimingTasks(SpUtil.getToken()).compose(RxUtil.ioToMainTransformer()).compose(RxUtil.resultTransformer()).subscribe((ben)->{
            view.showTasks(ben.tasks);
        }, RetrofitUtil::handleNetworkError));
    }

    @Override
    public void deleteTask(int taskId, int position) {
        // This sends deleteTask with a body built from the task id. A refusal (code other than 1)
        // becomes an ApiException through resultTransformer, so the row stays.
        addSubscription(apiService.deleteTask(SpUtil.getToken(), RetrofitUtil.toJsonRequestBodyExcluding(new SwitchChannelTaskBen.TasksEntity(taskId), "channel_number","switch_number","task_type")).compose(RxUtil.ioToMainTransformer()).compose(RxUtil.resultTransformer()).subscribe((bean) -> {
            view.removeTask(position);
            view.showMessage(bean.message);
        }, e -> {
            // hideDeleteProgress runs first on every error path.
            view.hideDeleteProgress();
            // An ApiException with code 0 shows only the server message. Any other error shows the
            // delete-failed text and is also passed to handleNetworkError.
            if (e instanceof ApiException && ((ApiException) e).code == 0) {
                view.showMessage(e.getMessage());
            } else {
                view.showMessage(UiUtil.getString(R.string.delete_tast_fail));
                RetrofitUtil.handleNetworkError(e);
            }
        }));
    }

}
