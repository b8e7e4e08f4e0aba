/*
 * Lets the user search for an electrical box and send it WiFi settings through the UDP search and
 * send threads. initData takes a multicast lock and starts a search thread, plus a send thread
 * built around that search thread. Each click reads a port from the tv_port label, points the
 * search thread at that port, and enqueues either a search request or a WiFi name and password
 * config. The presenter answers through showWifiList, showConfigResult and hideProgress. onDestroy
 * stops both threads and releases the lock.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.app.ProgressDialog;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.NetworkSettingContract;
import com.melreza.ding_family.contract.presenter.NetworkSettingPresenter;
import com.melreza.ding_family.model.entity.EquipmentItem;
import com.melreza.ding_family.model.udp.concurrent.SearchSSID;
import com.melreza.ding_family.model.udp.concurrent.SendMsgThread;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.DialogUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.Tool;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;

public class NetworkSettingActivity extends BaseActivity<NetworkSettingPresenter> implements NetworkSettingContract.View {

    @Bind(R.id.et_wifi_name) EditText et_wifi_name;
    @Bind(R.id.et_wifi_password) EditText et_wifi_password;

    /**
     * Acquired in startSearching and released in onDestroy, so multicast packets can be received
     * only while this screen exists.
     */
    private WifiManager.MulticastLock multicastLock;
    private SearchSSID searchThread;
    private SendMsgThread sendThread;
    private ProgressDialog progressDialog;
    private AlertDialog confirmDialog;
    /**
     * Read from the "mode" extra and null when there are no extras. It is passed unchanged to
     * ConnectWifiActivity.
     */
    private String mode;
    @Bind(R.id.tv_port) TextView tv_port;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The threads start here, before any click can call setPort or enqueue on them.
        startSearching();
        loadExtras();
    }

    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mode = bundle.getString("mode");
        }
    }

    /**
     * 开始搜索wifi列表
     */
    private void startSearching() {
        WifiManager wifimanager = (WifiManager) getApplication().getApplicationContext().getSystemService(WIFI_SERVICE);
        multicastLock = wifimanager.createMulticastLock("fawifi");
        multicastLock.acquire();
        // Created only here. It is shown on a search click and dismissed by hideProgress or
        // onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Search...");
        searchThread = new SearchSSID(this);
        searchThread.start();
        sendThread = new SendMsgThread(searchThread);
        sendThread.start();
    }

    @OnClick({R.id.iv_left, R.id.iv_wifi_list, R.id.tv_add_electrical_box, R.id.ll_port_wifi, R.id.tv_port}) @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_wifi_list:
                int port = getPort();
                // -1 means the label holds no usable port, so nothing is sent and the dialog is
                // not shown.
                if(port==-1)
                {
                    ToastUtil.showToast(UiUtil.getString(R.string.port_not_null));
                    return;
                }
                progressDialog.show();
                // The port is set before the request is enqueued, so the search thread already
                // uses the chosen port when the request is sent.
                searchThread.setPort(port);  //开启端口
                sendThread.enqueue(Contant.SEARCH_REQUEST);
                presenter.hideProgressLater();
                break;

            case R.id.tv_add_electrical_box://发送wifi配置信息给电箱
                int newPort = getPort();
                if(newPort==-1){
                    ToastUtil.showToast(UiUtil.getString(R.string.port_not_null));
                    return;
                }
                searchThread.setPort(newPort);  //开启新设置的端口
                // Name and password are read exactly as typed, including empty text. Only the port
                // is validated.
                byte[] bytes = Tool.buildWifiConfig(et_wifi_name.getText().toString(), et_wifi_password.getText().toString(), 0);
                sendThread.enqueue(bytes);
                break;

            case R.id.tv_port:
                EditText portValueText = new EditText(this);
                // -1 becomes empty text, so the dialog opens blank. For the label "端口8080" it
                // opens with "8080".
                String portStr = (getPort()==-1) ? "" : String.valueOf(getPort());
                portValueText.setText(portStr);
                if (!"".equals(portStr)) {
                    // Puts the cursor after the existing digits so the user can edit the end of
                    // the number.
                    portValueText.setSelection(portStr.length());
                }
                confirmDialog = DialogUtil.buildPortDialog(this, portValueText, (dialog, which) -> {
                    String portValue = portValueText.getText().toString();
                    // The label changes only for non-empty input. Non-digit input such as "abc" is
                    // still accepted here, and getPort later returns -1 for "端口abc".
                    if (TextUtils.isEmpty(portValue)) {
                        ToastUtil.showToast(getString(R.string.port_not_null));
                    } else {
                        // The "端口" prefix must stay, because getPort splits the label on "口".
                        tv_port.setText("端口"+portValue);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the port from the label. For example, "端口8080" splits into ["端", "8080"] and gives
     * 8080. With no number after "口", or one too long to read, it returns -1.
     */
    private int getPort()
    {
        String[] array = tv_port.getText().toString().split("口");
        // Limiting the port to 9 digits keeps parseInt in int range: 999999999 is below
        // Integer.MAX_VALUE.
        if(array.length>=2&&array[1].matches("\\d{1,9}"))
            return Integer.parseInt(array[1]);
        else
            return -1;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_network_setting;
    }

    @Override public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void showConfigResult(int messageId) {
        ToastUtil.showToast(UiUtil.getString(messageId));
        // messageId is a string resource id. Only the end-of-configuration message moves on to
        // ConnectWifiActivity, carrying mode.
        if(messageId == R.string.confing_end){
            ActUtil.startWithExtra(this,ConnectWifiActivity.class,mode);
        }
    }

    @Override
    public void showWifiList(ArrayList<EquipmentItem> datas) {
        // The whole list goes in as one Serializable under the key "mode". This is the same key
        // other screens use for a string extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", datas);
        ActUtil.startWithBundle(this, WifiListActivity.class, bundle);
    }

    @Override
    public void showWifiName(String name) {
        et_wifi_name.setText(name);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // This relies on startSearching having run in initData, because these fields are set only
        // there. The lock is released, both threads are told to stop, and the search thread is
        // closed.
        multicastLock.release();
        sendThread.setRunning(false);
        searchThread.setRunning(false);
        searchThread.close();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }
}
