/*
 * Backs the timed-switch editor: it loads a device's channels, saves new or edited channel tasks,
 * and fills the three cascading lists of a day, hour and minute picker. Both save methods post to
 * saveChannelTask and end in submitTask. loadSingleTimeOptions rebuilds the caller's lists in
 * place and only then asks the view to show the picker.
 */
package com.melreza.ding_family.contract.presenter;

import android.text.TextUtils;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.AddTimingSwitchContract;
import com.melreza.ding_family.model.entity.ChannelTasks;
import com.melreza.ding_family.model.entity.ProvinceBean;
import com.melreza.ding_family.model.entity.ResultBean;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import rx.Observable;

public class AddTimingSwitchPresenter extends RxPresenter<AddTimingSwitchContract.View> implements AddTimingSwitchContract.Presenter {
    private ApiService apiService;

    @Inject
    AddTimingSwitchPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadChannels(String uId) {
        // A null or empty uId shows an error and sends no request.
        if (TextUtils.isEmpty(uId)) view.showMessage(UiUtil.getString(R.string.not_get_emp_uid));
        else addSubscription(apiService.getRemoteSwitch(SpUtil.getToken(), uId)
        .compose(RxUtil.ioToMainTransformer())
        .compose(RxUtil.resultTransformer())
        .subscribe(entity -> view.showChannels(entity.channels), RetrofitUtil::handleNetworkError));
    }

    @Override
    public void addTimingTask(int channel, String time, int switchNumber, int taskType, String name) {
        // The new task is serialized without task_id, while updateTimingTask includes its taskId,
        // so the one endpoint gets an id only for edits.
        submitTask(apiService.saveChannelTask(SpUtil.getToken(), RetrofitUtil.toJsonRequestBodyExcluding(new ChannelTasks(SpUtil.getUId(), channel, switchNumber, time, taskType, name), "task_id")));
    }

    /**
     * Runs a save through RxUtil.resultTransformer, then shows the reply message before calling
     * view.onTaskSaved.
     */
    private void submitTask(Observable<ResultBean> t) {
        addSubscription(t.compose(RxUtil.ioToMainTransformer())
        .compose(RxUtil.resultTransformer())
        .subscribe(bean -> {
            view.showMessage(bean.message);
            view.onTaskSaved();
        }, RetrofitUtil::handleNetworkError));
    }

    @Override
    public void loadSingleTimeOptions(ArrayList<ProvinceBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {

        // Clearing first keeps the three lists aligned by index: day d in options1 pairs with
        // options2[d] and options3[d], seven entries each.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        Calendar c = Calendar.getInstance();
        // The picker starts one minute from now; at 14:59, c becomes 15:00, so first-day hours
        // start at 15 and minutes at 00.
        c.add(Calendar.MINUTE, 1);

        options1Items.add(new ProvinceBean(0, "今天", "描述部分", "其他数据"));
        options1Items.add(new ProvinceBean(1, "明天", "描述部分", "其他数据"));
        options1Items.add(new ProvinceBean(2, "后天", "描述部分", "其他数据"));
        // Together with one day per loop pass, entries 3 to 6 are three to six days ahead; from
        // March 30 they read April 2 to April 5, with MONTH made 1-based.
        c.add(Calendar.DAY_OF_MONTH, 2);
        for (int i = 3; i < 7; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DAY_OF_MONTH);
            options1Items.add(new ProvinceBean(i, month + "月" + date + "日", "描述部分", "其他数据"));
        }
        ArrayList<String> hours = new ArrayList<>();
        // Only day fields have moved since the minute was added, so this is still the hour one
        // minute ahead; single digits are zero-padded, so 7 becomes 07.
        for (int i = c.get(Calendar.HOUR_OF_DAY); i < 24; i++)
            hours.add((i < 10 ? ("0" + i) : i) + "");
        ArrayList<String> everyDayHours = new ArrayList<>();
        for (int j = 0; j < 24; j++)
            everyDayHours.add((j < 10 ? ("0" + j) : j) + "");
        // Day 0 gets the shortened hour list; days 1 to 6 share one 24-entry list object.
        options2Items.add(hours);
        options2Items.add(everyDayHours);
        options2Items.add(everyDayHours);
        options2Items.add(everyDayHours);
        options2Items.add(everyDayHours);
        options2Items.add(everyDayHours);
        options2Items.add(everyDayHours);


        ArrayList<String> minutes = new ArrayList<>();
        // First-hour minutes run from c's minute to 59, for example 05 to 59 when the minute is 5.
        for (int i = c.get(Calendar.MINUTE); i < 60; i++) minutes.add((i < 10 ? ("0" + i) : i) + "");
        ArrayList<String> everyDayMinutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) everyDayMinutes.add((i < 10 ? ("0" + i) : i) + "");

        ArrayList<ArrayList<String>> firstDayMinutes = new ArrayList<>();
        firstDayMinutes.add(minutes);
        // Index 0 is the first-day minute list. Each later first-day hour then gets the shared
        // 60-minute list, so the table has one entry per hour in hours.
        for (int i = c.get(Calendar.HOUR_OF_DAY) + 1; i < 24; i++) firstDayMinutes.add(everyDayMinutes);
        ArrayList<ArrayList<String>> everyDayMinutesArr = new ArrayList<>();
        for (int i = 0; i < 24; i++) everyDayMinutesArr.add(everyDayMinutes);
        options3Items.add(firstDayMinutes);
        // Each of the six later days reuses the same table, which maps all 24 hours to one shared
        // 60-minute list.
        for (int i = 0; i < 6; i++) {
            options3Items.add(everyDayMinutesArr);
        }
        view.showSingleTimePicker();

    }

    @Override
    public void updateTimingTask(int channel, String time, int switchNumber, int taskType, String name, int taskId) {
        submitTask(apiService.saveChannelTask(SpUtil.getToken(), RetrofitUtil.toJsonRequestBody(new ChannelTasks(SpUtil.getUId(), channel, switchNumber, time, taskType, name, taskId))));
    }

}
