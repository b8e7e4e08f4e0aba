/*
 * Retries the TCP connection on a timer while reconnection is enabled and the network is up. start
 * registers a connectivity receiver that caches whether an active network is available. It also
 * schedules ReconnectTask, which calls SocketManager.connect only when the socket is disconnected
 * or idle. networkAvailable starts false and is changed only by that receiver. stop unregisters
 * the receiver and cancels the timer.
 */
package com.melreza.ding_family.model.tcp.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.melreza.ding_family.app.App;

import java.util.Timer;
import java.util.TimerTask;

public class ReconnectManager {
    private static final String TAG = "IMReconnectManager";
    private static ReconnectManager instance = new ReconnectManager();
    /**
     * Created in start; a cancelled Timer cannot schedule again, so each start makes a new one.
     */
    Timer timer;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private boolean networkAvailable = false;
    private boolean reconnectEnabled = false;
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, which counts as
                // unavailable.
                networkAvailable = networkInfo != null && networkInfo.isAvailable();
            }
        }
    };

    public static ReconnectManager getInstance() {
        return instance;
    }

    public void setReconnectEnabled(boolean enabled) {
        this.reconnectEnabled = enabled;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * Listens for connectivity changes and periodically retries the socket connection.
     */
    public void start() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            App.getInstance().registerReceiver(networkReceiver, intentFilter);
            timer = new Timer();
            // First run after 1000 ms, then about every 30000 ms; Timer.schedule is fixed-delay,
            // so each period counts from when the previous run actually started.
            timer.schedule(new ReconnectTask(),      1000, 30000);
        } catch (Exception e) {
            Log.e(TAG, "doOnStart close Broadcast exception");
            e.printStackTrace();
        }

    }

    public void enableReconnect() {
        setReconnectEnabled(true);
    }

    public void disableReconnect() {
        setReconnectEnabled(false);
    }

    public void stop() {
        try {
            // If the receiver was never registered this throws, and the exception is logged before
            // the timer is cancelled.
            App.getInstance().unregisterReceiver(networkReceiver);
            if (timer != null) {
                timer.cancel();
                // purge drops the cancelled tasks from the timer's queue.
                timer.purge();
            }
        } catch (Exception e) {
            Log.e(TAG, "destory ->" + e.getMessage());
        }
    }

    class ReconnectTask extends TimerTask {

        @Override
        public void run() {
            // A socket that is connecting or connected is left alone, so a retry never replaces an
            // open or opening connection.
            if (reconnectEnabled && isNetworkAvailable()) {
                if (SocketManager.getInstance().getState()== SocketManager.STATE_DISCONNECTED||SocketManager.getInstance().getState()
                        == SocketManager.STATE_IDLE){
                SocketManager.getInstance().connect();}
            }
        }
    }
}
