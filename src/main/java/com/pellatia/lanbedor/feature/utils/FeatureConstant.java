package com.pellatia.lanbedor.feature.utils;

import com.pellatia.library.http.AccessLayerHostNew;

/**
 * H5 pages of the feature module (on the H5 host).
 */
public class FeatureConstant {

    /**
     * Change-phone page; the settings screen appends operateDeviceId, token, oldP, accountCategory
     * and platform. The page answers through the JS bridge (changePhoneCallBack).
     */
    public static final String CHANGE_PHONE_H5 = AccessLayerHostNew.getInstance().getH5Path() + "/changePhone";

    /**
     * Driver safety responsibility statement (About screen).
     */
    public static final String DRIVER_SAFETY_RESPONSIBILITY = AccessLayerHostNew.getInstance().getH5Path()
            + "/static/html/All-instructions/safety-responsibility.html";
}
