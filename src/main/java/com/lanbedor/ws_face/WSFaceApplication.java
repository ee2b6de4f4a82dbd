/*
 * Holds one process-wide FaceConfig in a lazily created singleton; setFaceConfig must run before
 * WSFaceHelp starts a session, since that helper rejects a missing config.
 */
package com.lanbedor.ws_face;

import android.content.Context;

import com.lanbedor.ws_face.utils.FaceConfig;

/**
 * 初始化类，全局只初始化一次
 */

public class WSFaceApplication {

    private FaceConfig mFaceConfig;

    private Context mContext;

    /**
     * The JVM initializes this holder class on the first getInstance call and does so only once,
     * so the instance is created lazily without any locking.
     */
    private static class WSFaceApplicationHolder {
        private static WSFaceApplication holder = new WSFaceApplication();
    }

    public static WSFaceApplication getInstance() {
        return WSFaceApplicationHolder.holder;
    }

    private void init(Context context) {
        this.mContext = context;
    }

    public FaceConfig getFaceConfig() {
        return mFaceConfig;
    }

    public void setFaceConfig(FaceConfig mFaceConfig) {
        this.mFaceConfig = mFaceConfig;
    }
}
