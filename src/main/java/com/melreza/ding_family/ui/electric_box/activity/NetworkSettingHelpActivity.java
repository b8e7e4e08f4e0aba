/*
 * Shows a help screen with the "my electric box" toolbar title. Its click handler either closes
 * the screen or opens NetworkSettingActivity. It has no presenter and keeps no state.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.UiUtil;

public class NetworkSettingHelpActivity extends AbsBaseActivity {

    @Override protected int getLayoutId() {
        return R.layout.activity_network_setting_help;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(UiUtil.getString(R.string.my_electric_box));
    }

    @OnClick({R.id.iv_left, R.id.btn_add})
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_add:
                // No extras are passed, so mode stays null in NetworkSettingActivity. This screen
                // is not finished, so back returns to it.
                ActUtil.startActivity(this,NetworkSettingActivity.class);
            break;
            default:
                break;
        }
    }

}
