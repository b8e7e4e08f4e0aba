/*
 * Loads alarm data for the device whose uId is stored in SpUtil. Alarm types arrive typed and go
 * straight to the view, while the full alarm list and the per-type list both come back as raw JSON
 * text and share handleResponse. handleResponse reads the code field itself, chooses the class
 * Gson should build, runs RxUtil.resultTransformer over the result, and maps an empty message list
 * to a dedicated empty-data message.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.AlarmInformationContract;
import com.melreza.ding_family.model.entity.MessageBoxBen;
import com.melreza.ding_family.model.entity.ResultBean;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.util.GsonUtil;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class AlarmInformationPresenter extends RxPresenter<AlarmInformationContract.View> implements AlarmInformationContract.Preseter{

    private ApiService apiService;

    @Inject
    AlarmInformationPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadAlarmTypes() {
        // Unlike the message loads, this reply is typed by the API and passes
        // RxUtil.resultTransformer directly.
        addSubscription(apiService.getAlarmTypes(SpUtil.getToken(), SpUtil.getUId())
        .compose(RxUtil.ioToMainTransformer())
        .compose(RxUtil.resultTransformer())
        .subscribe(ben -> view.showAlarmTypes(ben), RetrofitUtil::handleNetworkError));
    }

    @Override
    public void loadAlarmsOfType(int contentId, int alarmType) {
        // Same pipeline as loadAlarms, with alarmType as an extra request argument.
        handleResponse(apiService.getAlarmMessagesByType(SpUtil.getToken(), contentId, SpUtil.getUId(), alarmType));
    }

    public void handleResponse(Observable<String> t) {
        // The parse step follows RxUtil.ioToMainTransformer, so it runs on whatever thread that
        // transformer delivers on; onNext casts to MessageBoxBen, the class built for code 1.
        addSubscription(t
        .compose(RxUtil.ioToMainTransformer())
        .flatMap(new Func1<String, Observable<ResultBean>>() {
            @Override
            public Observable<ResultBean> call(String json) {
                ResultBean bean = null;
                try {
                    JSONObject obj = new JSONObject(json);
                    switch (obj.getInt("code")) {
                        // With code 1, a non-empty messages array parses as MessageBoxBen. An
                        // empty or absent array becomes ApiException(-1).
                        case 1:
                            JSONArray messages = obj.optJSONArray("messages");
                            if (messages != null && messages.length() > 0) {
                                LogUtil.debugText(json);
                                bean = GsonUtil.fromJson(json, MessageBoxBen.class);
                            } else return Observable.error(new ApiException(-1));
                            break;
                        default:
                            // Any other code is parsed as a plain ResultBean and left for
                            // RxUtil.resultTransformer to judge.
                            bean = GsonUtil.fromJson(json, ResultBean.class);
                            break;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON ends the stream with the JSONException.
                    e.printStackTrace();
                    return Observable.error(e);
                }
                // Reached only after a parse, since the empty and malformed cases return earlier.
                return Observable.just(bean);
            }
        })
        .compose(RxUtil.resultTransformer())
        .subscribe(bean -> view.showMessages((MessageBoxBen) bean), e -> {
            // -1 is the code raised above for an empty messages array. Every other error goes to
            // RetrofitUtil.handleNetworkError and is logged.
            if (e instanceof ApiException && ((ApiException) e).code == -1)
                view.showErrorMessage(UiUtil.getString(R.string.load_data_empty));
            else{
                RetrofitUtil.handleNetworkError(e);
                LogUtil.debugText(e.getMessage());
            }
        }));
    }

    @Override
    public void loadAlarms(int contentId) {
        handleResponse(apiService.getAlarmMessages(SpUtil.getToken(), contentId, SpUtil.getUId()));
    }


}
