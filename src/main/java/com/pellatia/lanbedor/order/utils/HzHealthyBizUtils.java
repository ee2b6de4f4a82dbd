/*
 * Keeps one shared, lazily created instance whose three fields hold the latest health-code answer
 * for an area: cityQueryStatus decides whether a per-user check applies, allowWork holds that
 * user's result, and healthUrl holds a page to show. The area query, sent to the driver or
 * passenger path by role, fills cityQueryStatus and healthUrl. The per-user query and matching
 * MQTT events fill allowWork and then choose between the two HzHealthyCallBack methods. Any failed
 * or unparseable reply resets the fields to zero or empty, which isNeedCheckPhone reads as no
 * check, so the caller gets healthAction. A separate request decides whether to open a
 * responsibility page or report passOk.
 */
package com.pellatia.lanbedor.order.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.order.bean.HealthInfoResp;
import com.pellatia.lanbedor.order.bean.HzHealthStautsResp;
import com.pellatia.lanbedor.order.bean.HzHealthyConfigResp;
import com.pellatia.lanbedor.order.bean.resp.ResponsibilityResp;

import java.util.HashMap;
import java.util.Map;

public class HzHealthyBizUtils {

    //健康码的状态，0：不需要填写手机号，大于0：需要填写手机号
    private int cityQueryStatus = 0;
    /**
     * The two healthCenter paths differ only by role and are picked by comparing with
     * HZ_HEALTH_PASSENGER_TYPE; any other roleType value falls back to the driver path.
     */
    public static final String URL_DRIVER_HEALTHCENTER_QUERY = "/driver/healthCenter/query";
    public static final String URL_PASSENGER_HEALTHCENTER_QUERY = "/passenger/healthCenter/query";
    /**
     * Also the EventBus tag matched in onMqttEvent, so a pushed message and the HTTP reply for
     * this path go through the same parser.
     */
    public static final String URL_MQTT_USER_HEALTH_INFO = "/user/health/info";
    public static final String url = "";
    public static final int HZ_HEALTH_DRIVER_TYPE = 0;
    public static final int HZ_HEALTH_PASSENGER_TYPE = 1;
    private static HzHealthyBizUtils hzHealthyBizUtils;
    /**
     * Only the value 1 counts as healthy in the parse methods; 0, which is the reset value, and
     * every other number lead to unhealthyAction while a check is required.
     */
    private int allowWork = 0;
    private String healthUrl;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so every caller
     * reads and overwrites the same three state fields.
     */
    public static HzHealthyBizUtils getInstance() {
        if (hzHealthyBizUtils == null) {
            hzHealthyBizUtils = new HzHealthyBizUtils();
        }
        return hzHealthyBizUtils;
    }

    public int getAllowWork() {
        return allowWork;
    }

    public void setAllowWork(int allowWork) {
        this.allowWork = allowWork;
    }

    public String getHealthUrl() {
        return healthUrl;
    }

    public void setHealthUrl(String healthUrl) {
        this.healthUrl = healthUrl;
    }

    public int getCityQueryStatus() {
        return cityQueryStatus;
    }

    public void setCityQueryStatus(int cityQueryStatus) {
        this.cityQueryStatus = cityQueryStatus;
    }

    /**
     * 获取杭州市健康码状态
     */
    public void requestHzHealthIsGetStatusInfo(Context context, int roleType, String areaCode, final HzHealthyCallBack hzHealthyCallBack) {
        String url = URL_DRIVER_HEALTHCENTER_QUERY;
        if (roleType == HZ_HEALTH_PASSENGER_TYPE) {
            url = URL_PASSENGER_HEALTHCENTER_QUERY;
        }
        Map<String, Object> healthMap = new HashMap<>();
        healthMap.put("areaCode", areaCode);
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(url), healthMap, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The reply is parsed only when its data string is non-empty; a parse exception is
                // swallowed and handled like a missing body, which sends control into the reset
                // branch below.
                HzHealthyConfigResp healthyConfigResp = null;
                if (picketEntity != null) {
                    try {
                        if (!TextUtils.isEmpty(picketEntity.getData())) {
                            healthyConfigResp = picketEntity.getDataBean(HzHealthyConfigResp.class);
                        }
                    } catch (Exception e) {
                        healthyConfigResp = null;
                        e.printStackTrace();
                    }
                }
                if (healthyConfigResp != null) {
                    setCityQueryStatus(healthyConfigResp.getStatus());
                    setHealthUrl(healthyConfigResp.getUrl());
                } else {
                    // Resetting cityQueryStatus to 0 makes isNeedCheckPhone false and turns
                    // requestHZHealthStatusByPhone into a no-op until a later query stores a
                    // positive status. On success allowWork keeps its previous value, and only
                    // this branch clears it.
                    setCityQueryStatus(0);
                    setHealthUrl("");
                    setAllowWork(0);
                }
                // Both branches call healthAction, so after this query the caller is told
                // healthAction once the fields are stored; the stored status only matters to later
                // calls that read isNeedCheckPhone.
                if (!isNeedCheckPhone()) {
                    if (hzHealthyCallBack!=null){
                        hzHealthyCallBack.healthAction();
                    }
                }else {
                    if (hzHealthyCallBack!=null){
                        hzHealthyCallBack.healthAction();
                    }
                }
            }

            @Override
            public void failed(String msg) {
                // A failure applies the same reset as an empty reply before calling back, so the
                // caller proceeds as if no check were needed.
                super.failed(msg);
                setCityQueryStatus(0);
                setHealthUrl("");
                setAllowWork(0);
                if (hzHealthyCallBack!=null){
                    hzHealthyCallBack.healthAction();
                }
            }
        }, false);
    }

    /**
     * Needs an earlier area query to have stored a positive cityQueryStatus; otherwise it returns
     * at once and neither callback method runs.
     */
    public void requestHZHealthStatusByPhone(Activity activity, String areaCode, final HzHealthyCallBack hzHealthyCallBack) {

        if (getCityQueryStatus() == 0) {
            return;
        }
        Map<String, Object> healthMap = new HashMap<>();
        healthMap.put("areaCode", areaCode);
        // A failed request is parsed as a null entity, which sets allowWork to 0 and, because a
        // check is required here, ends in unhealthyAction.
        RetrofitHelper.getInstance().get(activity, AccessLayerHostNew.getInstance().getUrl(URL_MQTT_USER_HEALTH_INFO), healthMap, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                paseHealthStatusResp(picketEntity, hzHealthyCallBack);
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                paseHealthStatusResp(null, hzHealthyCallBack);
            }
        });
    }

    /**
     * @param event 标签为 URL_MQTT_USER_HEALTH_INFO 时处理健康码状态
     * @param hzHealthyCallBack 回调
     */
    public void onMqttEvent(EventBusMsg event, final HzHealthyCallBack hzHealthyCallBack) {
        // Events with no tag, or with any tag other than the health-info path, are ignored and no
        // callback fires.
        if (event == null || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        switch (event.getTag()) {
            case URL_MQTT_USER_HEALTH_INFO:
                // 健康码状态
                PicketEntity mqRespEntity = (PicketEntity) event.getObject();
                paseHealthStatusResp(mqRespEntity, hzHealthyCallBack);
                break;
        }
    }

    /**
     * Worked cases: with cityQueryStatus 2 and a reply status of 1, healthAction runs; with status
     * 0 or no usable reply, unhealthyAction runs; with cityQueryStatus 0, healthAction runs
     * whatever allowWork holds.
     */
    private void paseHealthStatusResp(PicketEntity picketEntity, final HzHealthyCallBack hzHealthyCallBack){
        HzHealthStautsResp hzHealthStautsResp = null;
        if (picketEntity != null) {
            try {
                if (!TextUtils.isEmpty(picketEntity.getData())) {
                    hzHealthStautsResp = picketEntity.getDataBean(HzHealthStautsResp.class);
                }
            } catch (Exception e) {
                hzHealthStautsResp = null;
                e.printStackTrace();
            }
        }
        if (hzHealthStautsResp != null) {
            setAllowWork(hzHealthStautsResp.getStatus());
        } else {
            setAllowWork(0);
        }
        if (isNeedCheckPhone()) {
            if (getAllowWork() != 1) {
                if (hzHealthyCallBack!=null){
                    hzHealthyCallBack.unhealthyAction();
                }
            }else {
                if (hzHealthyCallBack!=null){
                    hzHealthyCallBack.healthAction();
                }
            }
        } else {
            if (hzHealthyCallBack!=null){
                hzHealthyCallBack.healthAction();
            }
        }
    }


    /**
     * areaCode 区号   roleType 角色（0：司机，1：乘客）
     */
    public void requestHzHealthyByAreaCodeAndPhone(Activity activity, String areaCode, int roleType, final HzHealthyCallBack hzHealthyCallBack) {
        // Uses the same healthCenter paths as the area query but parses the reply as
        // HealthInfoResp, so this one call sets all three fields and picks the callback itself.
        String url = URL_DRIVER_HEALTHCENTER_QUERY;
        if (roleType == HZ_HEALTH_PASSENGER_TYPE) {
            url = URL_PASSENGER_HEALTHCENTER_QUERY;
        }
        Map<String, Object> healthMap = new HashMap<>();
        healthMap.put("areaCode", areaCode);
        RetrofitHelper.getInstance().get(activity, AccessLayerHostNew.getInstance().getUrl(url), healthMap, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                paseHealthInfoResp(picketEntity, hzHealthyCallBack);
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                paseHealthInfoResp(null, hzHealthyCallBack);
            }
        });
    }

    /**
     * A missing reply here also clears cityQueryStatus, so isNeedCheckPhone becomes false and the
     * result is healthAction, not the unhealthyAction that the status-only parser would give.
     */
    private void paseHealthInfoResp(PicketEntity picketEntity,  final HzHealthyCallBack hzHealthyCallBack) {
        HealthInfoResp healthInfoResp = null;
        if (picketEntity != null) {
            try {
                if (!TextUtils.isEmpty(picketEntity.getData())) {
                    healthInfoResp = picketEntity.getDataBean(HealthInfoResp.class);
                }
            } catch (Exception e) {
                healthInfoResp = null;
                e.printStackTrace();
            }
        }
        if (healthInfoResp != null) {
            setAllowWork(healthInfoResp.getHealthStatus());
            setCityQueryStatus(healthInfoResp.getStatus());
            setHealthUrl(healthInfoResp.getUrl());
        } else {
            setAllowWork(0);
            setCityQueryStatus(0);
            setHealthUrl("");
        }
        if (isNeedCheckPhone()) {
            if (getAllowWork() != 1) {
                if (hzHealthyCallBack!=null){
                    hzHealthyCallBack.unhealthyAction();
                }
            }else {
                if (hzHealthyCallBack!=null){
                    hzHealthyCallBack.healthAction();
                }
            }
        } else {
            if (hzHealthyCallBack!=null){
                hzHealthyCallBack.healthAction();
            }
        }

    }

    /**
     * Does nothing when healthUrl is null or empty, for example after a failed or empty reply has
     * reset it.
     */
    public void showWebHealthyActivity(Activity activity) {
        if (!TextUtils.isEmpty(getHealthUrl())) {
            ActivityUtil.create(activity).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity").put("url", getHealthUrl()).put("title", "").startClass();
        }
    }

    /**
     * A positive status means the per-user check applies; zero and negative values mean it does
     * not.
     */
    public boolean isNeedCheckPhone() {
        return (getCityQueryStatus() > 0);
    }

    /**
     * 获取网页设置
     */
    public void requestIntentWebUrl(Activity activity,String areaCode, final YiQingReportCallBack healthyCallBack) {
        // Without a network the check is skipped and passOk is reported at once, so an offline
        // user is not held at this step.
        if (!NetWorkUtils.isNetWorkEnable(activity)) {
            if (healthyCallBack!=null){
                healthyCallBack.passOk();
            }
            return;
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("areaCode", areaCode);
        String url = AccessLayerHostNew.getInstance().getUrl(OrderConstant.API.SECURITY_RESPONSIBILITY);
        RetrofitHelper.getInstance().get(activity,url, requestMap, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                parseYiQingUrl(activity, picketEntity, healthyCallBack);
            }

            // This overrides the failed variant that receives the entity, so an error reply that
            // has a body still reaches parseYiQingUrl and its -90001 check.
            @Override
            public void failed(PicketEntity picketEntity) {
                super.failed(picketEntity);
                parseYiQingUrl(activity,picketEntity, healthyCallBack);
            }
        });
    }

    /**
     * passOk is withheld in one case only: code -90001 with non-empty data whose
     * securityStatementUrl is set, where the web page opens instead. A null entity, empty data,
     * any other code or a missing URL all report passOk.
     */
    private void parseYiQingUrl(Activity activity, PicketEntity picketEntity, final YiQingReportCallBack healthyCallBack) {
        if (picketEntity == null) {
            if (healthyCallBack!=null){
                healthyCallBack.passOk();
            }
            return;
        }
        if (!TextUtils.isEmpty(picketEntity.getData())) {
            if (picketEntity.getCode() == -90001) {
                // 跳转安全声明页面
                ResponsibilityResp responsibilityResp = picketEntity.getDataBean(ResponsibilityResp.class);
                if (responsibilityResp != null) {
                    if (!TextUtils.isEmpty(responsibilityResp.getSecurityStatementUrl())) {
                        // No callback fires on this path, so the caller gets no passOk from this
                        // class after the page opens.
                        ActivityUtil.create(activity).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity").put("url", responsibilityResp.getSecurityStatementUrl()).put("title", "").put("isShowClose", false).put("isClearCache",true).startClass();
                    } else {
                        // 服务异常 - 放行
                        if (healthyCallBack!=null){
                            healthyCallBack.passOk();
                        }
                    }
                } else {
                    // 服务异常 - 放行
                    if (healthyCallBack!=null){
                        healthyCallBack.passOk();
                    }
                }
            } else {
                if (healthyCallBack!=null){
                    healthyCallBack.passOk();
                }
            }
        } else {
            // 服务异常 - 放行
            if (healthyCallBack!=null){
                healthyCallBack.passOk();
            }
        }
    }

    /**
     * Each parse method calls exactly one of these: healthAction when no check applies or
     * allowWork is 1, and unhealthyAction when a check applies and allowWork is anything else.
     */
    public interface HzHealthyCallBack {
        void healthAction();
        void unhealthyAction();
    }

    /**
     * Called whenever the security statement page is not opened.
     */
    public interface YiQingReportCallBack {
        void passOk();
    }
}
