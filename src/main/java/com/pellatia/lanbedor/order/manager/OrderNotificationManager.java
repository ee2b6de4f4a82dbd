/*
 * Builds and posts status-bar notifications for the order module, and shows a dialog that sends
 * the user to the system notification settings. notifyMsg asks getNotification for a Notification,
 * then posts it through a NotificationManager that is fetched on first use. Each post uses an id
 * one higher than the last. On Android 8.0 and later, getNotification first registers a single
 * channel, keyed by the package name, and the isCreateChannel flag stops later calls from
 * registering it again. The manager field is filled by whichever method runs first, so the two can
 * be called in either order.
 */
package com.pellatia.lanbedor.order.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.PermissionUtils;
import com.pellatia.library.widget.BaseDialog;

public class OrderNotificationManager{

  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static OrderNotificationManager instance;
  public static final String NOTIFICATION_CHANNEL_NAME = "允许通知";
  /**
   * Set after the channel is registered, so createNotificationChannel runs only on the first build
   * on 8.0 and later; the flag lives only as long as this object.
   */
  boolean isCreateChannel = false;
  private NotificationManager notificationManager;
  /**
   * Next id for notify, starting at 200; a new id for each message keeps earlier notifications
   * from being replaced.
   */
  private int notificationId = 200;

  private OrderNotificationManager() {
  }

  /**
   * Double-checked creation: the inner null check stops two threads that both passed the outer
   * check from building two instances.
   */
  public static OrderNotificationManager getInstance() {
    if (instance == null) {
      synchronized (OrderNotificationManager.class) {
        if (instance == null)
          instance = new OrderNotificationManager();
      }
    }
    return instance;
  }

  public void open(final Activity context) {
    final BaseDialog dialog = new BaseDialog(context);
    // Touch-outside cancelling is off and null is passed for the cancel button; the positive
    // button opens this Activity's notification settings and then dismisses the dialog.
    dialog.setTouchOutsideCancel(false).setMessage("未开启通知栏，可能会影响部分消息的接收")
            .setCancelButton(null)
            .setPositiveButton("前往开启", new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                PermissionUtils.goNotificationSetting(context);
                dialog.dismiss();
              }
            }).show();
  }

  /**
   * Posts msg with no tap intent; the post-increment posts with the current id and then advances
   * it, so the first call uses 200 and the second 201.
   */
  public void notifyMsg(final String msg,final int smallIcon,final int appNameId){
    Notification notification = getNotification(msg,null ,smallIcon,appNameId);
    if(notificationManager==null){
      notificationManager = (NotificationManager) AppUtils.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
    notificationManager.notify(notificationId ++, notification);

  }

  /**
   * Both branches set the same fields: a large icon decoded from the smallIcon resource, the small
   * icon, a title from the appNameId string resource, and text and tap intent only when they are
   * non-null.
   */
  public Notification getNotification(final String msg, final PendingIntent pendingIntent, final int smallIcon,final int appNameId) {
    Notification notification;
    // Below API 16 the support-library builder is used; from API 16 up, the platform
    // Notification.Builder.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      NotificationCompat.Builder builder = new NotificationCompat.Builder(AppUtils.getAppContext());
      builder.setLargeIcon(BitmapFactory.decodeResource(AppUtils.getAppContext().getResources(), smallIcon));
      builder.setSmallIcon(smallIcon).setContentTitle(AppUtils.getAppContext().getResources().getString(appNameId));
      if (msg != null) {
        builder.setContentText(msg);
      }
      if (pendingIntent != null) {
        builder.setContentIntent(pendingIntent);
      }
      notification = builder.build();
    } else {
      Notification.Builder builder;
      // android 8.0 通知注册通道
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if(notificationManager==null){
          notificationManager = (NotificationManager) AppUtils.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The package name is the channel id, so every build addresses the same channel.
        String channelId = AppUtils.getApplication().getPackageName();
        if (!isCreateChannel) {
          NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
          notificationChannel.enableLights(true); //是否开启指示灯
          notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
          notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
          notificationManager.createNotificationChannel(notificationChannel);
          isCreateChannel = true;
        }
        // On 8.0 and later the system drops notifications that have no channel, so this
        // constructor takes the channel id.
        builder = new Notification.Builder(AppUtils.getAppContext(), channelId);
      } else {
        builder = new Notification.Builder(AppUtils.getAppContext());
      }
      builder.setLargeIcon(BitmapFactory.decodeResource(AppUtils.getApplication().getResources(), smallIcon));
      builder.setSmallIcon(smallIcon).setContentTitle(AppUtils.getApplication().getResources().getString(appNameId));
      if (msg != null) {
        builder.setContentText(msg);
      }
      if (pendingIntent != null) {
        builder.setContentIntent(pendingIntent);
      }
      notification = builder.build();

    }
    return notification;
  }

}
