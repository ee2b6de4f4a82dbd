package com.pellatia.library.http.interceptor;

import android.text.TextUtils;

import com.pellatia.library.utils.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session and device headers to every gateway request: token (when logged in),
 * userId, deviceId, platform (1 = driver), versionName, versionCode and channel.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        add(builder, "token", DeviceInfo.getToken());
        add(builder, "userId", DeviceInfo.getUserId());
        add(builder, "deviceId", DeviceInfo.getDeviceId());
        add(builder, "platform", String.valueOf(DeviceInfo.getPlatform()));
        add(builder, "versionName", DeviceInfo.getVersionName());
        add(builder, "versionCode", String.valueOf(DeviceInfo.getVersionCode()));
        add(builder, "channel", DeviceInfo.getChannel());
        return chain.proceed(builder.build());
    }

    /**
     * Empty values are left out; header values must be plain ASCII.
     */
    private static void add(Request.Builder builder, String name, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                return;
            }
        }
        builder.header(name, value);
    }
}
