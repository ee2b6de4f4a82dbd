/*
 * Runs as an unbound background service that reacts to EventBus messages from MQTT pushes and app
 * broadcasts in a ride-hailing driver app. It opens incoming orders, applies lock, logout and
 * device-rejection pushes, and switches the driver on or off duty over MQTT. It also counts
 * location ticks to watch the MQTT connection. onCreate must run first: it builds the handler and
 * registers with EventBus. Both EventBusMsg subscribers then receive every EventBusMsg and each
 * one dispatches on the tag. Lock prompts are posted through mHandler to handlerMessage, and state
 * is shared through static DeviceInfo fields such as accountStatus, isUpGps, isLogin and the
 * token.
 */
package com.pellatia.lanbedor.order;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.Config;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.NotifyManager;
import com.pellatia.library.utils.RomUtils;
import com.pellatia.library.utils.TelephonyPhoneStateManager;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.enums.MapEnum;
import com.pellatia.library.utils.eventbus.BroadcastEvent;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.order.bean.eventbus.OrderResetMyList;
import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderWorkEvent;
import com.pellatia.lanbedor.order.bean.mqtt.OrderDeviceId;
import com.pellatia.lanbedor.order.bean.mqtt.OrderLockInfo;
import com.pellatia.lanbedor.order.driverenum.OrderAccountStateEnum;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderLockDialogActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderService extends Service implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Parses PicketEntity payloads when an error event carries only JSON text, and parses the
     * device id body of a rejectDevice push.
     */
    private Gson gson = new Gson();
    /**
     * Holds the device id from the latest rejectDevice push; it is compared with
     * DeviceInfo.getDeviceId() to decide on logout.
     */
    private String deviceId;
    /**
     * Counts consecutive location_status ticks during which MQTT was disconnected while GPS upload
     * was on; it resets to 0 on reconnect, on reaching the limit, or when upload is off.
     */
    private int tagTime;
    //消息处理
    private HandlerUtils.HandlerHolder mHandler;

    /**
     * Returns null, so the service cannot be bound and only works as a started service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets up the lock-tip handler and the EventBus subscription; the subscribers only work after
     * this has run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("onCreate()");
        //接受固定通知处理
        mHandler = new HandlerUtils.HandlerHolder(this);
        //EventBus注册
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the platform default restart behaviour; all work arrives through EventBus, not through
     * the start intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LogUtil.i("onDestroy()");
        super.onDestroy();
        // Stops EventBus from delivering events to a destroyed service instance.
        EventBus.getDefault().unregister(this);
    }

    //工作状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkEvent(OrderWorkEvent event) {
        if (event != null) {
            // Switches duty on or off through setWorkStatus with the event's flag, using the same
            // MQTT path as the lock handling below.
            setWorkStatus(event.isBool());
        }
    }

    //广播事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BroadcastEvent event) {
        if (event != null) {
            // Type 1 re-checks the login or MQTT connection and, when online and not on a trip,
            // asks for driver details; type 2 asks for a location init when DeviceInfo.isOPen() is
            // true; other types are ignored.
            switch (event.getType()) {
                case 1:
                    checkStatus();
                    //获取司机详情
                    if (NetWorkUtils.isNetWorkEnable() && !DeviceInfo.isTraveling) {
                        EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
                    }
                    break;
                case 2:
                    if (DeviceInfo.isOPen()) {
                        EventBus.getDefault().post(new EventBusMsg("init_location"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //MQTT推送错误消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttErrorEvent(EventBusMsg event) {
        // Receives every EventBusMsg, as onMqttEvent does, and acts only on the error tag and the
        // two lockNotify tags.
        if (event != null && !TextUtils.isEmpty(event.getTag())) {
            switch (event.getTag()) {
                case "DEVICE_MQTT_ERROR":
                    // Uses the attached PicketEntity when there is one, and otherwise rebuilds it
                    // from the JSON message text.
                    PicketEntity pe = event.getObject() != null ? (PicketEntity) event.getObject() : gson.fromJson(event.getMessage(), PicketEntity.class);
                    if (pe != null) {
                        switch (pe.getCode()) {
                            // This code is consumed without a toast, unlike the default branch,
                            // which would show its message.
                            case -19701:
                                break;
                            case -13://非法登录
                            case -12915://非法登录
                                OrderUtils.logout(OrderService.this, pe.getMsg());
                                // After a forced logout, location upload is turned off, so the
                                // location_status branch stops counting disconnects.
                                DeviceInfo.isUpGps = false;
                                break;
                            case -12916://账号被解锁
                                OrderLockInfo unLockInfo = pe.getDataBean(OrderLockInfo.class);
                                if (unLockInfo != null) {
                                    DeviceInfo.accountStatus = unLockInfo.getAccountStatus();
                                }
                                break;
                            case -12919://管家锁
                                OrderLockInfo lockInfo = pe.getDataBean(OrderLockInfo.class);
                                // If the account is already in the driver-lock state, status and
                                // duty are left alone, but the dialog below can still be shown.
                                if (DeviceInfo.accountStatus != OrderAccountStateEnum.DRIVER_LOCK_ORDER.getValue()) {
                                    if (lockInfo!=null) {
                                        DeviceInfo.accountStatus = lockInfo.getAccountStatus();
                                    }
                                    setWorkStatus(false);
                                }
                                //匹配强锁的Activity，已显示则不再提示
                                boolean hasLockDialog = false;
                                // Scans the app's activity stack by simple class name so that
                                // repeated pushes do not stack several lock dialogs.
                                for (Iterator<Activity> iterable = AppUtils.getInstance().getActivityStack().iterator();
                                     iterable.hasNext(); ) {
                                    Activity activity = iterable.next();
                                    if (activity.getClass().getSimpleName().contains("OrderLockDialogActivity")) {
                                        hasLockDialog = true;
                                        break;
                                    }
                                }
                                if (!hasLockDialog) {
                                    // With a delay of 0 the message goes straight to the handler,
                                    // and handlerMessage opens OrderLockDialogActivity with the
                                    // push message.
                                    HandlerUtils.sendMessageDelay(mHandler, MSG_LOCK_TIPS, pe.getMsg(), 0);
                                }
                                break;
                            case -12918://平台锁
                            // Both codes always stop work and show the lock dialog, with no check
                            // for an existing dialog.
                            case -1297://账户状态非正常，不能出车
                                setWorkStatus(false);
                                HandlerUtils.sendMessageDelay(mHandler, MSG_LOCK_TIPS, pe.getMsg(), 0);
                                break;
                            case -17001:
                                //针对预约单抢单提示
                                if (pe.getUrl().equals("/carOrder/expreserve/rob")) {
                                    ToastUtils.showToast(pe.getMsg());
                                    //刷新页面
                                    EventBus.getDefault().post(new OrderScrollEvent(5));
                                } else {
                                    ToastUtils.showToast(pe.getMsg());
                                }
                                break;
                            default:
                                //其他mqtt错误信息提示
                                if (!TextUtils.isEmpty(pe.getMsg())) {
                                    ToastUtils.showToast(pe.getMsg());
                                }
                                break;
                        }
                    }
                    break;
                case "/driver/exp/lockNotify":
                case "/driver/taxi/lockNotify":
                    // The lock push always carries a PicketEntity object, cast directly. Lock type
                    // 2 logs out, types 3 and 4 stop work and open the lock dialog, and any other
                    // type only updates accountStatus and wakes the screen.
                    PicketEntity lockEntity = (PicketEntity) event.getObject();
                    OrderLockInfo lockInfo = lockEntity.getDataBean(OrderLockInfo.class);
                    DeviceInfo.accountStatus = lockInfo.getAccountStatus();
                    Utils.wakeUpAndUnlock(OrderService.this);
                    if (lockInfo.getLockType()==2) {
                        OrderUtils.logout(OrderService.this,"您的账号已被管理员锁定退出，如有疑问请联系客服！");
                        DeviceInfo.isUpGps = false;
                    } else if (lockInfo.getLockType()==4
                            || lockInfo.getLockType()==3) {
                        setWorkStatus(false);
                        startActivity(new Intent(OrderService.this, OrderLockDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("remind_title", "")
                                .putExtra("remind_msg", "您的账号已被锁定，暂时不能出车！"));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    //MQTT推送信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttEvent(EventBusMsg event) {
        // Receives every EventBusMsg, the same events onMqttErrorEvent sees, and handles order
        // pushes, device rejection, connection checks and notifications by tag.
        if (event != null && !TextUtils.isEmpty(event.getTag())) {
            switch (event.getTag()) {
                case "/carOrder/exp/dispatch/instantOrder":
                case "/carOrder/taxi/dispatch/instantOrder":
                case "/carOrder/expreserve/dispatch/reserveOrder":
                case "/carOrder/specialCar/dispatch/instantOrder":
                    WSLog.d("订单数据", "订单信息======>" + DeviceInfo.isTraveling + "====>" + TextUtils.isEmpty(DeviceInfo.getToken()));
                    // Without a token the driver is treated as logged out, so the order push is
                    // dropped.
                    if (TextUtils.isEmpty(DeviceInfo.getToken())) {
                        return;
                    }
                    PicketEntity entity = (PicketEntity) event.getObject();
                    OrderComingResp orderBean = entity.getDataBean(OrderComingResp.class);
                    // An order is shown only when it has both an order id and a start address;
                    // otherwise it is logged as invalid.
                    if (orderBean != null && !TextUtils.isEmpty(orderBean.getOrderId()) && !TextUtils.isEmpty(orderBean.getStartAddr())) {
                        final KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                        // True while the keyguard is showing, meaning the screen is locked.
                        boolean isOff = mKeyguardManager.inKeyguardRestrictedInputMode();
                        //在不同的Rom上游不同的解决方案
                        LogUtil.w("isOff = " + isOff + ", RomUtils.isOppo() = " + RomUtils.isOppo() );
                        Intent intent = new Intent(OrderService.this, OrderHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.putExtra("order_bean", orderBean);
                        intent.putExtra("NOTIFY_START_ORDER_HOME", "NOTIFY_START_ORDER_HOME");
                        // On Oppo with a locked screen no activity is started here; the orderbean
                        // post and the wake-up below still run.
                        if (RomUtils.isOppo() && isOff) {
                            LogUtil.w("RomUtils.isOppo() && isOff");
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 以前， 在后台状态可以拉活Activity 10 以后无法拉活Activity，解决方案通知栏里面打开Activity
                            boolean flag = OrderUtils.isRunningForeground(OrderService.this); // 判断是否在前台
                            //在后台，就发出通知栏消息，点击打开Activity
                            if (!flag) {
                                // The request code is the process id, so every order reuses one
                                // PendingIntent slot, and FLAG_UPDATE_CURRENT replaces its extras
                                // with the newest order.
                                PendingIntent pendingIntent = PendingIntent.getActivity(OrderService.this, android.os.Process.myPid(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                String msg = "您有一个新的订单!从" + orderBean.getStartAddr() + "出发到" + orderBean.getEndAddr();
                                NotifyManager.getInstance().getNotification(msg, pendingIntent);
                                // A direct start is still attempted from the background; if the
                                // system rejects it, the exception is caught and the notification
                                // remains the way in.
                                try {
                                    startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            } else { // 在前台，就直接打开Activity
                                startActivity(intent);
                            }
                        } else { //  Android 10以前的版本直接拉活Activity
                            startActivity(intent);
                        }
                        WSLog.d("订单数据", "转发到业务View层");
                        // Runs on every valid order whichever launch branch was taken, so an
                        // already open view layer gets the order too.
                        EventBus.getDefault().post(new EventBusMsg("orderbean", orderBean));
                        Utils.wakeUpAndUnlock(OrderService.this);
                    } else {
                        WSLog.e("订单数据", "orderBean异常    " + String.valueOf(orderBean));
                    }
                    break;
                case "/driver/push/rejectDevice":
                    PicketEntity picketEntity = (PicketEntity) event.getObject();
                    if (!TextUtils.isEmpty(picketEntity.getData())) {
                        OrderDeviceId deviceIdBean = gson.fromJson(picketEntity.getData(), OrderDeviceId.class);
                        deviceId = deviceIdBean.getDeviceId();
                        // Logs out only when the pushed device id differs from this device's id,
                        // for example when the same account logs in on another phone.
                        if (!TextUtils.equals(deviceId, DeviceInfo.getDeviceId())) {
                            OrderUtils.logout(OrderService.this, picketEntity.getMsg());
                            DeviceInfo.isUpGps = false;
                        }
                    }
                    break;
                case "location_status":
                    MapEnum mapEnum = (MapEnum) event.getObject();
                    WSLog.d("aa", "是否在前台进程：" + AppUtils.isAppForeground + "    tagTime: " + tagTime + "   mqttstate: " + MQTTService.getInstance().isConnected() + "   是否有进行中订单：" + DeviceInfo.isTraveling + "   是否上传经纬度： " + DeviceInfo.isUpGps);
                    // Example: a non-Tencent map with MQTT down for 20 ticks in a row makes
                    // tagTime reach 20; it resets to 0 and logs only if the phone is not in a
                    // call. A Tencent map needs 60 ticks.
                    if (DeviceInfo.isUpGps) {
                        //mqtt链接
                        if (MQTTService.getInstance().isConnected()) {
                            tagTime = 0;
                        } else {
                            tagTime++;
                            WSLog.d("sd", "当前是否在前台进程：" + AppUtils.isAppForeground + "    tagTime: " + tagTime + "   地图类型：" + mapEnum.getValue() + "   手机状态：" + TelephonyPhoneStateManager.isPhoneFree);
                            //断开次数达到上限
                            if (tagTime >= (mapEnum.getValue() == MapEnum.TENCENT.getValue() ? 60 : 20)) {
                                tagTime = 0;
                                //通话状态
                                if (TelephonyPhoneStateManager.isPhoneFree) {
                                    LogUtil.w("听单异常");
                                }
                            }
                        }
                    } else {
                        tagTime = 0;
                    }
                    break;
                case "/driver/taxi/auditNotify"://审核通知
                case "/driver/exp/auditNotify":
                    // Refreshes the session after an audit result and resets the list on success;
                    // failure is ignored.
                    OrderUtils.loginWithToken(OrderService.this, new ICallback() {
                        @Override
                        public void success(String message) {
                            EventBus.getDefault().post(new OrderResetMyList());
                        }

                        @Override
                        public void fail(String message) {

                        }
                    });
                    break;
                case "/carOrder/expreserve/arriveTime":
                case "/carOrder/chartered/arriveTime":
                    PicketEntity picket = (PicketEntity) event.getObject();
                    if (picket != null) {
                        // The notification gets a null PendingIntent, so it shows the arrival
                        // message without a tap action.
                        NotifyManager.getInstance().getNotification(picket.getMsg(), null);
                    }
                    break;
                case "/driver/register/carnumber":
                    PicketEntity peCarnum = (PicketEntity) event.getObject();
                    // Fills the Config.changeCarNumber template with the push data.
                    NotifyManager.getInstance().getNotification(String.format(Config.changeCarNumber, peCarnum.getData()), null);
                    break;
                //验证连接状态
                case "check_status":
                    checkStatus();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Needs a token and a network connection. A logged-in session only re-checks the MQTT
     * connection; otherwise it logs in again with the stored token and resets the order list on
     * success.
     */
    private void checkStatus() {
        if (!TextUtils.isEmpty(DeviceInfo.getToken()) && NetWorkUtils.isNetWorkEnable()) {
            if (DeviceInfo.isLogin) {
                MQTTService.getInstance().checkIsConnect();
            } else if (!DeviceInfo.isLogin) {
                OrderUtils.loginWithToken(OrderService.this, new ICallback() {
                    @Override
                    public void success(String message) {
                        EventBus.getDefault().post(new OrderResetMyList());
                    }
                    @Override
                    public void fail(String message) {

                    }
                });
            }
        }
    }

    //工作状态
    private void setWorkStatus(final boolean workStatus) {
        // Without a usable last location (null, or a longitude not above 0), nothing is published
        // for either state; a location init is requested and the caller's on/off change is
        // dropped.
        final BaseLocation.Location lastLocation = OrderUtils.getLocation(OrderService.this);
        if (lastLocation == null || !(lastLocation.getLon() > 0)) {
            EventBus.getDefault().post(new EventBusMsg("init_location"));
            return;
        }
        LogUtil.i("workStatus = " + workStatus + ",lastLocation.getLat() = " + lastLocation.getLon());
        // The work-state message carries a one-point GPS list built from the last location, plus
        // the current map type.
        List<BaseLocation.Location> workGpsList = new ArrayList<>();
        workGpsList.add(lastLocation);
        BaseLocation baseLocation = new BaseLocation();
        baseLocation.setGpsList(workGpsList);
        baseLocation.setMapType(DeviceInfo.getMapType());
        // Success records the change in analytics and, on the Tencent map, starts or stops the
        // shared driver/passenger display to match the new state.
        MqttManager.getInstance().workState(baseLocation, workStatus, new MQTTService.PublishMessageCallback() {
            @Override
            public void onSuccess(String method) {
                //神策数据
                SensorsDataHelper.getInstance().driverWorkOrReset(lastLocation, true, "", workStatus);
                //腾讯地图启用司乘同显
                if (DeviceInfo.getMapType() == MapEnum.TENCENT.getValue()) {
                    if (workStatus) {
                        LogUtil.d("TencentMap", "开启司乘同显");
                        OrderUtils.creatSCTX(null);
                    } else {
                        LogUtil.d("TencentMap", "关闭司乘同显");
                        OrderUtils.stopSCTX();
                    }
                }
            }

            @Override
            public void onFailed(PicketEntity picketEntity) {
                // Only code -90001 is forwarded, reposted under the service-availability tag with
                // the original entity.
                if (picketEntity.getCode() == -90001) {
                    EventBus.getDefault().post(new EventBusMsg("/driver/queryServiceAvailable", picketEntity));
                }
            }

            @Override
            public void onFailed(String message, String method) {
                //神策数据
                SensorsDataHelper.getInstance().driverWorkOrReset(lastLocation, false, TextUtils.isEmpty(message) ? "" : message, workStatus);
                //关闭司乘同显
                if (DeviceInfo.getMapType() == MapEnum.TENCENT.getValue()) {
                    OrderUtils.stopSCTX();
                }
                EventBus.getDefault().post(new EventBusMsg("dismiss_dialog", message));
            }
        });
        //没有在服务中不关闭
        if (!workStatus) {
            if (!DeviceInfo.isTraveling && Utils.isRunService(AppUtils.getAppContext(), "com.pellatia.lanbedor.amap.ui.LocationService")) {
                //关闭定位
                OrderUtils.stopLocationService(DeviceInfo.getMapType());
            }
        } else if (!Utils.isRunService(AppUtils.getAppContext(), "com.pellatia.lanbedor.amap.ui.LocationService")) {
            OrderUtils.reStartLocationService(DeviceInfo.getMapType());
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Only MSG_LOCK_TIPS is handled; its obj must be the String shown as the dialog message.
        switch (msg.what) {
            case MSG_LOCK_TIPS:
                Intent lockIntent = new Intent(OrderService.this, OrderLockDialogActivity.class);
                lockIntent.putExtra("remind_title", "").putExtra("remind_msg", (String) msg.obj);
                // NEW_TASK is required because the activity is started from a service context.
                lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lockIntent);
                break;
        }
    }

    /**
     * The message code shared by the lock-push branches and handlerMessage.
     */
    public static final int MSG_LOCK_TIPS = 1;
}
