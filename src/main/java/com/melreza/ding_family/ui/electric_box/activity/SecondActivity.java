/*
 * Takes a device id either from a camera scan or from typed text, and submits it to the presenter.
 * initData mounts a capture fragment in fl_my_container and requests camera permission, closing
 * the screen if the user refuses. Each scan result fills et_id and restarts the preview through
 * ZxingUtil. Submitting a non-empty id calls addMonitor. The presenter replies through
 * openWifiSetup, which opens SettingWifiActivity with the id, showMessage, or onMonitorConnected,
 * which closes the screen.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.SecondContract;
import com.melreza.ding_family.contract.presenter.SecondPresenter;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.util.ZxingUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class SecondActivity extends BaseActivity<SecondPresenter> implements SecondContract.View {

    @Bind(R.id.et_id) EditText et_id;
    private CaptureFragment captureFragment;
    public static boolean isRunning=false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(UiUtil.getString(R.string.scan_it));
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // The layout and callback are set before the transaction commits, so the fragment has both
        // by the time it starts scanning.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();


        // If permission is denied, the screen finishes instead of showing a camera view it cannot
        // use.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        LogUtil.debugText("已经允许摄像头权限");
                    } else {
                        finish();
                    }
                });
    }

    /**
     * Starts empty and is set only when tv_enter is clicked.
     */
    private String uid = "";

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // A scan overwrites any typed id but does not submit it. Submitting still needs
            // tv_enter.
            et_id.setText(result);
            ZxingUtil.restartPreview(captureFragment,300);
            ToastUtil.showToast(getString(R.string.scant_it_success));
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast(getString(R.string.scant_it_failed));
            // The preview restarts after both success and failure, so scanning continues either
            // way.
            ZxingUtil.restartPreview(captureFragment,300);
        }
    };

    @OnClick({R.id.tv_enter,R.id.iv_left, R.id.ll_add}) @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_enter:
                // uid is kept in a field so openWifiSetup can forward the submitted id.
                uid = et_id.getText().toString();
                // isEmpty checks only length, so a blank such as " " still reaches addMonitor.
                if (TextUtils.isEmpty(uid)) {
                    ToastUtil.showToast(getString(R.string.uid_do_not_empty));
                }else {
                    presenter.addMonitor(uid);
                }
                break;

            default:
                break;
        }
    }
    @Override protected int getLayoutId() {
        return R.layout.activity_second;
    }

    @Override protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override public void openWifiSetup() {
        ToastUtil.showToast("去设置wifi");
        // The id submitted last goes to SettingWifiActivity through the same startWithExtra helper
        // that other screens use for mode.
        ActUtil.startWithExtra(this, SettingWifiActivity.class,uid);
    }

    @Override public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override public void onMonitorConnected() {
        finish();
    }
}
