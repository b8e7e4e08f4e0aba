/*
 * Sends the user to the system WiFi settings and reacts when they come back. A flag set on the
 * settings click makes onRestart show a DialogUtil dialog. Confirming opens NetworkSettingActivity
 * with mode and finishes this screen, while cancelling only clears the flag.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.DialogUtil;
import com.melreza.ding_family.util.UiUtil;

public class SettingWifiActivity extends AbsBaseActivity {

    /**
     * Read from the "mode" extra and null when there are no extras. It is forwarded to
     * NetworkSettingActivity.
     */
    private String mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_wifi;
    }

    /**
     * Set when the settings screen is opened. Either dialog button clears it, so later restarts
     * show no dialog unless settings are opened again.
     */
    boolean returnedFromSettings=false;
    private AlertDialog confirmDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(UiUtil.getString(R.string.network_setting));
        loadExtras();
    }

    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
        mode = bundle.getString("mode");
    }

    @OnClick({R.id.iv_left, R.id.tv_setting_wifi}) @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_wifi:
                // The action string is the value of Settings.ACTION_WIFI_SETTINGS.
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                returnedFromSettings=true;
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the stopped activity comes back, for example on returning from
        // settings. The flag keeps the dialog from appearing after other interruptions.
        if(returnedFromSettings) {
            confirmDialog = DialogUtil.showBoxWifiJoinedDialog(this, (dialog, which) -> {
                ActUtil.startWithExtra(SettingWifiActivity.this, NetworkSettingActivity.class, mode);
                returnedFromSettings=false;
                // Finishing after the start means back from NetworkSettingActivity skips this
                // screen.
                finish();
            }, (dialog, which) -> {
                returnedFromSettings=false;
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from leaking its window once the activity is
        // destroyed.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }
}
