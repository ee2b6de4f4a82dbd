/*
 * Drives the driver's order home screen, where most public methods send one HTTP request through
 * OrderHomeModel or RetrofitHelper. They parse the PicketEntity payload into a bean and usually
 * hand it to the attached OrderHomeView only after checking that a view is still attached. Several
 * results also change process-wide state: the order id in OrderInterfaceManager, the traveling
 * flag and map type in DeviceInfo, read markers and map type in SharedPreferences, the MQTT
 * connection, and an EventBus event. As an MQTT publish callback it starts or stops OrderUtils'
 * SCTX on Tencent maps. It also saves downloaded advertisement images and checks or requests the
 * battery-optimization exemption.
 */
package com.pellatia.lanbedor.order.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.NoticeReq;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.resp.NoticeResp;
import com.pellatia.library.bean.http.resp.UserResp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.http.upfile.ProgressListener;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.library.utils.enums.MapEnum;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.bean.MessageItem;
import com.pellatia.lanbedor.order.bean.eventbus.OrderWorkEvent;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.bean.http.MessageNotifyReq;
import com.pellatia.lanbedor.order.bean.http.OrderAdvertisementResp;
import com.pellatia.lanbedor.order.bean.http.OrderAreaCodeReq;
import com.pellatia.lanbedor.order.bean.req.AppModuleReq;
import com.pellatia.lanbedor.order.bean.req.AppModuleResp;
import com.pellatia.lanbedor.order.bean.resp.OldTipBean;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.model.OrderHomeModel;
import com.pellatia.lanbedor.order.utils.OrderConstant;
import com.pellatia.lanbedor.order.view.OrderHomeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderHomePresenter extends BaseMvpPresenter<OrderHomeView> implements MQTTService.PublishMessageCallback {

    /**
     * Carries the running-order, driver-info, module-check, driver-state, notice, advertisement
     * and map-config requests; the other requests go straight through RetrofitHelper.
     */
    private OrderHomeModel model;

    public OrderHomePresenter() {
        this.model = new OrderHomeModel();
    }

    /**
     * 获取当前行程
     *
     * @param activity
     */
    public void getRunningOrder(RxAppCompatActivity activity) {
        String url = OrderUrlManager.getInstance().getRunningOrderUrl();
        // The parsed order, possibly null, always reaches the view. The global order id is updated
        // only when an order came back, so an empty result leaves the previous id in place.
        model.getRunningOrder(activity, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                TravelOrder runningOrder = picketEntity.getDataBean(TravelOrder.class);
                if (getView() != null) {
                    getView().getRunningOrder(runningOrder);
                }

                // 设置当前orderId
                if (null != runningOrder) {
                    OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                }
            }

            @Override
            public void failed(int code, String message) {
                super.failed(code, message);
                // Only error code -17008 clears DeviceInfo.isTraveling and resets the order id to
                // an empty string. Every failure, including this one, still reports
                // getRunningOrderFail to the view.
                if(code==-17008){
                    DeviceInfo.isTraveling = false;
                    OrderInterfaceManager.getInstance().setOrderId("");
                }
                if (getView() != null) {
                    getView().getRunningOrderFail();
                }
            }
        });
    }

    /**
     * 获取mqtt url
     * @param activity
     */
    public void getMqttConfig(Context activity){
        // On success the MQTT data is stored in AccessLayerHostNew before connect() is called, so
        // the connection is opened only after its configuration is set. A null UserResp skips both
        // steps.
        RetrofitHelper.getInstance().get(activity, AccessLayerHostNew.getInstance().getUrl("/im/loadBalance",true), null, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                UserResp userResp = picketEntity.getDataBean(UserResp.class);
                if(userResp!=null){
                    AccessLayerHostNew.getInstance().setMQttData(userResp);
                    MQTTService.getInstance().connect();
                }
            }

        },false);
    }

    @Override
    public void onSuccess(String did) {
        // Because && binds tighter than ||, this condition reads exp OR (taxi AND Tencent). The
        // inner check then requires a Tencent map on both paths, so creatSCTX runs only for these
        // two paths on a Tencent map. A null did throws NullPointerException at equals.
        if(did.equals("/carOrder/exp/continueListen")
                || did.equals("/carOrder/taxi/continueListen")
                && DeviceInfo.getMapType() == MapEnum.TENCENT.getValue()) {
            if (DeviceInfo.getMapType()==MapEnum.TENCENT.getValue()){
                OrderUtils.creatSCTX(null);
            }
        }
    }

    @Override
    public void onFailed(PicketEntity entity) {

    }

    @Override
    public void onFailed(String msg, String did) {
        // The condition mirrors onSuccess: stopSCTX runs only for the two continue-listen paths
        // when the map type is Tencent.
        if(did.equals("/carOrder/exp/continueListen")
                || did.equals("/carOrder/taxi/continueListen")
                && DeviceInfo.getMapType() == MapEnum.TENCENT.getValue()) {
            if (DeviceInfo.getMapType()==MapEnum.TENCENT.getValue()){
                OrderUtils.stopSCTX();
            }
        }
    }

    /**
     * 获取老人模式提醒
     *
     * @param activity
     */
    public void getRemindDriver(Context activity) {
        // The response is parsed only while a view is attached, so a detached screen skips parsing
        // entirely.
        RetrofitHelper.getInstance().get(activity, AccessLayerHostNew.getInstance().getUrl("/carOrder/oldManMode/remindDriver", true), null, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (getView() != null) {
                    OldTipBean remindDriver = picketEntity.getDataBean(OldTipBean.class);
                    getView().getRemindDriver(remindDriver);
                }
            }
        }, false);
    }

    /**
     * 获取当前司机详细信息
     */
    @SuppressLint("CheckResult")
    public void getDriverDetailInfo(RxAppCompatActivity activity, boolean isEvent) {
        String url = OrderUrlManager.getInstance().getDriverDetailInfoUrl();
        // The view receives the parsed detail and the isEvent flag even when the response code is
        // not 1. In that case a toast with the server message is shown as well.
        model.getDriverDetailInfo(activity, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                DetailInfoResp detailInfo = picketEntity.getDataBean(DetailInfoResp.class);
                if (getView() != null) {
                    getView().getDetailInfoSuccess(detailInfo, isEvent);
                }
                if (picketEntity.getCode() != 1) {
                    ToastUtils.showToast(picketEntity.getMsg());
                }
            }

            @Override
            public void failed(String message) {
                super.failed(message);
                if (getView() != null) {
                    getView().getDetailInfoFailure();
                }
            }
        });
    }


    /**
     * 检测模块版本
     *
     * @param activity
     */
    public void checkModuleVersion(RxAppCompatActivity activity, AppModuleReq appModuleReq) {
        String url = "/driver/version/moduleCheck";
        // A failure is reported as a null result through the same callback, so the view handles
        // success and failure in one place.
        model.checkModuleVersion(activity, AccessLayerHostNew.getInstance().getUrl(url), appModuleReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                AppModuleResp appModuleResp = picketEntity.getDataBean(AppModuleResp.class);
                if (getView() != null) {
                    getView().checkModuleVersionResult(appModuleResp);
                }
            }

            @Override
            public void failed(String message) {
                super.failed(message);
                if (getView() != null) {
                    getView().checkModuleVersionResult(null);
                }
            }

        }, activity);
    }

    public void getDriverState() {
        OrderAreaCodeReq query = new OrderAreaCodeReq();
        // The request is keyed by the area code of the current location. A successful reply is
        // ignored, and only error code -90001 has an effect: it posts OrderWorkEvent(false) on the
        // default EventBus.
        query.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        model.getDriverState(AccessLayerHostNew.getInstance().getUrl("/driver/queryServiceAvailable"), query, new OnResponeListener<PicketEntity>() {

            @Override
            public void success(PicketEntity picketEntity) {

            }

            @Override
            public void failed(int code, String message) {
                if (-90001 == code) {
                    EventBus.getDefault().post(new OrderWorkEvent(false));
                }
            }
        });
    }

    /**
     * 获取通知列表
     */
    public void getNotice(RxAppCompatActivity activity, NoticeReq req) {

        String url = "/driver/exp/notice/list";
        model.getNotice(activity, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {

                // A malformed payload raises JsonSyntaxException, which is caught and printed, so
                // the view gets no notice callback at all in that case.
                try {
                    NoticeResp resp = picketEntity.getDataBean(NoticeResp.class);
                    if (getView() != null) {
                        getView().getNotice(resp);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

        }, activity);
    }


    /**
     * 获取信息列表
     *
     * @param req
     */
    public void getMessageNotifyList(Context context, final MessageNotifyReq req) {
        // req is final because the callback reads its notice type. An empty or missing list is
        // dropped without touching read state.
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl("/message/driver/notificationList"), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                List<MessageItem> messageItems = picketEntity.getDataListBean(MessageItem.class);
                if (messageItems != null && !messageItems.isEmpty()) {
                    handlerRead(messageItems, req.getNoticeType());
                }
            }
        }, false, false);
    }

    /**
     * 根据最新消息时间更新该类型消息的已读状态
     *
     * @param messageItems
     */
    public void handlerRead(List<MessageItem> messageItems, int msgType) {
        // The list's first item is treated as the newest. For msgType 2 the stored time sits under
        // "MESSAGE2" and the unread flag under spArrTitle[1]. msgType must lie between 1 and the
        // array length, or indexing throws.
        long lastTime = SharedPreferencesUtils.getLong("MESSAGE" + msgType);
        boolean isClick = SharedPreferencesUtils.getBoolean("IS_ONCLICK_MSG");
        if (messageItems != null && !messageItems.isEmpty()) {
            //如果是最新消息有更新或者用户未点击过消息列表 则修改为未读
            if (messageItems.get(0).getEffectiveTime() > lastTime || !isClick) {
                SharedPreferencesUtils.save(OrderConstant.spArrTitle[msgType - 1], false);
                if (getView() != null) {
                    getView().modifyReadingStatus(null);
                }
            }
            // The first item's time is saved on every non-empty call, even when nothing was marked
            // unread, so the next comparison is against the latest seen time.
            SharedPreferencesUtils.save("MESSAGE" + msgType, messageItems.get(0).getEffectiveTime());
        }
    }


    /**
     * 获取广告
     */
    public void getAdvertisementInfo(RxAppCompatActivity activity, OrderAreaCodeReq orderAdvertisementReq) {
        model.getAdvertisementInfo(activity, AccessLayerHostNew.getInstance().getUrl(Constant.Api.API_URL_GETADVERTISEMENTINFO), orderAdvertisementReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                try {
                    OrderAdvertisementResp resp = picketEntity.getDataBean(OrderAdvertisementResp.class);
                    // The view is notified only when a non-null response parsed successfully; a
                    // null body or a parse error produces no callback.
                    if (getView() != null && resp != null) {
                        getView().getAdvertisementInfo(resp);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void dwonAdvertisementPictur(RxAppCompatActivity activity, String imgurl, final String saveUrl) {
        // The progress listener is empty, so no progress is reported. The download runs on an io
        // thread and is disposed when the activity is destroyed. Its results are observed on the
        // main thread, so saveFile reads and writes there, and errors reach an empty onError.
        RetrofitHelper.getInstance().downFileService(new ProgressListener.ProgressResponseListener() {
            @Override
            public void onResponseProgress(FileType fileType, long bytesRead, long contentLength, boolean done) {

            }
        }, null).downLoadFile(imgurl)
                .compose(activity.<ResponseBody>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody != null) {
                            InputStream is = responseBody.byteStream();
                            saveFile(is, saveUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取地图配置信息
     */
    public void getMapConfigInfo(RxAppCompatActivity activity) {
        //如果定位都还没有成功的情况就不请求
        if (!TextUtils.isEmpty(DeviceInfo.getCurrentLocation().getAreaCode())||DeviceInfo.getCurrentLocation().getLat()!=0) {
            String url = "/mapService/mapType/query";
            HashMap<String, Object> param = new HashMap<>();
            if (!TextUtils.isEmpty(DeviceInfo.getCurrentLocation().getAreaCode())) {
                param.put("areaCode", DeviceInfo.getCurrentLocation().getAreaCode());
            }
            //只传一个的情况下判断定位是否成功了
            if (DeviceInfo.getCurrentLocation().getLat()!=0) {
                double mLat = DeviceInfo.getCurrentLocation().getLat();
                double mLng = DeviceInfo.getCurrentLocation().getLon();
                Point point = new Point(mLat, mLng);
                param.put("point", point);
            }
            model.getMapConfigInfo(activity, AccessLayerHostNew.getInstance().getUrl(url), param, new OnResponeListener<PicketEntity>() {

                @Override
                public void success(PicketEntity picketEntity) {
                    // optInt yields 0 when mapType is missing. Only the AMAP and TENCENT values
                    // are accepted, and any other value leaves the current map untouched.
                    JSONObject jsonObject = Utils.getJsonObject(picketEntity.getData().getBytes());
                    if (jsonObject != null) {
                        int mapType = jsonObject.optInt("mapType");
                        if (mapType == MapEnum.AMAP.getValue() || mapType == MapEnum.TENCENT.getValue()) {
                            // The switch happens only when the type differs from the current one.
                            // It updates DeviceInfo, persists the value, restarts location and
                            // notifies the extension layer, so an unchanged type restarts nothing.
                            if (mapType != DeviceInfo.getMapType()) {
                                DeviceInfo.setMapType(mapType);
                                SharedPreferencesUtils.savePersistence("MAP_TYPE", mapType);
                                //地图切换后需要重新初始化定位,从而改变定位类型,否则不会定位成功
                                OrderUtils.reStartLocationService(mapType);
                                //通知扩展层切换地图
                                OrderUtils.switchMap();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The parent directories are created if absent, and the file is opened without append, so
     * existing content is replaced. Data is copied in 2048-byte chunks. Any exception is caught
     * and printed, including the NullPointerException from a path with no parent directory. Both
     * streams are closed in finally whatever happens.
     */
    private void saveFile(InputStream is, String saveUrl) {
        FileOutputStream fos = null;
        try {
            File file = new File(saveUrl);
            Log.e("onNext", saveUrl + "------下载完毕写入文件------->" + file.getParentFile().exists());
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.closeQuietly(fos);
            Utils.closeQuietly(is);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isIgnoringBatteryOptimizations(Context cxt) {
        boolean isIgnoring = false;
        // This needs API 23 and returns false when no PowerManager is available.
        PowerManager powerManager = (PowerManager) cxt.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(cxt.getPackageName());
        }
        return isIgnoring;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations(Context cxt) {
        try {
            if (!isIgnoringBatteryOptimizations(cxt)) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + cxt.getPackageName()));
                cxt.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
