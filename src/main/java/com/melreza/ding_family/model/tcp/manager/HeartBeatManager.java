/*
 * Keeps the TCP session alive by sending a heartbeat frame through SocketManager once a minute.
 * startTimer arms a repeating AlarmManager alarm whose PendingIntent broadcasts a private action
 * inside this package. The receiver added by register catches that action and calls sendHeartBeat,
 * so register has to run before the alarm first fires or nothing handles it. stop unregisters the
 * receiver and cancels the alarm. The shared instance keeps the PendingIntent from startTimer so
 * that cancelTimer can cancel the same alarm.
 */
package com.melreza.ding_family.model.tcp.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;

import com.melreza.ding_family.app.App;
import com.melreza.ding_family.model.entity.DataHeader;
import com.melreza.ding_family.util.GsonUtil;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.SpUtil;

public class HeartBeatManager {
    private static final String TAG = "IMHeartBeatManager";
    private static HeartBeatManager instance = new HeartBeatManager();
    /**
     * Milliseconds: 60 * 1000 = 60000, used both as the first delay and as the repeat period of
     * the alarm.
     */
    final int heartbeatInterval = 60 * 1000;
    private final String action = "com.melreza.d3.net.manager.IMHeartBeatManager";
    private PendingIntent pendingIntent;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(action)) {
                sendHeartBeat();
            }
        }
    };

    public HeartBeatManager() {
    }

    public static HeartBeatManager getInstance() {
        return instance;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        App.getInstance().registerReceiver(receiver, filter);
    }

    public void stop() {
        LogUtil.debugText("reset  \u53d6\u6d88\u5fc3\u8df3\u5305");
        // unregisterReceiver throws if the receiver is not registered; the exception is logged,
        // and cancelTimer on the next line does not run in that case.
        try {
            App.getInstance().unregisterReceiver(receiver);
            cancelTimer();
        } catch (Exception e) {
            LogUtil.debugText("cancelHeartbeatTimer ->" + e.getMessage());
        }
    }

    public void cancelTimer() {
        // pendingIntent stays null until startTimer first runs, so cancelling before any start
        // does nothing.
        if (pendingIntent != null) {
            alarmManager().cancel(pendingIntent);
        }
    }

    /**
     * The alarm broadcasts the private action every heartbeatInterval; the receiver sends the frame.
     */
    public void startTimer() {
        Intent intent = new Intent(action).setPackage(App.getInstance().getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // calling startTimer again replaces the existing alarm instead of adding a second one.
        pendingIntent = PendingIntent.getBroadcast(App.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device;
        // the first broadcast comes 60000 ms from now.
        alarmManager().setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + heartbeatInterval, heartbeatInterval, pendingIntent);
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
    }

    public void sendHeartBeat() {
        Log.e(TAG, "\u53d1\u9001\u5fc3\u8df3\u5305");
        // The timestamp is in whole seconds, e.g. 12345678 ms becomes 12345. The stored token
        // travels in the Extra part.
        DataHeader header = new DataHeader("heartbeat", "app_client", System.currentTimeMillis() / 1000, "",
                new DataHeader.Extra(SpUtil.getToken()));
        // empty1 and empty2 are left out of the JSON, which is then passed to the header's encode;
        // sendBuffer restarts the service instead of sending when the socket is neither connected
        // nor connecting.
        SocketManager.getInstance().sendBuffer(header.encode(GsonUtil.toJsonExcluding(header, "empty1", "empty2")));
    }
}
