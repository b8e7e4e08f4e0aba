/*
 * Keeps the app's socket connection alive as a bound Android service. On creation it copies the
 * saved login info into a shared static field, obtains the socket, login and notification
 * managers, registers the heartbeat and starts the reconnect manager. Reconnection is switched on
 * only when a saved login exists. Binding returns a binder that hands out this instance. On
 * destroy it closes the socket, stops reconnect and heartbeat, and resets the socket state to
 * idle.
 */
package com.melreza.ding_family.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.model.tcp.manager.HeartBeatManager;
import com.melreza.ding_family.model.tcp.manager.LoginManager;
import com.melreza.ding_family.model.tcp.manager.NotificationManager;
import com.melreza.ding_family.model.tcp.manager.ReconnectManager;
import com.melreza.ding_family.model.tcp.manager.SocketManager;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.SpUtil;

public class IDingService extends Service {
    /**
     * Created once per service instance, so every onBind call returns this same binder.
     */
    IMServiceBinder binder = new IMServiceBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // The saved login is copied into the static field before any manager is obtained.
        Contant.loginInfo = SpUtil.getLoginInfo();
        SocketManager.getInstance();
        LoginManager.getInstance();
        NotificationManager.getInstance();
        HeartBeatManager.getInstance().register();

        ReconnectManager.getInstance().start();
        // Without a saved login, enableReconnect is not called and only start has run.
        if (SpUtil.isLoggedIn())
            ReconnectManager.getInstance().enableReconnect();
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        LogUtil.debugText("onDestroy--");
        super.onDestroy();
        // The idle state is set last, after the socket is closed and both managers are stopped.
        SocketManager.getInstance().closeSocket();
        ReconnectManager.getInstance().stop();
        HeartBeatManager.getInstance().stop();
        SocketManager.getInstance().setState(SocketManager.STATE_IDLE);
    }

    // 返回Service
    public class IMServiceBinder extends Binder {
        /**
         * Hands a bound client the enclosing service object so it can call the service's methods
         * directly.
         */
        public IDingService getService() {
            return IDingService.this;
        }
    }

}
