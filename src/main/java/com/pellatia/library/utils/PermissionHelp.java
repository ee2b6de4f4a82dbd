/*
 * Requests groups of runtime permissions through AndPermission and reports the result to one
 * OnPermissionListener. Each public check method passes a fixed permission group and its own
 * request code to request. request answers at once when every permission is already held.
 * Otherwise it starts the library's request flow and relays success or denial to the listener.
 */
package com.pellatia.library.utils;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Runtime permission requests through AndPermission; the result comes back to
 * OnPermissionListener (onSucceed when all are granted).
 */
public class PermissionHelp {
    /**
     * Each group has its own code, so onFailed can tell which group was denied; e.g. a denied
     * camera request reports 104.
     */
    private static final int REQUEST_STORAGE = 101;
    private static final int REQUEST_LOCATION = 102;
    private static final int REQUEST_LOCATION_PHONE = 103;
    private static final int REQUEST_CAMERA = 104;

    private static PermissionHelp instance;

    public static PermissionHelp getInstance() {
        if (instance == null) {
            synchronized (PermissionHelp.class) {
                if (instance == null) {
                    instance = new PermissionHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Only onSucceed must be implemented. onFailed does nothing by default, so a denial goes
     * unnoticed unless the caller overrides it.
     */
    public abstract static class OnPermissionListener {
        public abstract void onSucceed();

        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        }
    }

    public void checkExternalStoragePermission(Context context, OnPermissionListener listener) {
        request(context, REQUEST_STORAGE, listener,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void checkLocationPermission(Context context, OnPermissionListener listener) {
        request(context, REQUEST_LOCATION, listener,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void checkLocationPhoneStatePermission(Context context, OnPermissionListener listener) {
        request(context, REQUEST_LOCATION_PHONE, listener,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    public void checkCamera(Context context, OnPermissionListener listener) {
        request(context, REQUEST_CAMERA, listener, Manifest.permission.CAMERA);
    }

    private void request(Context context, int requestCode, final OnPermissionListener listener, String... permissions) {
        // already granted: answer at once, no request screen
        if (AndPermission.hasPermission(context, permissions)) {
            if (listener != null) {
                listener.onSucceed();
            }
            return;
        }
        AndPermission.with(context)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (listener != null) {
                            listener.onSucceed();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // The requestCode passed on is the one the library reports, the same value
                        // given to requestCode above.
                        if (listener != null) {
                            listener.onFailed(requestCode, deniedPermissions);
                        }
                    }
                })
                .start();
    }
}
