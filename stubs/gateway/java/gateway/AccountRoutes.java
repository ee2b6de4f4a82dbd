/* Stand-in for the driver gateway (the real server can't be had): sign-in, SMS, routing, update. */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The paths of sign-in and routing, with the request fields the app's request beans carry:
 * AccountVerifiCodeReq {accountCategory, smsType, userPhone, identifierCode, signStr};
 * AccountLoginReq {userPhone, loginPassword (md5), loginType 1 token / 2 SMS / 3 password /
 * 7 one-key, accountCategory, needSmsVerify, sms, areaCode, appId, thirdPartyToken};
 * AccountRegisterReq {accountCategory, loginPassword, confirmLoginPassword, sms, type, userPhone,
 * areaCode}; AccountCheckPhoneNumberReq {accountCategory, userPhone};
 * AccountForgetPassWordReq {accountCategory, loginPassword, sms, userPhone} (modifyPassword: with the session);
 * OrderVersionReq {cityCode, platform, versionNum}.
 */
final class AccountRoutes {
    static final int CODE_RELOGIN = -13;
    static final int CODE_FAIL = -1;
    static final int CODE_BAD_SMS = -113;

    private final Gateway gw;
    private final Store store;

    AccountRoutes(Gateway gw) {
        this.gw = gw;
        this.store = gw.store();
    }

    void register() {
        gw.route("/driver/verifyCode/getSmscode", this::smsCode);
        for (String p : new String[]{"/driver/taxi/login", "/driver/exp/login", "/driverCenter/taxiLogin", "/driverCenter/expLogin"}) {
            gw.route(p, this::login);
        }
        for (String p : new String[]{"/driver/taxi/registerLogin", "/driver/exp/registerLogin",
                "/driverCenter/taxiRegisterLogin", "/driverCenter/expRegisterLogin"}) {
            gw.route(p, this::registerLogin);
        }
        for (String p : new String[]{"/driver/taxi/forgetPassword", "/driver/exp/forgetPassword"}) {
            gw.route(p, this::setPassword);
        }
        // changing the password (settings) needs the session of that same driver
        for (String p : new String[]{"/driver/taxi/modifyPassword", "/driver/exp/modifyPassword"}) {
            gw.route(p, Gateway.authed(c -> c.driver.phone.equals(c.str("userPhone")) ? setPassword(c)
                    : Picket.fail(CODE_FAIL, "只能修改本人账号的密码")));
        }
        gw.route("/driver/taxi/checkPhoneNumber", this::checkPhoneNumber);
        gw.route("/driver/loadBalance", Gateway.authed(this::httpBalance));
        gw.route("/im/loadBalance", Gateway.authed(this::mqttBalance));
        gw.route("/driver/version/check", this::versionCheck);
        gw.route("/driver/file/upload", this::upload);
    }

    /** Sends (logs) a code; signStr must begin with md5("smsType&:phone&:category") when sent. */
    private Picket smsCode(Call c) {
        String phone = c.str("userPhone");
        int smsType = c.num("smsType", 0);
        if (phone == null || !phone.matches("\\d{6,15}")) return Picket.fail(CODE_FAIL, "请输入正确的手机号");
        String sign = c.str("signStr");
        if (sign != null && !sign.isEmpty()) {
            String want = Store.md5(smsType + "&:" + phone + "&:" + c.num("accountCategory", 0));
            if (!sign.toLowerCase().startsWith(want)) return Picket.fail(CODE_FAIL, "签名错误");
        }
        Driver d = store.driverByPhone(phone);
        if (smsType == 4 && d != null) return Picket.fail(CODE_FAIL, "该手机号已注册");
        if ((smsType == 1 || smsType == 3 || smsType == 31) && d == null) return Picket.fail(CODE_FAIL, "该手机号未注册");
        Store.Sms s = store.issueSms(phone, smsType);
        gw.log(s.toString());
        return Picket.ok("");
    }

    private Picket login(Call c) {
        int type = c.num("loginType", 3);
        int category = c.num("accountCategory", 300);
        Driver d;
        switch (type) {
            case 1: // token login: the token comes in a header or the body
                d = store.driverByToken(c.token);
                if (d == null) return Picket.fail(CODE_RELOGIN, "登录已失效，请重新登录");
                return answerLogin(d, false);
            case 2: // SMS login; an unknown phone gets a new account that still needs its info
                String phone = c.str("userPhone");
                if (!store.checkSms(phone, c.str("sms"))) return Picket.fail(CODE_BAD_SMS, "验证码错误");
                d = store.driverByPhone(phone);
                if (d == null) d = newAccount(phone, null, category);
                return answerLogin(d, true);
            case 7: // one-key login: the carrier token must stand for a phone (oneKeyPhone) of an account
                String p7 = gw.oneKeyPhone(c.str("thirdPartyToken"), c.str("appId"));
                if (p7 == null) return Picket.fail(CODE_FAIL, "一键登录失败，请使用其他方式登录");
                d = store.driverByPhone(p7);
                if (d == null) { // no account is made: the login fails (8)
                    JsonObject none = new JsonObject();
                    none.addProperty("accountStatus", 8);
                    none.addProperty("accountStatusMsg", Driver.statusText(8));
                    return Picket.ok(none);
                }
                return answerLogin(d, true);
            default: // 3: password
                d = store.driverByPhone(c.str("userPhone"));
                if (d == null) return Picket.fail(CODE_FAIL, "该手机号未注册");
                if (!d.passwordMatches(c.str("loginPassword"))) return Picket.fail(CODE_FAIL, "账号或密码错误");
                if (d.needDeviceVerify && c.bool("needSmsVerify") && !blocked(d)) {
                    if (!c.has("sms")) {
                        JsonObject o = d.loginJson(false);
                        o.addProperty("needSmsVerify", "true");
                        return Picket.ok(o);
                    }
                    if (!store.checkSms(d.phone, c.str("sms"))) return Picket.fail(CODE_BAD_SMS, "验证码错误");
                    d.needDeviceVerify = false;
                }
                return answerLogin(d, true);
        }
    }

    private static boolean blocked(Driver d) {
        return d.accountStatus == 3 || d.accountStatus == 4 || d.accountStatus == 6 || d.accountStatus == 8;
    }

    /** Locked/disabled/deleted accounts get their status and no token. */
    private Picket answerLogin(Driver d, boolean newToken) {
        if (blocked(d)) {
            store.logout(d);
            return Picket.ok(d.loginJson(false));
        }
        if (newToken || d.token == null) store.login(d);
        return Picket.ok(d.loginJson(true));
    }

    private Driver newAccount(String phone, String md5, int category) {
        Driver d = store.addDriver(phone, md5, category);
        d.accountStatus = -1;
        gw.log("new account " + d);
        return d;
    }

    private Picket registerLogin(Call c) {
        String phone = c.str("userPhone");
        if (phone == null || phone.isEmpty()) return Picket.fail(CODE_FAIL, "请输入手机号");
        if (store.driverByPhone(phone) != null) return Picket.fail(CODE_FAIL, "该手机号已注册");
        String pw = c.str("loginPassword");
        if (pw == null || pw.isEmpty()) return Picket.fail(CODE_FAIL, "请输入密码");
        if (c.has("confirmLoginPassword") && !pw.equalsIgnoreCase(c.str("confirmLoginPassword"))) {
            return Picket.fail(CODE_FAIL, "两次密码输入不一致");
        }
        if (!store.checkSms(phone, c.str("sms"))) return Picket.fail(CODE_BAD_SMS, "验证码错误");
        Driver d = newAccount(phone, pw, c.num("accountCategory", 300));
        return answerLogin(d, true);
    }

    /** Register step 1 (AccountCheckPhoneNumberReq {accountCategory, userPhone}): a free number passes. */
    private Picket checkPhoneNumber(Call c) {
        String phone = c.str("userPhone");
        if (phone == null || !phone.matches("1\\d{10}")) return Picket.fail(CODE_FAIL, "请输入正确的手机号");
        if (store.driverByPhone(phone) != null) return Picket.fail(CODE_FAIL, "该手机号已注册，请直接登录");
        return Picket.ok("");
    }

    private Picket setPassword(Call c) {
        Driver d = store.driverByPhone(c.str("userPhone"));
        if (d == null) return Picket.fail(CODE_FAIL, "该手机号未注册");
        String pw = c.str("loginPassword");
        if (pw == null || pw.isEmpty()) return Picket.fail(CODE_FAIL, "请输入密码");
        if (!store.checkSms(d.phone, c.str("sms"))) return Picket.fail(CODE_BAD_SMS, "验证码错误");
        d.passwordMd5 = pw;
        Picket p = Picket.ok("");
        p.msg = "密码修改成功";
        return p;
    }

    /** UserResp: sslUrl = this gateway's own base URL. */
    private Picket httpBalance(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("sslUrl", gw.baseUrl());
        o.addProperty("doMainName", "127.0.0.1");
        o.addProperty("accountStatus", c.driver.accountStatus);
        return Picket.ok(o);
    }

    /** UserResp: the in-process broker; mqttPort as a string, as UserResp keeps it. */
    private Picket mqttBalance(Call c) {
        Driver d = c.driver;
        if (d.mqttClientId == null) d.mqttClientId = "driver_" + d.driverId;
        JsonObject o = new JsonObject();
        o.addProperty("mqttIpAddr", "127.0.0.1");
        o.addProperty("mqttPort", String.valueOf(gw.brokerPort()));
        o.addProperty("mqttClientId", d.mqttClientId);
        return Picket.ok(o);
    }

    /** "" = no update; UpdataApkResp {appVersion:{...}} when a newer version was set. */
    private Picket versionCheck(Call c) {
        JsonObject latest = gw.latestVersion();
        if (latest == null) return Picket.ok("");
        int have = c.num("versionNum", 0);
        if (have >= latest.get("versionNum").getAsInt()) return Picket.ok("");
        JsonObject o = new JsonObject();
        o.add("appVersion", latest);
        return Picket.ok(o);
    }

    /** Multipart "file"; packet = JSON of DataBase("{\"fileType\":N}"). data = {url, fileType}. */
    private Picket upload(Call c) {
        if (c.file == null) return Picket.fail(CODE_FAIL, "上传失败");
        int fileType = 0;
        String packet = c.query.get("packet");
        try {
            JsonObject db = JsonParser.parseString(packet).getAsJsonObject();
            JsonElement inner = db.get("data");
            JsonObject req = inner.isJsonPrimitive() ? JsonParser.parseString(inner.getAsString()).getAsJsonObject() : inner.getAsJsonObject();
            fileType = req.get("fileType").getAsInt();
        } catch (RuntimeException e) {
            gw.log("upload: no fileType in packet " + packet);
        }
        String id = store.putFile(c.file);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("fileType", fileType);
        row.addProperty("url", gw.baseUrl() + "/stand-in/file/" + id);
        row.addProperty("fileName", c.fileName);
        row.addProperty("size", c.file.length);
        if (c.driver != null) row.addProperty("driverId", c.driver.driverId);
        store.table("uploads").put(id, row);
        JsonObject o = new JsonObject();
        o.addProperty("url", row.get("url").getAsString());
        o.addProperty("fileType", fileType);
        return Picket.ok(o);
    }
}
