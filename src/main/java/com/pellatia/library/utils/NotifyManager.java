/*
 * Builds notifications through NotificationCompat. On API 26 and up it first registers one of two
 * channels: a high-importance channel for message notifications, which are also posted at once
 * under a fresh id, or a low-importance channel for the silent ongoing notification, which is only
 * returned. The singleton's notifyId counter is the only state shared between calls.
 */
package com.pellatia.library.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

/**
 * Builds the app's notifications. With a message the notification is also shown (new order,
 * account notices); with msg null it is the silent "running" notification a foreground service
 * passes to startForeground.
 */
public class NotifyManager {
    private static final String CHANNEL_ORDER = "wsdriver_order";
    private static final String CHANNEL_SERVICE = "wsdriver_service";
    private static final int NOTIFY_ID = 1001;
    private static NotifyManager instance;
    /**
     * Starts at 1001 and grows by one per posted message, so messages stack instead of replacing
     * each other. The silent notification never uses this counter.
     */
    private int notifyId = NOTIFY_ID;

    public static NotifyManager getInstance() {
        if (instance == null) {
            synchronized (NotifyManager.class) {
                if (instance == null) {
                    instance = new NotifyManager();
                }
            }
        }
        return instance;
    }

    public Notification getNotification(String msg, PendingIntent contentIntent) {
        Context context = AppUtils.getAppContext();
        // Without an application context nothing is built and no channel is created; the caller
        // gets null.
        if (context == null) {
            return null;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean show = !TextUtils.isEmpty(msg);
        String channelId = show ? CHANNEL_ORDER : CHANNEL_SERVICE;
        // Creating a channel whose id already exists does not change its importance, so calling
        // this on every build keeps the first settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            NotificationChannel channel = show
                    ? new NotificationChannel(CHANNEL_ORDER, "订单消息", NotificationManager.IMPORTANCE_HIGH)
                    : new NotificationChannel(CHANNEL_SERVICE, "后台服务", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        int icon = context.getApplicationInfo().icon;
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(appName)
                .setContentText(show ? msg : "司机端正在运行，保持接单")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(show)
                .setOngoing(!show);
        if (show) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_ALL);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        Notification notification = builder.build();
        // Only message notifications are posted here; e.g. the first two messages get ids 1001 and
        // 1002. With a null manager the notification is still built and returned.
        if (show && manager != null) {
            manager.notify(notifyId++, notification);
        }
        return notification;
    }
}
