/*
 * Posts a high-priority alarm notification from values gathered on the Builder, which holds all
 * the state. build() first resolves a context and, on Android O and later, creates the alarm
 * channel. It then derives a notification id from the time, wraps an AlertMessageActivity intent
 * in a PendingIntent, posts the notification and finally tells the listener whether notifications
 * are enabled. The returned MeiZhuNotification carries nothing. setContext must be called before
 * build(), which reads the context without a null check.
 */
package com.melreza.ding_family.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.melreza.ding_family.ui.alarm.AlertMessageActivity;

/**
 * An alarm notification built step by step; build() posts it. Tapping it opens the alarm
 * messages. Each time value gets its own notification id, so notifications for different times
 * stack instead of replacing each other.
 */
public class MeiZhuNotification {
    /**
     * The channel created on O+ and the compat builder must use this same id, or on O+ the
     * notification goes to a channel that does not exist and is not shown.
     */
    private static final String CHANNEL_ID = "alarm";

    /**
     * Only build() creates instances, and they hold no fields.
     */
    private MeiZhuNotification() {
    }

    /**
     * Told after build() whether the notification could be shown (notifications enabled).
     */
    public interface OnCheckListener {
        /**
         * Runs after notify, so the notification has already been posted or silently dropped by
         * then.
         */
        void onCheck(boolean enabled);
    }

    public static class Builder {
        private Context context;
        /**
         * Epoch milliseconds; zero or negative means "now" in build().
         */
        private long time;
        private int icon;
        private String title;
        private String content;
        private OnCheckListener onCheckListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnCheckListener(OnCheckListener onCheckListener) {
            this.onCheckListener = onCheckListener;
            return this;
        }

        public MeiZhuNotification build() {
            // Prefers the application context and falls back to the given one when that is null.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Calling this on every build does no harm, because an existing channel keeps its
                // user settings and only its name can change.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "报警通知",
                        NotificationManager.IMPORTANCE_HIGH));
            }
            long when = time > 0 ? time : System.currentTimeMillis();
            // Folds the 64-bit time into an int by xoring its high and low halves; for example
            // 0x1_0000_0005 gives 0x1 ^ 0x5 = 4. Two times can still collide, and then the later
            // notification replaces the earlier one.
            int id = (int) (when ^ (when >>> 32));

            Intent intent = new Intent(app, AlertMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // Every intent here is identical, so only the per-id request code keeps each
            // PendingIntent separate. FLAG_IMMUTABLE exists only from API 23, so it is added only
            // from M.
            PendingIntent pendingIntent = PendingIntent.getActivity(app, id, intent, flags);

            // DEFAULT_ALL and PRIORITY_HIGH take effect only before O; from O the channel's
            // importance decides.
            Notification notification = new NotificationCompat.Builder(app, CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(title)
                    .setWhen(when)
                    .setShowWhen(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            manager.notify(id, notification);

            // The post above happens whatever this returns, so the listener only learns whether
            // the notification could appear.
            boolean enabled = NotificationManagerCompat.from(app).areNotificationsEnabled();
            if (onCheckListener != null) {
                onCheckListener.onCheck(enabled);
            }
            return new MeiZhuNotification();
        }
    }
}
