/*
 * Asks the server two yes/no questions for the driver app: whether trips must be audio-recorded,
 * and whether a face check is needed before an action. Both requests are skipped when the network
 * is down or the device belongs to a taxi driver. The recording answer is kept in the singleton's
 * ruleLimitResp and saved to SharedPreferences through isNeedRecord. The face answer is not
 * stored; it is reported through FaceAuthCallBack, and an EventBus message is posted when a face
 * check is needed.
 */
package com.pellatia.lanbedor.order.utils;

import android.content.Context;
import android.util.Log;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.order.bean.resp.CommonRuleLimitResp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>类描述：人脸识别辅助类：</p>
 * 在需要判断人脸识别的地方请求判断人脸识别的接口
 */
public class FaceAuthUtils {
    private static FaceAuthUtils faceAuthUtils;
    /**
     * Null here means offline, a taxi driver, or a missing or unreadable body, and isNeedRecord
     * then returns false.
     */
    private CommonRuleLimitResp ruleLimitResp;//不管是需要人脸识别还是不需要人脸识别都是已经经过了接口请求状态的resp

    public static FaceAuthUtils getInstance() {
        if (faceAuthUtils == null) {
            faceAuthUtils = new FaceAuthUtils();
        }
        return faceAuthUtils;
    }

    public CommonRuleLimitResp getRuleLimitResp() {
        return ruleLimitResp;
    }

    public void setRuleLimitResp(CommonRuleLimitResp ruleLimitResp) {
        this.ruleLimitResp = ruleLimitResp;
    }

    /**
     * 説明 :    検測是否需要録音上伝
     *
     * @param context
     */
    public void requestDriverRecordConfig(Context context, Map<String, Object> paramsMap) {
        requestDriverRecordConfig(context, paramsMap, true);
    }

    /**
     * 説明 :    検測是否需要録音上伝
     *
     * @param context
     */
    public void requestDriverRecordConfig(Context context, Map<String, Object> paramsMap, boolean isShow) {
        // Clearing the cached response makes isNeedRecord false, but the saved preference keeps
        // its old value because parseRecordConfigResp is not reached.
        if (!NetWorkUtils.isNetWorkEnable() || DeviceInfo.isTaxiDriver()) {//网络未连接、出租车跳过
            setRuleLimitResp(null);
            return;
        }
        // A null map is replaced by an empty one; a given map is passed on as it is.
        Map<String, Object> params = paramsMap == null ? new HashMap<String, Object>() : paramsMap;
        String url = "/driver/exp/isNeedRecording";
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(url), params, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity obj) {
                parseRecordConfigResp(obj);
            }

            @Override
            public void failed(String errorMsg) {
                super.failed(errorMsg);
            }

            @Override
            public void failed(PicketEntity obj) {
                // An error response can still carry a body, so it is parsed the same way as a
                // success.
                super.failed(obj);
                parseRecordConfigResp(obj);

            }
        }, isShow);
    }

    /**
     * Every path ends with either a non-null CommonRuleLimitResp or null, then saves isNeedRecord
     * under the /driver/upload/recording key; for example, a body with state 1 saves true and no
     * body saves false.
     */
    private void parseRecordConfigResp(PicketEntity obj) {
        try {
            if (obj != null) {
                CommonRuleLimitResp ruleLimitResp = obj.getDataBean(CommonRuleLimitResp.class);
                if (ruleLimitResp != null) {
                    setRuleLimitResp(ruleLimitResp);
                } else {
                    setRuleLimitResp(null);
                }
            } else {
                setRuleLimitResp(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setRuleLimitResp(null);
        }
        SharedPreferencesUtils.save("/driver/upload/recording", isNeedRecord());
    }

    public void requestFaceAuth(Context context, String fromTag, String fromUrl, FaceAuthCallBack callBack) {
        requestFaceAuth(context, null, fromTag, fromUrl, callBack, true);
    }

    public void requestFaceAuth(Context context, String fromTag, String fromUrl, FaceAuthCallBack callBack, boolean isShow) {
        requestFaceAuth(context, null, fromTag, fromUrl, callBack, isShow);
    }

    /**
     * callBack must not be null. A given paramsMap is changed in place, because interfaceUri is
     * added to the caller's map.
     */
    public void requestFaceAuth(Context context, Map<String, Object> paramsMap, String fromTag, String fromUrl, FaceAuthCallBack callBack, boolean isShow) {
        if (!NetWorkUtils.isNetWorkEnable() || DeviceInfo.isTaxiDriver()) {//网络未连接、或者出租车类型跳过
            callBack.noToFace();
            return;
        }
        paramsMap = paramsMap == null ? new HashMap<String, Object>() : paramsMap;
        paramsMap.put("interfaceUri", fromUrl);
        String url = "/driver/exp/auth/isNeedFace";
        // All three outcomes go to parseFaceAuthResp; a failure with no body passes null, which
        // reports noToFace.
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(url), paramsMap, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity obj) {
                parseFaceAuthResp(fromTag, fromUrl, obj, callBack);
            }

            @Override
            public void failed(String errorMsg) {
                super.failed(errorMsg);
                Log.i("TAG","========failed(String s)=============");
                parseFaceAuthResp(fromTag, fromUrl, null, callBack);
            }

            @Override
            public void failed(PicketEntity obj) {
                super.failed(obj);
                Log.i("TAG","========failed(PicketEntity picketEntity)=============");
                parseFaceAuthResp(fromTag, fromUrl, obj, callBack);
            }
        }, isShow);
    }

    /**
     * Anything other than a readable body with the face-check state, including a parse error, ends
     * in noToFace.
     */
    private void parseFaceAuthResp(String fromTag, String fromUrl, PicketEntity obj, FaceAuthCallBack callBack) {
        try {
            if (obj != null) {
                CommonRuleLimitResp ruleLimitResp = obj.getDataBean(CommonRuleLimitResp.class);
                if (ruleLimitResp != null) {
                    if (ruleLimitResp.getState() == -90004) {//需要人脸识别
                        // The EventBus message carries fromTag and fromUrl and is posted before
                        // needFace is called.
                        EventBus.getDefault().post(new EventBusMsg(fromTag, fromUrl));
                        callBack.needFace();
                    } else {
                        callBack.noToFace();
                    }
                } else {
                    callBack.noToFace();
                }
            } else {
                callBack.noToFace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.noToFace();
        }
    }

    public interface FaceAuthCallBack {
        void needFace();

        void noToFace();
    }

    /**
     * 説明 :    是否需要录音上传
     *
     * @return 默认为false（不需要录音）
     */
    public boolean isNeedRecord() {
        // Only a cached state of exactly 1 means recording is needed; for example, state 0 or no
        // cached response gives false.
        return getRuleLimitResp() != null ? getRuleLimitResp().getState() == 1 : false;
    }
}
