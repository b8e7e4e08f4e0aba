package com.melreza.ding_family.ui.electric_box.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.ConnectWifiContract;
import com.melreza.ding_family.contract.presenter.ConnectWifiPresenter;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.weight.RoundProgressBarWidthNumber;

/**
 * Polls for the device. Each wait ends in a connection check and, until bound is set, another
 * wait. It gives up after 60 attempts.
 */
public class ConnectWifiActivity extends BaseActivity<ConnectWifiPresenter> implements ConnectWifiContract.View {

    /**
     * Stays "" when the starting intent has no extras, and is passed to the presenter as it is.
     */
    String mode = "";

    boolean bound;
    @Bind(R.id.progress)
    RoundProgressBarWidthNumber progress;
    @Bind(R.id.tv_connect)
    TextView tvConnect;


    /**
     * Also used as the progress value, so the bar climbs one step per attempt before the final
     * jump to 100.
     */
    int attemptCount = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(UiUtil.getString(R.string.try_connecting_to_your_device));
        readModeFromIntent();
        presenter.waitForNextCheck();
    }

    private void readModeFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null ){
            mode = bundle.getString("mode");
        }
    }

    @Override
    @OnClick({R.id.iv_left, R.id.progress})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.progress:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_wifi;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onWifiConnected() {
        bound = true;
        progress.setProgress(100);
        presenter.sendMonitorUid(mode);
        tvConnect.setText(R.string.device_modification_success);
        ToastUtil.showToast(getString(R.string.device_modification_success));
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
        // Once bound, this is the answer of sendMonitorUid: the screen closes only now.
        if (bound) {
            finish();
        }
    }

    @Override
    public void showConnectFailure(String message) {
        ToastUtil.showToast(message);
        bound = true;
        // Keeps a success text already set by onWifiConnected and shows the failure text only
        // otherwise.
        if (!TextUtils.equals(UiUtil.getString(R.string.device_modification_success),tvConnect.getText().toString())) {
            tvConnect.setText(R.string.device_modification_failed);
        }
    }

    @Override
    public void showAttemptProgress() {
        progress.setProgress(attemptCount);
    }

    @Override
    public void onNextCheck() {
        attemptCount++;
        // On the 61st call polling stops, and no further check or wait is started.
        if(attemptCount > 60){
            progress.setProgress(100);
            ToastUtil.showToast(getString(R.string.the_device_failed_to_bind));
        }else{
            presenter.checkConnection(mode);
            // Once bound, this round's check is still made, but the wait loop ends.
            if(!bound){
                presenter.waitForNextCheck();
            }
        }
    }
}
