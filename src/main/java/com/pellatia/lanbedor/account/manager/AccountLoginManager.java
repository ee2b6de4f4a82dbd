/*
 * Drives login-session changes through one app-wide instance. loginSuccess copies the server
 * response and profile fields into the static DeviceInfo holder and into preferences. logout tears
 * the session down and restarts at the login screen. A boolean flag records whether a login has
 * completed since the last logout; loginSuccess sets it, and logout or setFirstLoginSuccess clears
 * it.
 */
package com.pellatia.lanbedor.account.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.bean.http.resp.UserResp;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity;
import com.pellatia.lanbedor.account.util.AccountUtils;

import org.greenrobot.eventbus.EventBus;

public class AccountLoginManager {

    private static AccountLoginManager instance;
    private boolean isFirstLoginSuccess = false;

    private AccountLoginManager(){}

    public static AccountLoginManager getInstance() {
        if (instance == null) {
            synchronized (AccountLoginManager.class) {
                if (instance == null) {
                    instance = new AccountLoginManager();
                }
            }
        }
        return instance;
    }

    public void loginSuccess(UserResp resp, String userId, int serviceType, int category, String name, String headUrl, String phone, String carNum, String contactPhone, int isPublishBuscarOrder) {
        LogUtil.i("登录 userResp0000 = " + resp.toString() + ",category = " + serviceType);
        // Resets the helper's service to null before the new user id, role and token are written.
        RetrofitHelper.setService(null);
        DeviceInfo.setUserId(userId);
        DeviceInfo.setAccountRole(serviceType);
        DeviceInfo.setAccountCategory(category);
        DeviceInfo.setIsPublishBuscarOrder(isPublishBuscarOrder);
        DeviceInfo.setNickName(name);
        DeviceInfo.setHeadUrl(headUrl);
        DeviceInfo.setToken(resp.getToken());
        DeviceInfo.accountStatus = resp.getAccountStatus();
        DeviceInfo.phone = phone;
        DeviceInfo.setDriverOrgName(resp.getOrgName());
        DeviceInfo.setContactPhone(contactPhone);
        DeviceInfo.setImSign(resp.getTencentImUserSig());
        // The phone number goes through savePersistence and the car number through save, which are
        // two different preference-helper calls.
        SharedPreferencesUtils.savePersistence("phone_number", phone);
        SharedPreferencesUtils.save("car_number", carNum);

        // 标记第一次登录已经完成
        isFirstLoginSuccess = true;
    }

    /**
     * Order matters: the flag is cleared, chat is logged out, a "stop_foreground" event is posted,
     * and logoutClear finishes the open screens and wipes state before the login screen starts.
     * The callback, if given, then gets success(null).
     */
    public void logout(String msg, ICallback callback) {
        isFirstLoginSuccess = false;
        AccountUtils.chatLogout();
        EventBus.getDefault().post(new EventBusMsg("stop_foreground"));
        logoutClear();
        // Starting an activity from the application Context needs FLAG_ACTIVITY_NEW_TASK, and
        // CLEAR_TASK empties the task so that the login screen is the only activity left.
        Intent intent = new Intent(AppUtils.getApplication(), AccountLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A null or empty msg adds no "remind_msg" extra.
        if (!TextUtils.isEmpty(msg)) {
            intent.putExtra("remind_msg", msg);
        }
        AppUtils.getApplication().startActivity(intent);
        if (callback != null) {
            callback.success(null);
        }
    }

    /**
     * Finishes every activity in the helper's stack, clears DeviceInfo, disconnects MQTT and
     * clears preferences. Called directly rather than through logout, it leaves the flag unchanged
     * and opens no login screen.
     */
    public void logoutClear() {
        for (Activity ac : AppUtils.getInstance().getActivityStack()) {
            ac.finish();
        }
        DeviceInfo.clear();
        MQTTService.getInstance().disconnect();
        SharedPreferencesUtils.clear();
    }

    public boolean isFirstLoginSuccess() {
        return isFirstLoginSuccess;
    }

    public void setFirstLoginSuccess(boolean firstLoginSuccess) {
        isFirstLoginSuccess = firstLoginSuccess;
    }
}
