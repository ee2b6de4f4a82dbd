/*
 * Holds shared constants for the order module: request codes, intent extra keys, preference keys,
 * event tags, server paths and a few fixed web addresses. They are grouped in nested interfaces,
 * whose fields are implicitly public static final. The two plain static booleans are the only
 * mutable state here.
 */
package com.pellatia.lanbedor.order.utils;

import com.pellatia.library.http.AccessLayerHostNew;

public class OrderConstant {

    /**
     * Not final, so any code may change these flags and every reader in the process sees the
     * change.
     */
    public static boolean orderAndroidQ = false;

    public static boolean isTransportDriver = false;

    /**
     * Values 1 to 4 are distinct so a result handler can tell which started screen has returned.
     */
    public interface RequestCode {
        int SERACH_START_ADDRESS = 1;
        int SERACH_END_ADDRESS = 2;
        int SELECT_CITY_RESULT = 3;
        int REQUEST_CODE_PICK_CITY = 4;

        int FACE_RECOGNITION_EXCEPTION = -90006;
    }

    public interface IntentFlag {
        String START_ACTIVITY_NAME = "ACTIVITY_NAME";
        String SEARCH_CITY = "currentCity";
        String PLAY_NAVI = "PLAY_NAVI";//净道
        String SEARCH_ADDRESS = "SRARCH_ADDRESS";
        String SLIDE_STATE = "SLIDE_STATE";
        String BUSCAR_TRAVELE_USER_DETAILS = "BUSCAR_TRAVELE_USER_DETAILS";//查询使用明细
        String SCANER_RESULT = "scanerResult";
        String BUSCAR_TRAVELE_ORDER_DETAILS = "BUSCAR_TRAVELE_ORDER_DETAILS";//查询使用明细
        String ROUTE_ID = "ROUTE_INDEX";
        String PUBLISH_LINE_DATA = "PUBLISH_LINE_DATA";
        String SEARCH_RESULST = "SEARCH_RESULST";

        String REPORT_ORDER_ID = "REPORT_ORDER_ID";
        String ACTION_AUDIO_CUT = "com.pellatia.lanbedor.order.utils.ReportRecordService.ACTION_AUDIO_CUT";
        String NOTIFY_START_ORDER_HOME="NOTIFY_START_ORDER_HOME";
    }

    public interface SharePreference {
        String IS_ONCLICK_MSG = "IS_ONCLICK_MSG";
        String HISTORY_LIST_DATA = "HISTORY_LIST_DATA";
    }

    public final static String ALIPAY_HOST = "alipay";
    public final static String ALIPAY_HEAD = "alipays:";
    public final static String WECHAT_WAPPAY = "weixin://wap/pay?";
    public final static String WECHAT_TENPAY = "wx.tenpay";

    public interface EventTAG {
        String FLAG_HEAD_DETIL_INFOS = "FLAG_HEAD_DETIL_INFOS";
        String EXP_ORDER_CROSSCITY_COMPLETE = "/order/crossCity/complete";
        String FLAG_REFRESH_HEAD_DETAILS = "FLAG_REFRESH_HEAD_DETAILS";
        String CLOCE_ORDERCONFIRMACTIVITY = "CLOCE_ORDERCONFIRMACTIVITY";
        String CLOSE_NAVI = "CLOSE_NAVI";//取消净道
    }


    /**
     * Mixes request paths, which callers such as HzHealthyBizUtils pass through
     * AccessLayerHostNew.getUrl, with EVENT_FACE_FROM_* names that are not paths.
     */
    public interface API {
        String DRIVER_RECORD_CONFIG = "/driver/exp/isNeedRecording";
        String H5_DRIVER_HEALTHY_REPORT = "/checkDriver";  //司机健康填报
        String DRIVER_HAVE_TO_FACE = "/driver/exp/auth/isNeedFace";
        String EVENT_FACE_FROM_HOME = "EVENT_FACE_FROM_HOME";
        String EVENT_FACE_FROM_HEADER = "EVENT_FACE_FROM_HEADER";
        String EVENT_FACE_FROM_BUS_ORDER = "EVENT_FACE_FROM_BUS_ORDER";
        String EVENT_FACE_FROM_ORDER_TRIP = "EVENT_FACE_FROM_ORDER_TRIP";
        String EVENT_FACE_FROM_GRAB_HALL = "EVENT_FACE_FROM_GRAB_HALL";
        /**
         * Queried by HzHealthyBizUtils.requestIntentWebUrl with an areaCode; a reply code of
         * -90001 there opens the security statement page.
         */
        String SECURITY_RESPONSIBILITY = "/driver/queryServiceAvailable";
    }

    //换手机跳转的地址
    public static final String CHANGE_PHONE_H5 = AccessLayerHostNew.getInstance().getH5Path() + "/newPhone";

    /**
     * Four variants of the same shop address; nothing in this class picks one of them.
     */
    public static final String SHOPPING_MALL_H5 = "https://m.shop-mall.example/";

    public static final String SHOPPING_MALL_H5_UAT = "https://m-uat.shop-mall.example/";

    public static final String SHOPPING_MALL_H5_DEV = "https://m-dev.shop-mall.example/";

    public static final String SHOPPING_MALL_H5_TEST = "https://m-test.shop-mall.example/";



    public static final String[] spArrTitle = {"MessageActivityFragmentStatus","MessageNotifyFragmentStatus","ConversationFragmentStatus"};//输入法状态记录
}
