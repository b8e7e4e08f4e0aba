/*
 * Loads message lists for a monitor and passes them to the view. The list can be unfiltered,
 * filtered by channel, or filtered by channel and alarm type. It also loads the list of alarm
 * types. The three message loaders differ only in which ApiService query they call, and each
 * passes the raw JSON string to bindMessageBoxResult. Every request reads the token and uid from
 * SpUtil when it is made. From construction on, the presenter also listens on RxBus: the string
 * "iv_right" reloads the alarm types, and each EquipmentMessageBen posted there is handed to the
 * view.
 */
package com.melreza.ding_family.contract.presenter;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.ChannelEquipmentContract;
import com.melreza.ding_family.model.entity.EquipmentMessageBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;
import com.melreza.ding_family.model.entity.ResultBean;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.model.http.exception.ApiException;
import com.melreza.ding_family.util.GsonUtil;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.RetrofitUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.UiUtil;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ChannelEquipmentPresenter extends RxPresenter<ChannelEquipmentContract.View>
        implements ChannelEquipmentContract.Presenter {

    private ApiService apiService;

    @Inject
    public ChannelEquipmentPresenter(ApiService apiService) {
        this.apiService = apiService;

        // Both bus handlers call view directly, so events that arrive before a view is attached
        // reach a null view.
        subscribeToBus();
    }

    private void subscribeToBus() {
        // Only the exact string "iv_right" reacts; other String events on the bus pass through
        // this handler without effect.
        addSubscription(RxBus.getInstance().toObservable(String.class).compose(RxUtil.ioToMainTransformer()).subscribe(s -> {
            if (s.equals("iv_right")) {
                loadAlarmTypes();
            }
        }));

        // Every EquipmentMessageBen posted on the bus is forwarded unchanged; there is no
        // filtering by monitor or channel.
        addSubscription(RxBus.getInstance().toObservable(EquipmentMessageBen.class).compose(RxUtil.ioToMainTransformer()).subscribe(equipmentMessageBen -> {
            view.onEquipmentMessage(equipmentMessageBen);
        }));
    }

    @Override
    public void loadMessages(int contentId) {
        // The uid is not a parameter; the stored current monitor in SpUtil decides whose messages
        // are loaded.
        bindMessageBoxResult(apiService.getMessages(SpUtil.getToken(), contentId, SpUtil.getUId()));
    }

    @Override
    public void loadChannelMessages(int contentId, int channelNumber) {
        bindMessageBoxResult(apiService.getMessagesWithFilter(SpUtil.getToken(), contentId, SpUtil.getUId(), channelNumber));
    }

    @Override
    public void loadChannelMessagesOfType(int contentId, int channelNumber, int alarmType) {
        bindMessageBoxResult(apiService.getMessagesWithFilters(SpUtil.getToken(), contentId, SpUtil.getUId(), channelNumber, alarmType));
    }

    @Override
    public void loadAlarmTypes() {
        addSubscription(apiService.getAlarmTypes(SpUtil.getToken(), SpUtil.getUId())
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(entity -> view.showAlarmTypes(entity), RetrofitUtil::handleNetworkError));
    }

    /**
     * Parses the body before the shared result check. Code 1 with messages becomes a
     * MessageBoxBen. Code 1 without messages becomes an error. Any other code becomes a plain
     * ResultBean for resultTransformer to judge. Example: {"code":1,"messages":[]} gives
     * ApiException(-1), and the view shows load_data_empty.
     */
    public void bindMessageBoxResult(Observable<String> messageObservable) {
        addSubscription(messageObservable
                .flatMap(result -> {
                    Observable<ResultBean> observable = null;
                    ResultBean bean = null;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt throws JSONException when "code" is missing or not numeric, which
                        // sends the flow to the catch below.
                        switch (jsonObject.getInt("code")) {
                            case 1:
                                // an empty or absent message list is reported as ApiException(-1)
                                JSONArray messages = jsonObject.optJSONArray("messages");
                                if (messages != null && messages.length() > 0)
                                    bean = GsonUtil.fromJson(result, MessageBoxBen.class);
                                else {
                                    observable = Observable.error(new ApiException(-1));
                                }
                                break;
                            default:
                                bean = GsonUtil.fromJson(result, ResultBean.class);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        observable = Observable.error(e);
                    }
                    // Each path assigns either observable or bean, so the flatMap emits a single
                    // value or a single error.
                    return observable != null ? observable : Observable.just(bean);
                })
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.resultTransformer())
                .subscribe(resultBen -> {
                    view.showMessages((MessageBoxBen) resultBen);
                }, error -> {
                    // Only the -1 code raised above for an empty list gets the empty-data text.
                    // Every other error goes to the general network handler and is logged.
                    if (error instanceof ApiException && ((ApiException) error).code == -1)
                        view.showError(UiUtil.getString(R.string.load_data_empty));
                    else {
                        RetrofitUtil.handleNetworkError(error);
                        LogUtil.debugText(error.getMessage());
                    }
                }));
    }

}
