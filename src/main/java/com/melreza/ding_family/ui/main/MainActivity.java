/*
 * Hosts the home screen, a grid of eight CardView tiles, each opening its own feature activity
 * after a short scale animation on the tapped tile. On start it hides the system bar, asks the
 * injected MainPresenter to load the current monitor, starts IDingService, begins the home-key
 * watcher and checks for an update. onNewIntent repeats the last three of those steps. The back
 * key does not finish the activity: it turns on push, stops IDingService, records the app state
 * and sends the task to the background.
 */
package com.melreza.ding_family.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.MainContract;
import com.melreza.ding_family.contract.presenter.MainPresenter;
import com.melreza.ding_family.service.IDingService;
import com.melreza.ding_family.ui.alarm.AlertMessageActivity;
import com.melreza.ding_family.ui.ammeter.AmmeterActivity;
import com.melreza.ding_family.ui.appliance.activity.MyApplianceActivity;
import com.melreza.ding_family.ui.electric_box.activity.MyElectricBoxActivity;
import com.melreza.ding_family.ui.personal.PersonalActivity;
import com.melreza.ding_family.ui.realtime.RealTimeSituationActivity;
import com.melreza.ding_family.ui.remote_switch.RemoteSwitchActivity;
import com.melreza.ding_family.ui.timing.TimingSwitchActivity;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.SystemBarVisibleUtil;
import com.melreza.ding_family.util.UpdateUtil;
import com.igexin.sdk.PushManager;

/**
 * The binder and the members injector assign these fields directly from the same package, so they
 * must not be made private.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    @Bind(R.id.rl_my_electrical)
    CardView rl_my_electrical;
    @Bind(R.id.rl_alarm_information)
    CardView rl_alarm_information;
    @Bind(R.id.rl_my_electric_box)
    CardView rl_my_electric_box;
    @Bind(R.id.rl_timing_switch)
    CardView rl_timing_switch;
    @Bind(R.id.rl_personal)
    CardView rl_personal;
    @Bind(R.id.rl_real_time_situation)
    CardView rl_real_time_situation;
    @Bind(R.id.rl_ammeter)
    CardView rl_ammeter;
    @Bind(R.id.rl_remote_switch)
    CardView rl_remote_switch;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemBarVisibleUtil.hideSystemBar(this);
        presenter.loadCurrentMonitor();
        startService(new Intent(MainActivity.this, IDingService.class));
        startHomeWatcher(this);
        UpdateUtil.checkUpdate(MainActivity.this, null);
        // Display metrics are read only to log the density, e.g. "dpi-->480" on a 480 dpi screen.
        DisplayMetrics displayMetrics = MainActivity.getDisplayMetrics(this);
        LogUtil.debugText("dpi-->" + displayMetrics.densityDpi);
        checkAndroidVersion();
    }

    private void checkAndroidVersion() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion > android.os.Build.VERSION_CODES.KITKAT) {
        }
    }

    /**
     * Fills a new DisplayMetrics from the default display of the window service; being static, it
     * works with any Context.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * onNewIntent reaches the existing instance without running initData again, so the service
     * start, home watcher and update check are redone here, but the system bar and monitor loading
     * are not. Restarting IDingService pairs with the back-key path, which stops it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startService(new Intent(MainActivity.this, IDingService.class));
        startHomeWatcher(this);
        UpdateUtil.checkUpdate(MainActivity.this, null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Starts true, so every back-key event, whether down, repeat or up, is consumed and never
        // reaches the default handling that would finish the activity.
        boolean consume = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int action = event.getAction();
            int repeatCount = event.getRepeatCount();
            // Only the first down event acts; key repeats and the up event are swallowed, so one
            // press runs this block once.
            if (action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                // IDingService is stopped and push is turned on, with both the stored app state
                // and App.pushEnabled set true; moveTaskToBack then keeps this activity alive in
                // the background instead of destroying it.
                PushManager.getInstance().turnOnPush(this);
                stopService(new Intent(MainActivity.this, IDingService.class));
                SpUtil.setAppState(true);
                App.pushEnabled = true;
                moveTaskToBack(true);
            }
        } else {
            consume = super.dispatchKeyEvent(event);
        }
        return consume;
    }

    @OnClick({R.id.rl_my_electrical, R.id.rl_alarm_information, R.id.rl_my_electric_box,
            R.id.rl_personal, R.id.rl_real_time_situation, R.id.rl_remote_switch,
            R.id.rl_timing_switch, R.id.rl_ammeter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_electrical://我的电器
                startActivityWithAnimation(rl_my_electrical, MyApplianceActivity.class);
                break;
            case R.id.rl_alarm_information://报警信息
                startActivityWithAnimation(rl_alarm_information, AlertMessageActivity.class);
                break;
            case R.id.rl_my_electric_box://我的电盒
                startActivityWithAnimation(rl_my_electric_box, MyElectricBoxActivity.class);
                break;
            case R.id.rl_personal://个人中心
                startActivityWithAnimation(rl_personal, PersonalActivity.class);
                break;
            case R.id.rl_real_time_situation://实时状况
                startActivityWithAnimation(rl_real_time_situation, RealTimeSituationActivity.class);
                break;
            case R.id.rl_remote_switch://远程开关
                startActivityWithAnimation(rl_remote_switch, RemoteSwitchActivity.class);
                break;
            case R.id.rl_timing_switch://定时开关
                startActivityWithAnimation(rl_timing_switch, TimingSwitchActivity.class);
                break;
            case R.id.rl_ammeter://电表
                startActivityWithAnimation(rl_ammeter, AmmeterActivity.class);
                break;
        }
    }

    /**
     * Scales the view from 0.9 to 1.0 over 90 ms at constant speed and starts the target only in
     * onAnimationEnd, so the screen opens after the tile is back at full size.
     */
    public void startActivityWithAnimation(final View v, final Class target) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.9f, 1.0f).setDuration(90);
        valueAnimator.start();
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Each frame sets X and Y scale to the same value, e.g. 0.95 halfway through.
        valueAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            v.setScaleX(value);
            v.setScaleY(value);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ActUtil.startActivity(MainActivity.this, target);
            }
        });
    }

}
