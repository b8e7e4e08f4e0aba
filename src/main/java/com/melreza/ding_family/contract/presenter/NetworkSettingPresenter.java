/*
 * Passes device replies and Wi-Fi selections from the app-wide RxBus to the network-setting view,
 * and can hide the progress indicator after a delay. The constructor subscribes to two event
 * types. Message events with code 1 carry a byte array, which parseResponse checks for a leading
 * 0xff and then dispatches on its fourth byte. EquipmentItem events have their name shown as the
 * Wi-Fi name. Every subscription is registered through addSubscription.
 */
package com.melreza.ding_family.contract.presenter;

import android.text.TextUtils;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.RxPresenter;
import com.melreza.ding_family.contract.NetworkSettingContract;
import com.melreza.ding_family.model.entity.EquipmentItem;
import com.melreza.ding_family.model.entity.Message;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.Tool;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public class NetworkSettingPresenter extends RxPresenter<NetworkSettingContract.View> implements NetworkSettingContract.Presenter {

    @Inject
    public NetworkSettingPresenter() {
        // Subscribing here means events are handled from construction on, before a view may be
        // attached, which is why the EquipmentItem handler checks view for null.
        subscribeEvents();
    }

    public void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(Message.class)
                .filter(mesage -> mesage.getCode() == 1)
                .subscribe(message -> {
                    // The object is cast to byte[] without a type check, so a code-1 Message must
                    // carry a byte array.
                    Tool.printBytes((byte[]) message.getObject());
                    parseResponse((byte[]) message.getObject());
                }));
        addSubscription(RxBus.getInstance().toObservable(EquipmentItem.class).subscribe(equipmentItem -> {
            if (view != null) {
                // TextUtils.isEmpty is true for both null and "", so either case shows the empty
                // string.
                view.showWifiName(TextUtils.isEmpty(equipmentItem.getName()) ? "" : equipmentItem.getName());
            }
        }));
    }

    /**
     * 解析回包格式
     */
    private void parseResponse(byte[] datas) {

        // Bytes are masked with 0xff to read them unsigned, e.g. (byte)0xff is -1 and becomes 255.
        // A reply shorter than 4 bytes is dropped.
        if (datas.length < 4) return;
        int start = datas[0] & 0x00ff;
        if (start != 255) {
            ToastUtil.showToast("收到的数据不是0xff开头,丢弃!");
            return;
        }

        // The reply type is the byte at index 3, read unsigned; for example 0x81 reads as 129 and
        // 0x82 as 130.
        int response_type = datas[3] & 0x00ff;

        switch (response_type) {
            // Reply type 129 ends the search. The Wi-Fi list goes to the view only when
            // it is non-empty.
            case 129:

                view.hideProgress();

                ArrayList<EquipmentItem> equipmentItems = Tool.parseEquipments(datas);
                if (equipmentItems.size() != 0) {
                    view.showWifiList(equipmentItems);
                }
                break;

            case 130:
                // The first flag is checked first, so a 0 there wins over the second flag. Only
                // when both flags are 1 is the end message shown, and any other pair, such as 1
                // and 2, shows nothing.
                int[] resultStatus = Tool.parseResult(datas);

                if (resultStatus[0] == 0)
                    view.showConfigResult(R.string.no_ssid);
                else if (resultStatus[1] == 0)
                    view.showConfigResult(R.string.error_pasd_length);
                else if (resultStatus[0] == 1 && resultStatus[1] == 1)
                    view.showConfigResult(R.string.confing_end);

                break;

        }


    }

    @Override
    public void hideProgressLater() {


        // The timer emits once after three seconds on RxJava's default computation scheduler, and
        // that single emission calls view.hideProgress.
        addSubscription(Observable
                .timer(3, TimeUnit.SECONDS)//3秒后回调界面
                .subscribe(aLong -> view.hideProgress()));


    }


}
