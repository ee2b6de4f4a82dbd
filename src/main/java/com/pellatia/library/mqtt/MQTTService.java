/*
 * Keeps one shared MQTT connection for the signed-in user and turns its traffic into EventBus
 * events. connect() builds the credentials and per-user topics and starts an asynchronous connect.
 * This object then gets the outcome as the action listener: onSuccess subscribes, and onFailure
 * either retries or schedules a delayed restart. As the client callback it also gets
 * connectionLost and messageArrived. The static client and the flags mqttConnecting,
 * reconnectTimes and reStartMqtt coordinate checkIsConnect, reconnects and the restart queued on
 * msgHandler, so they do not overlap. initContext must run before connect. Outgoing data goes
 * through publishMsg over MQTT or over HTTP via RetrofitHelper, and replies feed the same
 * handlerMessage dispatch.
 */
package com.pellatia.library.mqtt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;
import com.pellatia.library.bean.DataBase;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.ProgressDialogManage;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.eventbus.EventBusMsg;

import io.reactivex.disposables.Disposable;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * Describe: mqtt 业务
 */

public class MQTTService implements MqttCallback, IMqttActionListener, HandlerUtils.OnReceiveMessageListener {
    public static final String TAG = MQTTService.class.getSimpleName();
    /**
     * Built by connect() and reused by reConnectClientConnection; it is null after disconnect() or
     * close().
     */
    private MqttConnectOptions conOpt;
    /**
     * Set by initParameter; every MQTT publish goes to this topic.
     */
    private String clientToServerTopic;
    /**
     * Set by initParameter and subscribed in onSuccess.
     */
    private String serverToClientTopic;
    private Gson gson = new Gson();
    /**
     * Lazily created by getInstance(); the client below is static as well, so all callers share
     * one connection.
     */
    public static MQTTService mqttService;
    private Context mContext;
    /**
     * disconnect() and close() set this to null, and connect() creates a new one when it is null,
     * so a torn-down client is never reused.
     */
    private static MqttAndroidClient client;
    /**
     * Within this class it is written only in connect(), on the path where no connect attempt is
     * started.
     */
    public static boolean mqttConnect = false;//是否连接上mqtt
    /**
     * 是否等待重启mqtt连接
     * 服务器报32103错误或重连次数超限时置为true，期间禁止重连，延时后重新获取im消息再重启mqtt连接
     */
    public static boolean reStartMqtt = false;
    /**
     * Throttle stamp for onFailure: a failure within 1000 ms of the last recorded retry is dropped
     * instead of retrying again.
     */
    public long connentTime;//上次失败后重连的毫秒数时间
    /**
     * Throttle stamp for connect(): calls within 1000 ms of the previous call return at once.
     */
    private long connectTime;//上次调用connect的毫秒数时间
    /**
     * Set just before client.connect and cleared by onSuccess, onFailure, connectionLost and
     * messageArrived; while it is true, checkIsConnect does not start another attempt.
     */
    private boolean mqttConnecting;//mqtt是否正在连接中
    private int checkNum;//检查时mqtt正在连接中的次数
    /**
     * Counts retries made in onFailure and lost connections; it is reset to 0 on success or when
     * the retry budget runs out.
     */
    private int reconnectTimes;//重连的次数
    private MqttStateListener stateListener;//mqtt状态监听
    private Disposable mdDisposable;

    /**
     * Receives the delayed MSG_TAG restart message and passes it to handlerMessage(Message).
     */
    public Handler msgHandler = new HandlerUtils.HandlerHolder(this);
    private static final int MSG_TAG = 16;

    /**
     * Runs after the delay set in onFailure. It tears the client down, posts USER_MQTT_REACQUIRE,
     * and lifts the reStartMqtt block that held off reconnects during the wait.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_TAG:
                disconnect();
                EventBus.getDefault().post(new EventBusMsg("USER_MQTT_REACQUIRE"));
                reStartMqtt = false;
                break;
        }
    }

    public void setStateListener(MqttStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 单例
     *
     * @return
     */
    public static MQTTService getInstance() {
        // Checks twice, outside and inside the lock, so only the first caller builds the instance
        // and later calls skip locking.
        if (mqttService == null) {
            synchronized (MQTTService.class) {
                if (mqttService == null) {
                    mqttService = new MQTTService();
                }
            }
        }
        return mqttService;
    }

    /**
     * 初始化上下文
     */
    public void initContext(Application application) {
        // Kept for creating the MqttAndroidClient in connect(), so this must be called before the
        // first connect.
        mContext = application;
    }

    /**
     * 是否连接上mqtt
     *
     * @return
     */
    public boolean isConnected() {
        // Reports false while the device has no network, even if the client itself still says it
        // is connected.
        return client != null && NetWorkUtils.isNetWorkEnable() && client.isConnected();
    }

    /**
     * 检查mqtt连接是否正常
     */
    public void checkIsConnect() {
        // An attempt in progress gets up to four checks. Calls one to three only count. The fourth
        // clears mqttConnecting but still returns, so only the fifth check goes on to reconnect.
        if (mqttConnecting) {//正在连接中，记录检查次数
            checkNum++;
            if (checkNum > 3) {//检查次数大于三次，视为连接失败，允许再次重连
                mqttConnecting = false;
            }
            LogUtil.w("检查到mqtt断开,checkIsConnect mqtt正在连接中");
            return;
        }
        // Without network or a login token there is nothing to connect with, so the check does
        // nothing.
        if (!NetWorkUtils.isNetWorkEnable() || TextUtils.isEmpty(DeviceInfo.getToken())) {
            return;
        }
        // A client that is null after disconnect or close needs a full connect() to rebuild both
        // the options and the client.
        if (client == null || conOpt == null) {
            LogUtil.i("检查到mqtt断开,且对象为null,重连mqtt业务操作");
            connect();
            return;
        }
        if (!client.isConnected()) {
            LogUtil.i("检查到mqtt断开,重连mqtt业务操作");
            reConnectClientConnection();
        }
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        // A completed attempt clears the in-progress flag, the retry counter and any restart
        // block.
        mqttConnecting = false;
        reconnectTimes = 0;
        reStartMqtt = false;
        if (client != null) {
            LogUtil.i("mqtt业务isconnect  " + client.isConnected());
            try {
                // Subscribes with QoS 1 to the per-user topic set by initParameter. Errors are
                // only printed, so the listener below still reports success.
                client.subscribe(serverToClientTopic, 1);//订阅推送主题
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.i("mqtt业务client is null");
        }
        if (stateListener != null) {
            // Code 1 signals success to the state listener.
            stateListener.mqttConnentState(true, 1);
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        mqttConnecting = false;
        if (stateListener != null) {
            // The listener gets the Paho reason code, or -1001 when the failure is not an
            // MqttException.
            if (exception != null && exception instanceof MqttException) {
                stateListener.mqttConnentState(false, ((MqttException) exception).getReasonCode());
            } else {
                stateListener.mqttConnentState(false, -1001);
            }
        }
        LogUtil.w("===================mqtt  onFailure================>");
        // For reason code 32103 no retry is made. reStartMqtt blocks reconnects, and a restart is
        // queued for 30 s later, replacing any restart already pending.
        if (exception instanceof MqttException && ((MqttException) exception).getReasonCode() == 32103) {//服务器报32103错误
            LogUtil.sd("mqtt ", "mqtt--------getCause>" + exception.getCause() + "-------->" + ((MqttException) exception).getReasonCode());
            reStartMqtt = true;
            HandlerUtils.removeCallbacksAndMessages(msgHandler);
            HandlerUtils.sendMessageDelay(msgHandler, MSG_TAG, 30 * 1000);
            return;
        }
        // Failures while there is no network, or within 1000 ms of the last retry, are dropped
        // without a retry.
        if (!NetWorkUtils.isNetWorkEnable() || (System.currentTimeMillis() - connentTime < 1000)) {
            return;
        }
        connentTime = System.currentTimeMillis();
        // With the counter starting at 0, failures one to six each retry and raise it to 1 through
        // 6. The seventh failure sees 6, resets the counter and schedules a full restart in 5 s.
        // connectionLost also raises the counter, so lost connections use up the same budget.
        if (reconnectTimes <= 5) {//重连5次
            reconnectTimes++;
            reConnectClientConnection();
            return;
        }
        reconnectTimes = 0;
        reStartMqtt = true;
        HandlerUtils.removeCallbacksAndMessages(msgHandler);
        HandlerUtils.sendMessageDelay(msgHandler, MSG_TAG, 5 * 1000);//5秒后重启mqtt连接
    }

    /**
     * 初始化参数
     */
    private void initParameter() {
        // Both topics end with the user id. For example, id 42 gives "/driver/server/to/client/42"
        // to subscribe to and "/driver/client/to/server/42" to publish on.
        serverToClientTopic = "/driver/server/to/client/" + DeviceInfo.getUserId();
        clientToServerTopic = "/driver/client/to/server/" + DeviceInfo.getUserId();
    }

    /**
     * Starts an asynchronous connect for the current user; the result arrives at onSuccess or
     * onFailure because this object is passed as the action listener.
     */
    public void connect() {
        // Calls within 1000 ms of the previous one are ignored, which damps bursts from
        // checkIsConnect and the reconnect paths.
        if (System.currentTimeMillis() - connectTime < 1000) return;
        connectTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(DeviceInfo.getUserId())) {
            CrashReport.setUserId(DeviceInfo.phone);
        }
        initParameter();
        String url = AccessLayerHostNew.getInstance().getHostMqtt();
        // The password is the JSON form of a DataBase that carries the path "/connect" and no
        // payload.
        DataBase dataBase = new DataBase(null, "/connect");
        String password = gson.toJson(dataBase);
        LogUtil.i("mqtt业务url = " + url + "   client " + (client == null) + "  conOpt  " + (conOpt == null) + "  username: " + DeviceInfo.getUserId());
        // A missing user id, password or host cannot form a login. The token is cleared, and
        // DEVICE_MQTT_ERROR with code -13 is posted to prompt a new login.
        if (TextUtils.isEmpty(DeviceInfo.getUserId()) || TextUtils.isEmpty(password) || TextUtils.isEmpty(url)) {
            DeviceInfo.setToken(null);
            PicketEntity picketEntity = new PicketEntity();
            picketEntity.setMsg("账户密码登录连接错误，请重新登录");
            picketEntity.setCode(-13);
            EventBus.getDefault().post(new EventBusMsg("DEVICE_MQTT_ERROR", picketEntity.getCode(), gson.toJson(picketEntity)));
            return;
        }
        // Options are rebuilt on every call: clean session, a 60 s keep-alive, the user id as user
        // name, and MQTT 3.1.1.
        conOpt = new MqttConnectOptions();
        conOpt.setCleanSession(true);
        conOpt.setKeepAliveInterval(60);
        //设置连接的用户名
        conOpt.setUserName(DeviceInfo.getUserId());
        //设置连接的密码
        conOpt.setPassword(password.toCharArray());
        conOpt.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        // The client is created only when none exists, using the host and client id from
        // AccessLayerHostNew. This object receives its connectionLost and messageArrived
        // callbacks.
        if (client == null) {
            client = new MqttAndroidClient(mContext, url, AccessLayerHostNew.getInstance().getMqttClientId());
            client.setCallback(this);
        }
        //determine if the applet is connected to mqtt
        if (!NetWorkUtils.isNetWorkEnable() || (client.isConnected())) {
            // Reached when there is no network or the client is already connected; no attempt is
            // made, and only mqttConnect records the current state.
            if (client != null)
                mqttConnect = client.isConnected();
            LogUtil.i("------------mqtt业务网络异常mqtt已经连接上了----------" + mqttConnect);
            return;
        }
        try {
            LogUtil.i(DeviceInfo.getUserId() + "------------mqtt业务开始连接---------------");
            // Marking the attempt before connecting lets checkIsConnect wait for it; resetting
            // checkNum restarts its four-check allowance.
            mqttConnecting = true;
            checkNum = 0;
            client.connect(conOpt, null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Uses the same monitor as the synchronized reConnectClientConnection, which calls this
        // while holding it.
        synchronized (this) {
            if (client != null) {
                // Each step has its own try, so unregisterResources still runs when disconnect
                // throws.
                try {
                    client.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    client.unregisterResources();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing both makes the next connect() build a new client and new options.
                client = null;
                conOpt = null;
            }
        }
    }

    /**
     * unregisterResources
     */
    public void close() {
        // One try covers every step, so an exception skips the nulling below and leaves the client
        // set.
        try {
            if (client != null) {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.unregisterResources();
                //断开
                if (!client.isConnected()) {
                    // close() is reached only when the disconnect above has taken effect.
                    client.close();
                }
            }
            client = null;
            conOpt = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新连接
     */
    public synchronized void reConnectClientConnection() {
        // While a restart is pending, after 32103 or too many retries, reconnects are refused
        // until handlerMessage(Message) clears the flag.
        if (reStartMqtt) {//禁止重连
            LogUtil.w("mqtt", "服务器抛32103错误，等待重新获取im消息进行重启mqtt连接");
            return;
        }
        if (client != null) {
            LogUtil.i("mqtt业务重连方法。。。。。。" + (client != null) +
                    " ---  " + client.isConnected() +
                    " ---   " + NetWorkUtils.isNetWorkEnable());
        } else {
            LogUtil.i("mqtt业务重连方法。。。。。。(client == null)");
        }
        // disconnect() sets client and conOpt to null, so the check below is false and connect()
        // builds a fresh client; connect()'s 1000 ms throttle still applies.
        disconnect();
        if (client != null && !client.isConnected() && NetWorkUtils.isNetWorkEnable() && conOpt != null) {
            try {
                mqttConnecting = true;
                checkNum = 0;
                client.connect(conOpt, null, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            connect();
        }
    }

    /**
     * 发送MQTT消息
     *
     * @param activity 上下文
     * @param message  信息
     */
    public void publishMsg(Context activity, String message, String url, final PublishMessageCallback callback) {
        // The context is not used; the call behaves the same as the three-argument String
        // overload.
        publishMsg(message, url, callback);
    }

    /**
     * 显示进度dialog
     *
     * @param context
     */
    protected void showProgressDialog(Context context) {
        try {
            // A context that is not an Activity makes the cast throw; the catch swallows the
            // exception and no dialog is shown.
            if (context != null && !((Activity) context).isFinishing()) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing())
                    ProgressDialogManage.getInstance().createDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        if (mdDisposable != null)
            mdDisposable.dispose();
    }

    public void publishMsg(final String message, String url, final PublishMessageCallback callback) {
        try {
            // Publishes to the per-user client-to-server topic with QoS 1, not retained. url is
            // not part of the topic and is only passed back to the callback.
            client.publish(clientToServerTopic, message.getBytes("UTF-8"), 1, false, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (callback != null) callback.onSuccess(url);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (callback != null) callback.onFailed("消息发送失败", url);
                }
            });
        } catch (Exception e) {
            // Covers failures before the publish starts, such as a null client before connect(),
            // and reports them like a failed delivery.
            e.printStackTrace();
            if (callback != null) callback.onFailed("消息发送失败", url);
        }
    }

    /**
     * 通过http发送消息
     *
     * @param message 信息
     */
    public void publishMsg(Object message, final String url, final PublishMessageCallback callback, boolean isHttp) {
        // Sends over HTTP instead of MQTT. A reply with code 1 is dispatched through
        // handlerMessage as if it had arrived on the topic, with empty raw text.
        RetrofitHelper.getInstance().get(null, url, message, new OnResponeListener<PicketEntity>() {

            @Override
            public void success(PicketEntity picketEntity) {
                if (picketEntity != null) {
                    if (picketEntity.getCode() == 1)
                        handlerMessage(picketEntity, "");
                    if (callback != null) {
                        callback.onSuccess(picketEntity.getUrl());
                    }
                }

            }

            @Override
            public void failed(PicketEntity error) {
                if (callback != null) {
                    // The HTTP layer's error entity is passed through unchanged.
                    callback.onFailed(error);
                }
            }

            @Override
            public void failed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(msg, url);
                }
            }

            @Override
            public void failed(String error) {
                super.failed(error);
            }
        });
    }

    /**
     * 上传gps
     *
     * @param message
     * @param url
     * @param callback
     */
    public void uploadGps(Object message, final String url, final PublishMessageCallback callback) {
        // Uses the same HTTP callback shape as above, but replies are not dispatched through
        // handlerMessage; only the callback is told.
        RetrofitHelper.getInstance().uploadGps(null, url, message, new OnResponeListener<PicketEntity>() {

            @Override
            public void success(PicketEntity picketEntity) {
                if (callback != null) {
                    if (picketEntity != null) {
                        callback.onSuccess(picketEntity.getUrl());
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(msg, url);
                }
            }
        }, false);
    }

    /**
     * 发送MQTT消息
     *
     * @param message 信息
     */
    public void publishMsg(Object message, final String url, final PublishMessageCallback callback) {
        // The message is serialized twice: its JSON becomes a string field of DataBase, which is
        // serialized again as the payload.
        DataBase dataBase = new DataBase(gson.toJson(message), url);
        publishMsg(gson.toJson(dataBase), url, callback);
    }

    /**
     * 某些情况下需要reactnative参数为空，但是java代码不为空的情况
     *
     * @param message
     * @param url
     * @param callback
     */
    public void publishMsg4Rn(String message, final String url, final PublishMessageCallback callback) {
        // An empty message becomes "{}", so the payload field always holds JSON object text.
        DataBase dataBase = new DataBase(TextUtils.isEmpty(message) ? "{}" : message, url);
        publishMsg(gson.toJson(dataBase), url, callback);
    }

    /**
     * No reconnect starts here; the client is torn down and reported with code -10000, so a later
     * checkIsConnect finds the client null and calls connect().
     */
    @Override
    public void connectionLost(Throwable cause) {
        mqttConnecting = false;//当前连接失败
        reconnectTimes++;
        //连接丢失，断开
        disconnect();
        if (stateListener != null) {
            stateListener.mqttConnentState(false, -10000);
        }
        LogUtil.sd(TAG, "-------------mqtt业务mqtt连接丢失了----------------" + NetWorkUtils.isNetWorkEnable());
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // Any arriving message shows the link is up, so the in-progress flag is cleared.
        mqttConnecting = false;//当前连接成功
        final String xx = new String(message.getPayload(), "UTF-8");
        PicketEntity picketEntity = null;
        WSLog.d(TAG, "messageArrived响应成功 >：mqtt业务---> " + xx);
        // Payloads that are not valid JSON for PicketEntity are logged and dropped.
        try {
            picketEntity = gson.fromJson(xx, PicketEntity.class);
        } catch (JsonSyntaxException e) {
            LogUtil.e("-------------mqtt业务返回数据解析错误----------------");
            e.printStackTrace();
        }
        if (picketEntity == null) {
            LogUtil.e("-------------mqtt业务返回：picketEntity = null----------------");
            return;
        }
        handlerMessage(picketEntity, xx);
    }

    /**
     * Routes a server reply into EventBus events by its code and url; xx is the raw text and is
     * used only in the error log.
     */
    private void handlerMessage(PicketEntity picketEntity, String xx) {
        // These four url values are left out of the debug log.
        if (!TextUtils.equals(picketEntity.getUrl(), "/carOrder/exp/flushprice") &&
                !TextUtils.equals(picketEntity.getUrl(), "/mapService/exp/uploadGps") &&
                !TextUtils.equals(picketEntity.getUrl(), "/mapService/passenger/uploadGps") &&
                !TextUtils.equals(picketEntity.getUrl(), "/mapService/taxi/uploadGps")
        ) {
            WSLog.d(TAG, TAG + "handlerMessage >>>>> " + picketEntity.toString());
        }
        int code = picketEntity.getCode();
        // Codes 1 and above post the entity under its own url. Cancellation urls are posted
        // sticky, so a subscriber that registers later still gets the latest one. getUrl() must be
        // non-null on this path because equals is called on it.
        if (code >= 1) {//服务器返回数据成功
            if (picketEntity.getUrl().equals("/carOrder/exp/userCancel")
                    || picketEntity.getUrl().equals("/carOrder/taxi/userCancel")
                    || picketEntity.getUrl().equals("/carOrder/expappoint/userCancel")
                    || picketEntity.getUrl().equals("/carOrder/expreserve/userCancel")
                    || picketEntity.getUrl().equals("/carOrder/exp/systemCancel")
                    || picketEntity.getUrl().equals("/carOrder/chartered/systemCancel")
                    || picketEntity.getUrl().equals("/carOrder/taxi/systemCancel")
                    || picketEntity.getUrl().equals("/carOrder/chartered/userCancel")) {
                EventBus.getDefault().postSticky(new EventBusMsg(picketEntity.getUrl(), picketEntity));
            } else {
                EventBus.getDefault().post(new EventBusMsg(picketEntity.getUrl(), picketEntity));
            }
        } else {//服务器返回数据失败
            // Codes -1 and -29 are ignored. Code -13 means the MQTT login was refused, so the
            // token is cleared to force a new login.
            if (code == -1 || code == -29) {
                //不做处理
            } else if (code == -13) {//mqtt账户密码登陆错误，引导用户重新登陆
                DeviceInfo.setToken(null);
                PicketEntity picket = new PicketEntity();
                picket.setMsg("账户密码登录连接错误，请重新登录");
                picket.setCode(-13);
                EventBus.getDefault().post(new EventBusMsg("DEVICE_MQTT_ERROR", picket));
            } else {
                // For other failure codes, order-dispatch and grab urls still reach subscribers
                // under their own url. flushprice and exp uploadGps are dropped silently. Any
                // other url is reported as DEVICE_MQTT_ERROR.
                if (!TextUtils.isEmpty(picketEntity.getUrl())) {
                    switch (picketEntity.getUrl()) {
                        case "/carOrder/exp/orderMatch"://快车派单
                        case "/carOrder/taxi/orderMatch"://出租车派单
                        case "/carOrder/chartered/orderMatch"://包车派单
                        case "/carOrder/exp/rob/missed"://快车抢单失败
                        case "/carOrder/specialCar/orderMatch"://专车派单
                            EventBus.getDefault().post(new EventBusMsg(picketEntity.getUrl(), picketEntity));
                            break;
                        case "/carOrder/expreserve/rob"://预约单抢单
                        case "/carOrder/specialCarreserve/rob"://专车预约抢单
                            EventBus.getDefault().post(new EventBusMsg(picketEntity.getUrl(), picketEntity));
                            break;
                        case "/carOrder/exp/flushprice":
                        case "/mapService/exp/uploadGps":
                            break;
                        default:
                            EventBus.getDefault().post(new EventBusMsg("DEVICE_MQTT_ERROR", picketEntity));
                            LogUtil.e("mqtt业务消息异常-------->code：" + picketEntity.getCode() + "；msg：" + xx);
                            break;
                    }
                } else if (TextUtils.isEmpty(picketEntity.getUrl()) && picketEntity.getCode() < -1) {
                    if (!TextUtils.isEmpty(picketEntity.getMsg())) {
                        ToastUtils.showToast(picketEntity.getMsg());
                    }
                }
            }
        }
    }

    /**
     * Per-publish outcomes are already reported by the listener passed in publishMsg.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /**
     * onFailed(PicketEntity) carries the HTTP error entity; onFailed(String, String) carries a
     * message and the url the call was for.
     */
    public interface PublishMessageCallback {
        void onSuccess(String url);

        void onFailed(PicketEntity error);

        void onFailed(String errorMsg, String url);
    }
}
