/*
 * Posts system notifications whose tap opens AlertMessageActivity, and builds MeiZhuNotification
 * objects for the caller to show. Each show method gets the NotificationManager from the
 * application, wraps an explicit intent in a PendingIntent, builds the notification and posts it
 * under an id. Posting again under an id that is already on screen replaces that notification.
 */
package com.melreza.ding_family.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;
import com.melreza.ding_family.ui.alarm.AlertMessageActivity;

public class NotifyUtil {
    @SuppressWarnings("deprecation")
    public static void showNotification(String msgData) {

        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);


        Intent resultIntent = new Intent(App.getInstance(), AlertMessageActivity.class);

        // Request code 0 and flags 0 are the same as in showNotificationWithId, so while a
        // matching PendingIntent is live the system returns that existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getInstance(), 0, resultIntent, 0);
        Notification notification = new Notification.Builder(App.getInstance())
                .setSmallIcon(R.drawable.iv_login_start)
                .setTicker(msgData)
                .setContentTitle("Notification Title")
                .setContentText(msgData)
                .setContentIntent(pendingIntent).setNumber(1).getNotification();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id is fixed at 0, so each call replaces the last notification posted with id 0
        // instead of stacking.
        manager.notify(0, notification);

    }

    @SuppressWarnings("deprecation")
    public static void showNotificationWithId(final String msgData, int id) {

        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);


        Intent resultIntent = new Intent(App.getInstance(), AlertMessageActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(App.getInstance(), 0, resultIntent, 0);
        Notification notification = new Notification.Builder(App.getInstance())
                .setSmallIcon(R.drawable.iv_login_start).setTicker("电丁丁家庭版").setContentTitle("Notification Title")
                .setContentText(msgData)
                .setContentIntent(pendingIntent).setNumber(1).getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Distinct ids give separate notifications, and a repeated id replaces the earlier one.
        manager.notify(id, notification);

    }

    /**
     * msgData is used as both the title and the content. time is passed to the builder
     * unchanged.
     */
    public static MeiZhuNotification buildMeiZhuNotification(String msgData, long time,
                                                             MeiZhuNotification.OnCheckListener listener) {
        return new MeiZhuNotification.Builder()
                .setContext(App.getInstance())
                .setTime(time)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(msgData)
                .setOnCheckListener(listener)
                .setContent(msgData)
                .build();
    }

    public static void showFullScreenNotification(Activity mContext, String msg, int id, long when) {
        NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);


        // FLAG_CANCEL_CURRENT cancels any live matching PendingIntent first, so earlier
        // notifications that hold it can no longer open the activity.
        PendingIntent viewFullScreenIntent = PendingIntent.getActivity(mContext, 0,
                new Intent(mContext, AlertMessageActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);

        mBuilder.setContentIntent(viewFullScreenIntent);
        mBuilder.setSmallIcon(R.drawable.iv_switch_delete_icon);
        // The large icon is decoded from resources on every call, on the caller's thread.
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.iv_switch_delete_icon));
        mBuilder.setAutoCancel(true);

        mBuilder.setWhen(when);

        // Default sound, vibration and lights.
        mBuilder.setDefaults(Notification.DEFAULT_ALL);

        mBuilder.setContentTitle("电丁丁通知");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PUBLIC lets the full content show on a secure lock screen. This and the
            // full-screen intent are set only from Lollipop on, and below that it stays an
            // ordinary notification.
            mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        mBuilder.setContentText(msg);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same PendingIntent serves as both the tap action and the full-screen intent.
            // With the high-priority flag set, the system may launch AlertMessageActivity directly
            // instead of only posting the notification.
            mBuilder.setFullScreenIntent(viewFullScreenIntent, true);
        }

        Notification notification = null;
        // build() exists from Jelly Bean on, and older levels fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = mBuilder.build();
        } else {
            notification = mBuilder.getNotification();
        }


        // when only sets the displayed timestamp, and id decides replacement as in the other
        // methods.
        notificationManager.notify(id, notification);
    }
}
