/* Stand-in for the driver gateway (the real server can't be had): the feature module's travel orders,
 * order QR codes, account cancelling, the order-listening self-check and the H5 placeholder pages. */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads the order store that OrderRoutes keeps ("orders": orderId, driverId, orderType, orderStatus,
 * createTime in ms, ...). Lists are the driver's own orders, newest first, 10 a page after the
 * (createTime, orderId) cursor; the running list's first page starts with the driver's open bus-car
 * lines (OrderExtraRoutes), and orderDetail answers a line too. Reminders to pay are kept on the order ("remindedAt"); an order may
 * be reminded once a minute. Cancelling an account needs no running order and no balance, then an
 * SMS code (smsType 99); the phone is then free and the session ends. The H5 pages the app opens
 * are plain placeholders on a small web server of their own (h5Base(), for setDefH5Host).
 */
public final class FeatureRoutes {
    static final int PAGE = 10;
    static final long REMIND_GAP_MS = 60_000L;
    private static HttpServer h5;

    private final Gateway gw;
    private final Store store;

    FeatureRoutes(Gateway gw) {
        this.gw = gw;
        this.store = gw.store();
    }

    void register() {
        for (String k : new String[]{"taxi", "exp"}) {
            gw.route("/carOrder/" + k + "/driver/selectOrderList", Gateway.authed(this::orderList));
            gw.route("/carOrder/" + k + "/driver/orderDetail", Gateway.authed(this::orderDetail));
            gw.route("/driver/" + k + "/determineUnregisterPreconditions", Gateway.authed(this::unregisterCheck));
            gw.route("/driver/" + k + "/unregister", Gateway.authed(this::unregister));
        }
        gw.route("/carOrder/exp/driver/paymentStatus", Gateway.authed(c -> remindState(own(c))));
        gw.route("/carOrder/exp/driver/paymentRemind", Gateway.authed(this::remind));
        gw.route("/carOrder/driver/comment/status", Gateway.authed(this::commentStatus));
        gw.route("/carOrder/buscar/serialIncomeOrderDetail", Gateway.authed(this::teamDetail));
        gw.route("/carOrder/common/orderQRCode", Gateway.authed(this::orderQrCode));
        gw.route("/driver/common/getMiniProgramQRCode", Gateway.authed(this::miniProgramQrCode));
        gw.route("/driver/common/accountStatus", Gateway.authed(this::accountStatus));
        gw.route("/driver/common/startWorkStatus", Gateway.authed(this::workStatus));
        gw.route("/driver/common/listenOrderCheck", Gateway.authed(this::listenCheck));
    }

    // ---------------------------------------------------------------- orders

    private List<JsonObject> ordersOf(Driver d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.orders().values()) {
            if (d.driverId.equals(str(o, "driverId"))) out.add(o);
        }
        out.sort((a, b) -> {
            int t = Long.compare(ms(b), ms(a));
            return t != 0 ? t : str(b, "orderId").compareTo(str(a, "orderId"));
        });
        return out;
    }

    /** queryType 1 today, 2 running (taken .. charging stopped), 3 finished (paid or closed), 4 unpaid. */
    static boolean inList(JsonObject o, int queryType) {
        int s = o.get("orderStatus").getAsInt();
        switch (queryType) {
            case 1:
                return time(ms(o)).substring(0, 10).equals(time(System.currentTimeMillis()).substring(0, 10));
            case 2:
                return s >= 10 && s <= 40;
            case 3:
                return s == 60 || s < 0;
            case 4:
                return s == 50;
            default:
                return false;
        }
    }

    private Picket orderList(Call c) {
        int type = c.num("queryType", 2);
        String afterTime = c.str("createTime");
        String afterId = c.str("orderId");
        boolean past = afterTime == null || afterTime.isEmpty();
        JsonArray page = new JsonArray();
        // the driver's open bus-car lines lead the running list
        if (type == 2 && past) OrderExtraRoutes.openLineRows(gw, c.driver.driverId).forEach(page::add);
        for (JsonObject o : ordersOf(c.driver)) {
            if (!past) {
                past = str(o, "orderId").equals(afterId);
                continue;
            }
            if (!inList(o, type)) continue;
            page.add(listRow(o));
            if (page.size() == PAGE) break;
        }
        return Picket.ok(page);
    }

    /** TravelOrderResp: status, times "yyyy-MM-dd HH:mm:ss". */
    private static JsonObject listRow(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"orderId", "orderType", "startAddr", "endAddr", "orderPrice", "isOldManMode"}) {
            if (o.has(k)) r.add(k, o.get(k));
        }
        int s = o.get("orderStatus").getAsInt();
        r.addProperty("status", s);
        r.addProperty("createTime", time(ms(o)));
        r.addProperty("orderStatusRemark", remark(s));
        r.addProperty("payStatusMindStr", s == 50 ? "待乘客支付" : "");
        if (o.has("carSupplier")) r.add("carSupplier", o.get("carSupplier"));
        return r;
    }

    private JsonObject own(Call c) {
        JsonObject o = store.orders().get(c.str("orderId"));
        return o != null && c.driver.driverId.equals(str(o, "driverId")) ? o : null;
    }

    private Picket orderDetail(Call c) {
        JsonObject o = own(c);
        JsonObject line = OrderExtraRoutes.lineDetail(gw, c.driver.driverId, c.str("orderId"));
        if (o == null && line != null) return Picket.ok(line);
        if (o == null) return Picket.fail(-1, "订单不存在");
        JsonObject r = new JsonObject();
        for (String k : new String[]{"orderId", "orderType", "startAddr", "endAddr", "startPoint", "endPoint", "orderPrice",
                "passengerPhone", "isOldManMode", "estimateDistance", "mileageFee", "timeFee", "meterFee", "otherFee"}) {
            if (o.has(k)) r.add(k, o.get(k));
        }
        int s = o.get("orderStatus").getAsInt();
        r.addProperty("orderStatus", s);
        r.addProperty("orderStatusRemark", remark(s));
        r.addProperty("createTime", time(ms(o)));
        r.addProperty("appUserId", str(o, "passengerId"));
        r.addProperty("payStatus", s == 50 ? 1 : 0);
        r.addProperty("payStatusMindStr", s == 50 ? "待乘客支付" : "");
        r.addProperty("servicePhone", c.driver.contactPhone == null ? "" : c.driver.contactPhone);
        return Picket.ok(r);
    }

    static String remark(int s) {
        switch (s) {
            case 10: case 11: return "待接乘客";
            case 20: return "已到达";
            case 30: return "行程中";
            case 40: return "行程结束";
            case 50: return "待支付";
            case 60: return "已完成";
            default: return s < 0 ? "已取消" : "待应答";
        }
    }

    /** TravelOrderNoPayStatusInfoJson {remindStatus (a reminder may be sent now), remindMsg}. */
    private Picket remindState(JsonObject o) {
        if (o == null) return Picket.fail(-1, "订单不存在");
        if (o.get("orderStatus").getAsInt() != 50) return Picket.fail(-1, "订单不是待支付状态");
        long at = o.has("remindedAt") ? o.get("remindedAt").getAsLong() : 0;
        long left = at + REMIND_GAP_MS - System.currentTimeMillis();
        JsonObject r = new JsonObject();
        r.addProperty("remindStatus", left <= 0);
        r.addProperty("remindMsg", left <= 0 ? "" : "已提醒乘客支付，" + ((left + 999) / 1000) + "秒后可再次提醒");
        return Picket.ok(r);
    }

    private Picket remind(Call c) {
        JsonObject o = own(c);
        Picket state = remindState(o);
        if (state.code != 1) return state;
        if (!state.dataObject().get("remindStatus").getAsBoolean()) return Picket.fail(-1, "提醒过于频繁，请稍后再试");
        o.addProperty("remindedAt", System.currentTimeMillis());
        o.addProperty("remindedPhone", c.str("passengerPhone"));
        return remindState(o);
    }

    /** {status}: 0 may comment, 1 commented already (both open the page), 2 too late / not finished. */
    private Picket commentStatus(Call c) {
        JsonObject o = own(c);
        if (o == null) return Picket.fail(-1, "订单不存在");
        int s = o.get("orderStatus").getAsInt();
        boolean recent = System.currentTimeMillis() - ms(o) < 7 * 24 * 3600_000L;
        JsonObject r = new JsonObject();
        r.addProperty("status", o.has("commented") ? 1 : (s >= 50 && recent ? 0 : 2));
        return Picket.ok(r);
    }

    /** TransportDetailResp for a team (orderType 40) order. */
    private Picket teamDetail(Call c) {
        JsonObject o = own(c);
        if (o == null) return Picket.fail(-1, "订单不存在");
        JsonObject r = new JsonObject();
        r.add("orderId", o.get("orderId"));
        r.addProperty("orderMoney", o.get("orderPrice").getAsInt());
        r.addProperty("insuranceMoney", o.has("insuranceMoney") ? o.get("insuranceMoney").getAsInt() : 0);
        r.addProperty("status", o.get("orderStatus").getAsInt());
        r.addProperty("orderStatusRemark", remark(o.get("orderStatus").getAsInt()));
        for (String k : new String[]{"startAddr", "endAddr", "startPoint", "endPoint", "passengerPhone"}) {
            if (o.has(k)) r.add(k, o.get(k));
        }
        return Picket.ok(r);
    }

    /** {qrCodeUrl}: the passenger's pay page for an unpaid order of this driver. */
    private Picket orderQrCode(Call c) {
        JsonObject o = own(c);
        if (o == null) return Picket.fail(-1, "订单不存在");
        if (o.get("orderStatus").getAsInt() != 50) return Picket.fail(-1, "订单无需支付");
        JsonObject r = new JsonObject();
        r.addProperty("qrCodeUrl", h5Base() + "/pay/payOrder.html?orderId=" + str(o, "orderId"));
        return Picket.ok(r);
    }

    /** {qrCoderUrl (an image), appQRCode (text)} for the driver's smart-order code. */
    private Picket miniProgramQrCode(Call c) {
        if (c.driver.accountStatus != 5) return Picket.fail(-1, "账号状态异常，暂不能使用扫码下单");
        JsonObject r = new JsonObject();
        String img = store.putFile(PNG);
        r.addProperty("qrCoderUrl", gw.baseUrl() + "/stand-in/file/" + img);
        r.addProperty("appQRCode", h5Base() + "/appoint?driverId=" + c.driver.driverId);
        return Picket.ok(r);
    }

    // ---------------------------------------------------------------- account

    private Picket unregisterCheck(Call c) {
        for (JsonObject o : ordersOf(c.driver)) {
            int s = o.get("orderStatus").getAsInt();
            if (s >= 10 && s <= 50) return Picket.fail(-1, "您有未完成的订单，暂不能注销");
        }
        if (store.wallet(c.driver.driverId).balanceFen > 0) return Picket.fail(-1, "您的钱包还有余额，请先提现");
        return Picket.ok("");
    }

    private Picket unregister(Call c) {
        Picket pre = unregisterCheck(c);
        if (pre.code != 1) return pre;
        if (!store.checkSms(c.driver.phone, c.str("sms"))) return Picket.fail(AccountRoutes.CODE_BAD_SMS, "验证码错误");
        Driver d = c.driver;
        d.phone = "";
        d.accountStatus = -1;
        gw.logout(d.driverId);
        return Picket.ok("");
    }

    // ---------------------------------------------------------------- self-check

    private Picket accountStatus(Call c) {
        return c.driver.accountStatus == 5 ? Picket.ok("") : Picket.fail(-1, Driver.statusText(c.driver.accountStatus));
    }

    private Picket workStatus(Call c) {
        JsonObject s = OrderRoutes.driverState(gw, c.driver.driverId);
        return s.get("operationStatus").getAsInt() == 0 ? Picket.ok("") : Picket.fail(-1, "您已收车，请点击出车");
    }

    /** Listening = the driver's client holds its push topic; the broker then carries a heartbeat to it. */
    private Picket listenCheck(Call c) {
        if (!gw.isListening(c.driver.driverId)) return Picket.fail(-1, "听单服务未连接");
        String id = c.driver.driverId;
        Thread t = new Thread(() -> gw.push(id, "/user/hearbeat", ""), "gateway-heartbeat");
        t.setDaemon(true);
        t.start();
        return Picket.ok("");
    }

    // ---------------------------------------------------------------- H5 placeholders

    /** Base of the stand-in H5 host (give it to AccessLayerHostNew.setDefH5Host): any path is a plain page. */
    public static synchronized String h5Base() {
        try {
            if (h5 == null) {
                h5 = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                h5.createContext("/", ex -> {
                    String p = ex.getRequestURI().getPath();
                    byte[] b = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p + "</title></head>"
                            + "<body><h1>" + p + "</h1><p>stand-in page</p></body></html>").getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    ex.sendResponseHeaders(200, b.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(b);
                    }
                });
                h5.start();
            }
            return "http://127.0.0.1:" + h5.getAddress().getPort() + "/carMobile";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    static long ms(JsonObject o) {
        String t = str(o, "createTime");
        try {
            return Long.parseLong(t);
        } catch (RuntimeException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(t).getTime();
            } catch (Exception x) {
                return 0;
            }
        }
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
}
