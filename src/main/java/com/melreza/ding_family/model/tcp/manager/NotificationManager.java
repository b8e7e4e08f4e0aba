/*
 * Posts a status-bar notification that opens MainActivity when tapped; SocketManager uses it for
 * incoming messages while messageSwitch is 0. showNotification fetches the system notification
 * service into a field, and postNotification relies on that field, so it only works after
 * showNotification has run. Every notification is posted under id 0, so a new one replaces the one
 * already shown.
 */
package com.melreza.ding_family.model.tcp.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.ui.main.MainActivity;

public class NotificationManager {
    private static final String TAG = "IMNotificationManager";
    private static NotificationManager instance = new NotificationManager();
    private android.app.NotificationManager notificationManager;

    public static NotificationManager getInstance() {
        return instance;
    }

    public void showNotification(String scene, String text) {
        notificationManager = (android.app.NotificationManager)
                App.getInstance().
                        getSystemService(Context.NOTIFICATION_SERVICE);
        // uptimeMillis cast to int keeps only the low 32 bits; it serves as the PendingIntent
        // request code, so calls made at different milliseconds get separate PendingIntents.
        int messageNotificationID = (int) SystemClock.uptimeMillis();
        Intent messageIntent = new Intent(App.getInstance(), MainActivity.class);
        postNotification(text, messageIntent, messageNotificationID);
    }

    private void postNotification(String text, Intent intent, int msgId) {

        PendingIntent pendingIntent = PendingIntent.getActivity(App.getInstance(), msgId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(App.getInstance())
                                                    .setSmallIcon(R.drawable.ic_launcher)
                                                    .setTicker("\u7535\u4e01\u4e01").setContentTitle("\u7535\u4e01\u4e01")
                                                    .setContentText(text)
                                                    .setDefaults(Notification.DEFAULT_ALL)
                                                    .setContentIntent(pendingIntent)
                                                    .setNumber(1).getNotification();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
    }
}
