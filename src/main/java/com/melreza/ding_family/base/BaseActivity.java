/*
 * Base for the screens that have a presenter. It fills AbsBaseActivity's onViewBound hook to
 * inject and attach the presenter, and detaches the presenter before the base removes the screen
 * from the shared activity list. It also offers static helpers over process-wide state: closing
 * every tracked screen, and one home-key receiver. Because homeWatcher is static, startHomeWatcher
 * and stopHomeWatcher pair up across screens, and a second start does nothing until stop clears
 * the receiver.
 */
package com.melreza.ding_family.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.igexin.sdk.PushManager;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.di.component.ActivityComponent;
import com.melreza.ding_family.di.component.DaggerActivityComponent;
import com.melreza.ding_family.di.module.ActivityModule;
import com.melreza.ding_family.service.IDingService;
import com.melreza.ding_family.util.SpUtil;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Base of the screens with a presenter. Order in onCreate: views bound, initInject, the presenter
 * attached, then initData. Screens without a presenter (splash, boot pages) inject nothing and
 * keep presenter null.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AbsBaseActivity implements BaseView {

    @Inject
    protected T presenter;

    /**
     * Home key watcher, registered on the application context so it outlives the screen that
     * started it.
     */
    private static BroadcastReceiver homeWatcher;
    private static Context homeWatcherContext;

    protected abstract void initInject();

    @Override
    protected void onViewBound(@Nullable Bundle savedInstanceState) {
        // A subclass that injects through getActivityComponent fills presenter here; one that
        // injects nothing leaves it null, and the attach below is skipped.
        initInject();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so a presenter built on RxPresenter cancels its
        // subscriptions and drops the view before the screen leaves the list.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected ActivityComponent getActivityComponent() {
        // A new component is built on every call, each with a fresh ActivityModule for this
        // screen; the ApiService still comes from the app's single AppComponent.
        return DaggerActivityComponent.builder()
                .setAppComponent(App.getInstance().getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .build();
    }

    /**
     * 关闭所有打开的界面
     */
    public static void finishAll() {
        // Loops over a copy so that changes to the list cannot disturb the loop. finish only
        // starts closing a screen, so clear() empties the list at once instead of waiting for each
        // onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            // A screen that is already closing is not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 监听home键: 按下home键时与主界面按返回键一样, 打开推送, 停止长连接服务, 记录应用已在后台
     */
    public static void startHomeWatcher(Context context) {
        if (homeWatcher != null) {
            return;
        }
        // Registered on the application context, so the receiver does not hold the screen passed
        // in.
        Context appContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeWatcher = new HomeWatcherReceiver();
        // Context.RECEIVER_NOT_EXPORTED is only present from API 33 on; older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(homeWatcher, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(homeWatcher, filter);
        }
        // Kept so that stopHomeWatcher unregisters from the same context the receiver was
        // registered on.
        homeWatcherContext = appContext;
    }

    public static void stopHomeWatcher() {
        if (homeWatcher == null) {
            return;
        }
        try {
            homeWatcherContext.unregisterReceiver(homeWatcher);
        } catch (IllegalArgumentException ignore) {
            // already unregistered
        }
        // Clearing both fields lets a later startHomeWatcher register again.
        homeWatcher = null;
        homeWatcherContext = null;
    }

    private static class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String REASON_KEY = "reason";
        private static final String REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "homekey" reason of this system broadcast counts; any other reason is
            // ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && REASON_HOME_KEY.equals(intent.getStringExtra(REASON_KEY))) {
                // Push is turned on before the long-connection service stops, and then the
                // background state is recorded both in SpUtil and in App.pushEnabled.
                PushManager.getInstance().turnOnPush(context);
                context.stopService(new Intent(context, IDingService.class));
                SpUtil.setAppState(true);
                App.pushEnabled = true;
            }
        }
    }
}
