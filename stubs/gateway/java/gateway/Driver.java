/* Stand-in for the driver gateway (the real server can't be had): one driver account. */
package gateway;

import com.google.gson.JsonObject;

/**
 * A driver account as the stand-in keeps it. passwordMd5 is what the app sends as loginPassword
 * (the MD5 hex of the typed password; compared without regard to case). accountStatus follows
 * the app's AccountStateEnum: -1 needs info, 0 waiting to submit, 5 able, 6 locked,
 * 3 disabled, 4 deleted, 8 login failed. details holds any further fields (name, carNum,
 * auditStatus, ...) that the replies merge in.
 */
public final class Driver {
    public final String driverId;
    public volatile String phone;
    public volatile String passwordMd5;
    public volatile int accountCategory;
    /** 0 = same as accountCategory. */
    public volatile int serviceType;
    public volatile int accountStatus = 5;
    /** null = the text of accountStatus (as AccountStateEnum names it). */
    public volatile String accountStatusMsg;
    public volatile String name;
    public volatile String headImgUrl = "";
    public volatile String carNum = "";
    public volatile String contactPhone = "";
    public volatile String orgName = "";
    public volatile int isPublishBuscarOrder;
    /** When true, the next password login asks for an SMS (smsType 31) first. */
    public volatile boolean needDeviceVerify;
    /** The live token, null when logged out. */
    public volatile String token;
    /** The MQTT client id handed out by /im/loadBalance. */
    public volatile String mqttClientId;
    public final JsonObject details = new JsonObject();

    Driver(String driverId, String phone, String passwordMd5, int accountCategory) {
        this.driverId = driverId;
        this.phone = phone;
        this.passwordMd5 = passwordMd5;
        this.accountCategory = accountCategory;
        this.name = "司机" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : driverId);
        this.contactPhone = phone;
    }

    public int serviceTypeOrCategory() {
        return serviceType != 0 ? serviceType : accountCategory;
    }

    public boolean isTaxi() {
        return accountCategory == 300;
    }

    public boolean passwordMatches(String md5) {
        return md5 != null && passwordMd5 != null && passwordMd5.equalsIgnoreCase(md5);
    }

    /** The login reply (AccountDriverLoginResp / DriverLoginResp / UserResp fields). */
    public JsonObject loginJson(boolean withToken) {
        JsonObject o = new JsonObject();
        if (withToken) o.addProperty("token", token);
        o.addProperty("accountStatus", accountStatus);
        o.addProperty("accountStatusMsg", accountStatusMsg != null ? accountStatusMsg : statusText(accountStatus));
        o.addProperty("needSmsVerify", "false");
        o.addProperty("serviceType", serviceType);
        o.addProperty("accountCategory", accountCategory);
        o.addProperty("driverId", driverId);
        o.addProperty("name", name);
        o.addProperty("headImgUrl", headImgUrl);
        o.addProperty("phone", phone);
        o.addProperty("carNum", carNum);
        o.addProperty("contactPhone", contactPhone);
        o.addProperty("isPublishBuscarOrder", isPublishBuscarOrder);
        o.addProperty("orgName", orgName);
        o.addProperty("tencentImUserSig", "");
        for (String k : details.keySet()) {
            if (!o.has(k)) o.add(k, details.get(k));
        }
        return o;
    }

    static String statusText(int status) {
        switch (status) {
            case -1: return "请完善资料";
            case 0: return "待提交审核";
            case 1: return "资料审核中";
            case 2: return "资料审核不通过";
            case 3: return "账号被禁用";
            case 4: return "账号被删除";
            case 6: return "账号被锁定";
            case 7: return "账号被锁定接单";
            case 8: return "登录失败";
            default: return "登录成功";
        }
    }

    @Override
    public String toString() {
        return "Driver{" + driverId + ", " + phone + ", category " + accountCategory + ", status " + accountStatus
                + (token != null ? ", logged in" : "") + "}";
    }
}
