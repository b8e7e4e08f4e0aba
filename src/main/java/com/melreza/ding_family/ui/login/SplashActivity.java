/*
 * Splash screen that decides where the app starts. After a posted check, it either waits three
 * seconds and routes onward when all four permissions are already granted, or asks for them
 * through a dialog. When the first-launch flag is set, the route goes to BootPageActivity;
 * otherwise it goes to LoginActivity or MainActivity depending on the logged-in flag. Every route
 * finishes the splash screen, and a denied permission closes it without routing.
 */
package com.melreza.ding_family.ui.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.RxUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.SystemBarVisibleUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SplashActivity extends BaseActivity {
    /**
     * Holds the splash timer subscription so onDestroy can cancel it and no navigation fires after
     * the activity is gone.
     */
    private CompositeSubscription subscriptions;
    private MyHandler handler;
    private RxPermissions rxPermissions;
    /**
     * Records the result of the most recent permission emission: true after a grant, false after a
     * denial.
     */
    private boolean permissionsGranted;
    /**
     * The dialog cannot be cancelled, so the user must pick one button: the exit button finishes
     * the activity and the confirm button starts the permission request.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("申请权限")
                .setCancelable(false)
                .setMessage("为了保证app使用的稳定性,请提供一下使用权限")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions();
                    }
                })
                .show();
    }

    @Override
    protected void initInject() {
    }

    /**
     * Counts grants within one request round; routing happens when the count reaches 4, one for
     * each requested permission.
     */
    int grantedCount = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemBarVisibleUtil.hideSystemBar(this);
        subscriptions = new CompositeSubscription();
        // Read once here and captured by the timer lambda, whereas the permission path reads
        // SpUtil again when its grants complete.
        boolean firstLuanch = SpUtil.isFirstLogin();
        handler = new MyHandler(this);
        rxPermissions = RxPermissions.getInstance(this);
        // Posting defers the permission check until the main looper handles this runnable after
        // initData returns.
        handler.post(() -> {
            if (!checkPermissions()) {
                showPermissionDialog();
            } else {
                // After three seconds the tick routes onward. Cancelling the subscription in
                // onDestroy stops this tick if the screen closes first.
                subscriptions.add(Observable.timer(3L, TimeUnit.SECONDS).compose(RxUtil.ioToMainTransformer())
                        .subscribe(tick -> {
                            if (!firstLuanch) {
                                navigateNext();
                            } else {
                                ActUtil.startActivity(SplashActivity.this, BootPageActivity.class);
                                finish();
                            }
                        }));
            }
        });
    }

    private boolean requestPermissions() {
        // Reset so that each request round counts grants from zero.
        grantedCount = 0;
        rxPermissions
                .requestEach(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    // requestEach emits once per permission. For example, four grants take
                    // grantedCount to 4 and route onward, while any single denial finishes the
                    // activity without routing.
                    if (permission.granted) {
                        grantedCount++;
                        if (grantedCount == 4) {
                            if (!SpUtil.isFirstLogin()) {
                                navigateNext();
                            } else {
                                ActUtil.startActivity(SplashActivity.this, BootPageActivity.class);
                                finish();
                            }
                        }
                        permissionsGranted = true;
                    } else {
                        permissionsGranted = false;
                        finish();
                    }
                });
        // Returns the flag as it stands when the call returns; the dialog's confirm button ignores
        // this value.
        return permissionsGranted;
    }

    private boolean checkPermissions() {
        PackageManager packageManager = getPackageManager();
        // Each permission is checked against a fixed package name, and the method returns true
        // only when all four are granted.
        boolean storage = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.melreza.ding_family") == PackageManager.PERMISSION_GRANTED;
        boolean camera = packageManager.checkPermission(Manifest.permission.CAMERA, "com.melreza.ding_family") == PackageManager.PERMISSION_GRANTED;
        boolean phone = packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, "com.melreza.ding_family") == PackageManager.PERMISSION_GRANTED;
        boolean location = packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "com.melreza.ding_family") == PackageManager.PERMISSION_GRANTED;
        return storage && camera && phone && location;
    }

    private void navigateNext() {
        // A logged-in user goes to MainActivity and anyone else goes to LoginActivity; both
        // branches finish the splash screen.
        boolean isLogin = SpUtil.isLoggedIn();
        if (!isLogin) {
            ActUtil.startActivity(this, LoginActivity.class);
            finish();
        } else {
            ActUtil.startActivity(SplashActivity.this, MainActivity.class);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check allows onDestroy to run even if initData never created the subscriptions.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Handler that holds the activity only through a WeakReference, so a queued message does not
     * keep a destroyed activity alive. Messages with what equal to 0 or 1 finish the activity,
     * other values do nothing, and a message that arrives after the activity has been collected is
     * ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<SplashActivity> activityRef;

        public MyHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity splashActivity = activityRef.get();
            if (splashActivity == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    splashActivity.finish();
                    break;
                case 1:
                    splashActivity.finish();
                    break;
            }
        }
    }
}
