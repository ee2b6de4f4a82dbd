/*
 * Tracks the device's call state and reports it through the static isPhoneFree flag and an
 * optional OnPhoneStateListener callback. init first checks the READ_PHONE_STATE permission.
 * Without it, or if registration throws, the phone is treated as free at once. With it, the inner
 * listener is registered with TelephonyManager, and each later call state change updates the flag
 * and the callback. The no-permission path notifies the callback only during init, so
 * setOnPhoneStateListener must be called first for that notice to arrive.
 */
package com.pellatia.library.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 描述：电话状态监听类
 */

public class TelephonyPhoneStateManager {

    private String TAG = TelephonyPhoneStateManager.class.getSimpleName();
    private MyPhoneStateListener myPhoneStateListener = new MyPhoneStateListener();
    /**
     * Static and shared by all callers; it stays false until init or the first call state event
     * sets it.
     */
    public static boolean isPhoneFree;//是否为空闲状态

    public static TelephonyPhoneStateManager getInstance() {
        // The nested holder class is loaded only on first use, so the instance is created lazily.
        // JVM class initialization creates it once even with concurrent callers.
        return PhoneStateUtilsHolder.holder;
    }

    private static class PhoneStateUtilsHolder {
        private static TelephonyPhoneStateManager holder = new TelephonyPhoneStateManager();
    }

    public TelephonyPhoneStateManager init(Context context) {
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                isPhoneFree = true;
                if (onPhoneStateListener != null)
                    onPhoneStateListener.phoneFree();
                return this;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null)
                    telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            isPhoneFree = true;
            if (onPhoneStateListener != null)
                onPhoneStateListener.phoneFree();
        }
        return this;
    }

    private OnPhoneStateListener onPhoneStateListener;

    public void setOnPhoneStateListener(OnPhoneStateListener onPhoneStateListener) {
        this.onPhoneStateListener = onPhoneStateListener;
    }

    public interface OnPhoneStateListener {
        /**
         * 来电话了或正在通话
         */
        void comePhone();

        /**
         * 当前处于空闲状态
         */
        void phoneFree();
    }

    class MyPhoneStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //空闲状态
                    if (onPhoneStateListener!=null)
                        onPhoneStateListener.phoneFree();
                    isPhoneFree   = true;
                    LogUtil.d(TAG, "手机空闲");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // 响铃 来电话了
                    if (onPhoneStateListener!=null)
                        onPhoneStateListener.comePhone();
                    isPhoneFree   = false;
                    LogUtil.d(TAG, "手机来电");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //接起电话时
                    if (onPhoneStateListener!=null)
                        onPhoneStateListener.comePhone();
                    isPhoneFree   = false;
                    LogUtil.d(TAG, "接起电话时");
                    break;
                default:
                    break;

            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

}
