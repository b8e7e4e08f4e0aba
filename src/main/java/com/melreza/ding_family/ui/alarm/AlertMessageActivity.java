/*
 * Hosts the alarm message screen: it places AlertMessageFragment in the fl_layout container and
 * provides the toolbar for whichever fragment is shown. The right filter icon only posts the
 * string "iv_right" on RxBus for subscribers to handle. The back icon either pops back from
 * ChannelEquipmentFragment or leaves the screen. On opening, Contant.messageSwitch is set to 1 and
 * existing notifications are cleared.
 */
package com.melreza.ding_family.ui.alarm;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.base.AbsBaseActivity;
import com.melreza.ding_family.ui.alarm.fragment.AlertMessageFragment;
import com.melreza.ding_family.ui.alarm.fragment.ChannelEquipmentFragment;
import com.melreza.ding_family.util.RxBus;

/**
 * 报警信息界面
 */
public class AlertMessageActivity extends AbsBaseActivity{

    @Bind(R.id.iv_right)
    public ImageView iv_right;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.alarm_info));
        //打开报警消息界面
        replaceFragment(R.id.fl_layout,AlertMessageFragment.newInstance());

        //取消通知
        Contant.messageSwitch = 1;
        // Every notification this app has posted is cancelled, not only alarm ones.
        NotificationManager notifyManager = (NotificationManager) currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.cancelAll();
    }

    @Override
    @OnClick({R.id.iv_left,R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                goBack();
                break;
            case R.id.iv_right://筛选
                RxBus.getInstance().post("iv_right");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_message;
    }

    @Override
    public void goBack() {
        //找到子fragment的ChannelEquipmentFragment界面
        ChannelEquipmentFragment channelEquipmentFragment = findFragment(ChannelEquipmentFragment.class);
        // When ChannelEquipmentFragment is found, back hides the filter icon and pops a fragment
        // instead of closing the activity.
        if (channelEquipmentFragment!=null){//通道设备界面
            setRightIconVisible(false);
            popFragment();
        }else {
            finish();
            Contant.messageSwitch = 0;
        }
    }

    /**
     * Also resets the icon image to the filter drawable on each call, whether the icon is shown or
     * hidden.
     */
    public void setRightIconVisible(boolean isVisibility) {
        iv_right.setVisibility(isVisibility?View.VISIBLE:View.GONE);
        iv_right.setImageResource(R.drawable.iv_alarm_screen);//筛选资源
    }
}
