package com.pellatia.library.utils;

import android.os.Environment;

/**
 * App-wide constants.
 */
public class Constant {

    /**
     * Order/state messages go over HTTP (MQTTService.publishMsg(..., true)); MQTT only pushes.
     */
    public static final boolean IS_HTTP = true;

    /**
     * True: log in through the login-center paths (/driverCenter/...); false: the driver paths.
     */
    public static final boolean isNewLogin = false;

    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/wsdriver";

    /**
     * Folder of the file logs (one sub-folder per user id).
     */
    public static final String DOWNLOAD_LOG_WS_DRIVER = ROOT + "/log";

    /**
     * File the update APK is saved as.
     */
    public static final String WS_DRIVER_APK = ROOT + "/apk/wsdriver.apk";

    /**
     * Licence-plate province prefixes.
     */
    public static final String[] CAR_PLATE = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽",
            "贵", "粤", "青", "藏", "川", "宁", "琼"
    };

    /**
     * Keys of the splash advert, kept in the persistent preference store.
     */
    public static class Advertiswment {
        public static final String ADVERTISEMENT_ID = "advertisement_id";
        public static final String ADVERTISEMENT_IMAGETYPE = "advertisement_imagetype";
        public static final String ADVERTISEMENT_CONFIGURL = "advertisement_configurl";
        public static final String ADVERTISEMENT_EFFECTIVEENDTIME = "advertisement_effectiveendtime";
        public static final String ADVERTISEMENT_LOCATION_URL = "advertisement_location_url";
        public static final String ADVERTISEMENT_LOCATION_TYPE = "advertisement_location_type";
        public static final String ADVERTISEMENT_LOCATION_TIME = "advertisement_location_time";
    }

    public static class Api {
        /**
         * Splash advert info.
         */
        public static final String API_URL_GETADVERTISEMENTINFO = "/driver/advertisement/getAdvertisementInfo";
    }
}
