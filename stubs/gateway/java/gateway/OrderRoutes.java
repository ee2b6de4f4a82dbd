/* Stand-in for the driver gateway (the real server can't be had): orders, work state and the home screen. */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Orders live in the "orders" table and move through the app's OrderStateEnum states as the driver
 * acts: 0 waiting for a driver, 10 taken, 11 on the way (a reservation after "start"), 20 arrived,
 * 30 charging, 40 charging stopped, 50 waiting for payment, 60 paid, -10 driver cancelled. Each driver's work state, day figures and order settings are
 * in the "orderDrivers" table. Replies echo the path (Gateway sets url), so the app re-posts them
 * under it; failures the real server sends over MQTT (a lost grab, a step out of order) are also
 * pushed. Admin: createOrder/dispatch (or the path /stand-in/order/create) make a passenger's
 * order and push its dispatch.
 */
public final class OrderRoutes {
    static final int CODE_ORDER_TAKEN = -17007;
    static final int CODE_NO_RUNNING = -17008;
    static final int CODE_STEP_REFUSED = -17002;

    static final String[] SERVICES = {"exp", "taxi", "specialCar", "expreserve", "specialCarreserve",
            "expappoint", "specialCarappoint", "charteredbus"};

    private final Gateway gw;
    private final Store store;

    OrderRoutes(Gateway gw) {
        this.gw = gw;
        this.store = gw.store();
    }

    void register() {
        for (String k : new String[]{"taxi", "exp"}) {
            gw.route("/driver/" + k + "/head/getHeadDetailInfo", Gateway.authed(this::detailInfo));
            gw.route("/driver/" + k + "/startWork", Gateway.authed(c -> work(c, true)));
            gw.route("/driver/" + k + "/stopWork", Gateway.authed(c -> work(c, false)));
            gw.route("/carOrder/" + k + "/driver/runningOrder", Gateway.authed(this::runningOrder));
            gw.route("/carOrder/" + k + "/continueListen", Gateway.authed(c -> work(c, true)));
            gw.route("/mapService/" + k + "/uploadGps", Gateway.authed(this::uploadGps));
        }
        for (String s : SERVICES) {
            gw.route("/carOrder/" + s + "/rob", Gateway.authed(this::rob));
            gw.route("/carOrder/" + s + "/start", Gateway.authed(c -> step(c, new int[]{10}, 11)));
            gw.route("/carOrder/" + s + "/arrive", Gateway.authed(c -> step(c, new int[]{10, 11}, 20)));
            gw.route("/carOrder/" + s + "/startCharge", Gateway.authed(c -> step(c, new int[]{20}, 30)));
            gw.route("/carOrder/" + s + "/stopCharge", Gateway.authed(c -> step(c, new int[]{30}, 40)));
            gw.route("/carOrder/" + s + "/confirmCharge", Gateway.authed(this::confirmCharge));
            gw.route("/carOrder/" + s + "/driverCancel", Gateway.authed(this::driverCancel));
        }
        for (String s : new String[]{"exp", "taxi", "charteredbus"}) {
            gw.route("/carOrder/" + s + "/driverIgnore", Gateway.authed(this::ignore));
        }
        gw.route("/carOrder/charteredbus/driverUpdateEndAddress", Gateway.authed(this::updateEnd));
        gw.route("/carOrder/oldManMode/driverUpdateEndAddress", Gateway.authed(this::updateEnd));
        gw.route("/carOrder/expreserve/driver/reserveOrderSearch", Gateway.authed(this::pool));
        gw.route("/carOrder/expappoint/paymentStatus", Gateway.authed(this::paymentStatus));
        gw.route("/carOrder/oldManMode/remindDriver", Gateway.authed(this::remind));
        gw.route("/driver/advertisement/getAdvertisementInfo", Gateway.authed(c -> Picket.ok(driver(c).get("advert"))));
        gw.route("/driver/exp/auth/isNeedFace", Gateway.authed(c -> state(driver(c).get("faceState").getAsInt())));
        gw.route("/driver/exp/personal/orderReceiveSetting", Gateway.authed(c -> Picket.ok(driver(c).get("setting"))));
        gw.route("/driver/exp/personal/saveOrderReceiveSetting", Gateway.authed(this::saveSetting));
        gw.route("/stand-in/order/create", c -> Picket.ok(createOrder(gw, c.body)));
    }

    // ---------------------------------------------------------------- admin (tests)

    /**
     * Makes a passenger's order from the given fields (orderType, startAddr, endAddr, startPoint,
     * endPoint, orderPrice in fen, reserveStartTime in ms, passengerId; defaults fill the rest); returns it.
     */
    public static JsonObject createOrder(Gateway gw, JsonObject fields) {
        JsonObject o = new JsonObject();
        String id = gw.store().nextId();
        o.addProperty("orderId", id);
        o.addProperty("orderType", 20);
        o.addProperty("orderStatus", 0);
        o.addProperty("startAddr", "市民中心");
        o.add("startPoint", point(22.543, 114.057));
        o.addProperty("endAddr", "深圳北站");
        o.add("endPoint", point(22.609, 114.029));
        o.addProperty("orderPrice", 2350);
        o.addProperty("estimateDistance", 9800);
        o.addProperty("estimateTime", 1500);
        o.addProperty("passengerId", "p" + id);
        o.addProperty("passengerPhone", "13900000000");
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("isOldManMode", 0);
        if (fields != null) for (String k : fields.keySet()) o.add(k, fields.get(k));
        if (o.has("reserveStartTime")) {
            // a reservation: the pool lists the start as milliseconds, the trip reads it as a date
            // of the app's zone (GMT+8, as its reservation times are shown)
            long at = o.get("reserveStartTime").getAsLong();
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8:00"));
            o.addProperty("startTime", f.format(new java.util.Date(at)));
        }
        gw.store().orders().put(id, o);
        return o;
    }

    /** Pushes the order's dispatch (OrderComingResp) to the driver, on the path of its service. */
    public static void dispatch(Gateway gw, String orderId, String driverId) {
        dispatch(gw, orderId, driverId, 1);
    }

    /** The same, in the given dispatch category (2: dispatch mode). */
    public static void dispatch(Gateway gw, String orderId, String driverId, int dispatchCategory) {
        JsonObject o = gw.store().orders().get(orderId);
        Driver d = gw.driver(driverId);
        JsonObject c = o.deepCopy();
        c.addProperty("countDownTimes", 15);
        c.addProperty("coolTime", 5);
        c.addProperty("dispatchCategory", dispatchCategory);
        c.addProperty("receiveOrderModel", 2);
        c.addProperty("robListenNum", 1);
        c.addProperty("distance", 1200);
        String path = o.get("orderType").getAsInt() == 21 ? "/carOrder/expreserve/dispatch/reserveOrder"
                : "/carOrder/" + (d.isTaxi() ? "taxi" : "exp") + "/dispatch/instantOrder";
        gw.push(driverId, path, c.toString());
    }

    /** A push as the server sends it to a driver (e.g. payment, lock, audit). */
    public static void notify(Gateway gw, String driverId, String url, JsonObject data) {
        gw.push(driverId, url, data == null ? "" : data.toString());
    }

    public static JsonObject order(Gateway gw, String orderId) {
        return gw.store().orders().get(orderId);
    }

    /** The stand-in's per-driver order state: operationStatus, faceState, healthStatus, setting, ... */
    public static JsonObject driverState(Gateway gw, String driverId) {
        return new OrderRoutes(gw).driver(driverId);
    }

    /** The passenger pays: status 60 and the payment push to the driver. */
    public static void passengerPays(Gateway gw, String orderId) {
        JsonObject o = order(gw, orderId);
        o.addProperty("orderStatus", 60);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", orderId);
        d.addProperty("orderPrice", o.get("orderPrice").getAsInt());
        gw.push(o.get("driverId").getAsString(), "/carOrder/passenger/paySuccess", d.toString());
    }

    // ---------------------------------------------------------------- driver state

    JsonObject driver(Call c) {
        return driver(c.driver.driverId);
    }

    synchronized JsonObject driver(String driverId) {
        Map<String, JsonObject> t = store.table("orderDrivers");
        JsonObject s = t.get(driverId);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("operationStatus", -1);
            s.addProperty("auditStatus", 25);
            s.addProperty("ordersTotal", 0);
            s.addProperty("incomeTotal", 0);
            s.addProperty("onlineDuration", "0");
            s.addProperty("driverKpiIsShow", 0);
            s.addProperty("driverKpiDayScore", "0");
            s.addProperty("driverKpiTotalScore", "0");
            s.addProperty("starLevel", 5);
            s.addProperty("score", 100);
            s.addProperty("faceState", 0);
            s.addProperty("healthStatus", 1);
            s.addProperty("serviceAvailable", true);
            s.addProperty("remind", 0);
            s.addProperty("gpsCount", 0);
            JsonObject setting = new JsonObject();
            setting.addProperty("autoReceive", 0);
            setting.addProperty("fixedPriceReceive", 0);
            JsonArray rides = new JsonArray();
            rides.add(ride(1, "实时单", 1));
            rides.add(ride(2, "预约单", 1));
            setting.add("rideTypeReceiveList", rides);
            s.add("setting", setting);
            t.put(driverId, s);
        }
        return s;
    }

    private static JsonObject ride(int type, String name, int on) {
        JsonObject r = new JsonObject();
        r.addProperty("requestRideType", type);
        r.addProperty("rideTypeName", name);
        r.addProperty("status", on);
        return r;
    }

    private static JsonObject point(double lat, double lon) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        return p;
    }

    private static Picket state(int state) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        return Picket.ok(o);
    }

    private Picket detailInfo(Call c) {
        JsonObject s = driver(c);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"operationStatus", "auditStatus", "ordersTotal", "incomeTotal", "onlineDuration",
                "driverKpiIsShow", "driverKpiDayScore", "driverKpiTotalScore", "starLevel", "score"}) {
            o.add(k, s.get(k));
        }
        o.addProperty("auditRemark", s.has("auditRemark") ? s.get("auditRemark").getAsString() : "");
        // what the driver's information and bank card screens saved (AccountInfoRoutes) wins
        JsonObject details = c.driver.details;
        if (details.has("auditStatus")) o.add("auditStatus", details.get("auditStatus"));
        if (details.has("auditReaseon")) {
            o.add("auditRemark", details.get("auditReaseon"));
            o.add("auditReaseon", details.get("auditReaseon"));
        }
        o.addProperty("bindBankCardStatus", details.has("bindBankCardStatus") ? details.get("bindBankCardStatus").getAsInt() : 1);
        o.addProperty("orgName", c.driver.orgName);
        return Picket.ok(o);
    }

    /** Start/stop work needs a location (gpsList); the driver's state follows; the echo toggles the button. */
    private Picket work(Call c, boolean on) {
        JsonObject s = driver(c);
        JsonElement gps = c.body.get("gpsList");
        if (gps == null || !gps.isJsonArray() || gps.getAsJsonArray().size() == 0) return Picket.fail(-1, "定位失败，请稍后再试");
        if (on && !s.get("serviceAvailable").getAsBoolean()) return Picket.fail(-90001, "当前区域暂未开通服务");
        if (!on && runningOrderOf(c.driver.driverId) != null) return Picket.fail(-1, "您有进行中的订单，不能收车");
        s.addProperty("operationStatus", on ? 0 : -1);
        s.add("lastGps", gps.getAsJsonArray().get(0));
        return Picket.ok("");
    }

    private Picket remind(Call c) {
        int n = 0;
        for (JsonObject o : store.orders().values()) {
            if (c.driver.driverId.equals(str(o, "driverId")) && o.get("isOldManMode").getAsInt() == 1
                    && o.get("orderStatus").getAsInt() == 50) n++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", n + driver(c).get("remind").getAsInt());
        return Picket.ok(r);
    }

    private Picket saveSetting(Call c) {
        JsonObject s = driver(c).getAsJsonObject("setting");
        s.addProperty("autoReceive", c.num("autoReceive", 0));
        s.addProperty("fixedPriceReceive", c.num("fixedPriceReceive", 0));
        JsonArray on = c.body.has("rideTypeReceive") ? c.body.getAsJsonArray("rideTypeReceive") : new JsonArray();
        for (JsonElement r : s.getAsJsonArray("rideTypeReceiveList")) {
            JsonObject ride = r.getAsJsonObject();
            ride.addProperty("status", on.contains(ride.get("requestRideType")) ? 1 : 0);
        }
        return Picket.ok("");
    }

    private Picket uploadGps(Call c) {
        JsonObject s = driver(c);
        JsonElement gps = c.body.get("gpsList");
        int n = gps != null && gps.isJsonArray() ? gps.getAsJsonArray().size() : 0;
        s.addProperty("gpsCount", s.get("gpsCount").getAsInt() + n);
        if (n > 0) s.add("lastGps", gps.getAsJsonArray().get(n - 1));
        return Picket.ok("");
    }

    // ---------------------------------------------------------------- orders

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    JsonObject runningOrderOf(String driverId) {
        for (JsonObject o : store.orders().values()) {
            int st = o.get("orderStatus").getAsInt();
            if (driverId.equals(str(o, "driverId")) && st >= 10 && st <= 40) return o;
        }
        return null;
    }

    private Picket runningOrder(Call c) {
        JsonObject o = runningOrderOf(c.driver.driverId);
        return o == null ? Picket.fail(CODE_NO_RUNNING, "当前没有进行中的订单") : Picket.ok(o);
    }

    private static String service(String path) {
        return path.split("/")[2];
    }

    /** Grab: the first driver takes the order; later ones get -17007, also pushed as orderMatch. */
    private Picket rob(Call c) {
        String svc = service(c.path);
        String match = "/carOrder/" + (svc.equals("taxi") ? "taxi" : svc.startsWith("specialCar") ? "specialCar" : "exp") + "/orderMatch";
        JsonObject o;
        synchronized (store.orders()) {
            o = store.orders().get(c.str("orderId"));
            if (o == null) return Picket.fail(-1, "订单不存在");
            if (o.get("orderStatus").getAsInt() != 0) {
                JsonObject lost = new JsonObject();
                lost.addProperty("orderId", str(o, "orderId"));
                // the server's answer over MQTT: the instant order's match, or the reservation's rob path
                Picket p = new Picket(CODE_ORDER_TAKEN, "订单已被其他司机抢走", svc.equals("expreserve") ? c.path : match, lost.toString());
                gw.push(c.driver.driverId, p);
                Picket r = Picket.fail(CODE_ORDER_TAKEN, p.msg);
                r.data = lost.toString();
                return r;
            }
            o.addProperty("orderStatus", 10);
            o.addProperty("driverId", c.driver.driverId);
        }
        driver(c).addProperty("operationStatus", 1);
        // A reservation is answered on the rob path itself; an instant order is matched by push.
        if (!svc.equals("expreserve")) gw.push(c.driver.driverId, match, o.toString());
        return Picket.ok(o);
    }

    private Picket ignore(Call c) {
        JsonObject o = store.orders().get(c.str("orderId"));
        if (o == null) return Picket.fail(-1, "订单不存在");
        JsonArray ig = o.has("ignoredBy") ? o.getAsJsonArray("ignoredBy") : new JsonArray();
        ig.add(c.driver.driverId);
        o.add("ignoredBy", ig);
        return Picket.ok("");
    }

    /** A trip step: allowed only from the states given; refused with -17002, also pushed as the server does. */
    private Picket step(Call c, int[] from, int to) {
        JsonObject o = store.orders().get(c.str("orderId"));
        if (o == null || !c.driver.driverId.equals(str(o, "driverId"))) return refuse(c, -17001, "订单已结束");
        int st = o.get("orderStatus").getAsInt();
        boolean ok = false;
        for (int f : from) ok |= f == st;
        if (!ok) return refuse(c, CODE_STEP_REFUSED, "订单状态已变更");
        o.addProperty("orderStatus", to);
        if (c.has("position")) o.add("lastPosition", c.body.get("position"));
        return Picket.ok(o);
    }

    private Picket refuse(Call c, int code, String msg) {
        gw.push(c.driver.driverId, new Picket(code, msg, c.path, ""));
        return Picket.fail(code, msg);
    }

    private Picket confirmCharge(Call c) {
        JsonObject o = store.orders().get(c.str("orderId"));
        if (o == null || !c.driver.driverId.equals(str(o, "driverId"))) return refuse(c, -17001, "订单已结束");
        if (o.get("orderStatus").getAsInt() != 40) return refuse(c, CODE_STEP_REFUSED, "订单状态已变更");
        // SureOrder amounts are in fen: the order's price at the stop of charging plus the meter's
        // fare (a taxi's), plus the driver's other fees, less the reduction (as the trip screen totals).
        int meter = c.has("meterFee") ? (int) Double.parseDouble(c.str("meterFee")) : 0;
        int price = meter + (c.has("orderPrice") ? (int) Double.parseDouble(c.str("orderPrice")) : o.get("orderPrice").getAsInt());
        int other = 0;
        JsonElement sur = c.body.get("surcharge");
        if (sur != null && sur.isJsonObject() && sur.getAsJsonObject().has("otherFee")) {
            other = (int) Double.parseDouble(sur.getAsJsonObject().get("otherFee").getAsString());
        }
        int derate = c.has("derateMoney") ? (int) Double.parseDouble(c.str("derateMoney")) : 0;
        price -= derate;
        if (meter > 0) o.addProperty("meterFee", meter);
        o.addProperty("otherFee", other);
        o.addProperty("orderPrice", price + other);
        o.addProperty("orderStatus", 50);
        JsonObject s = driver(c);
        s.addProperty("ordersTotal", s.get("ordersTotal").getAsInt() + 1);
        s.addProperty("incomeTotal", s.get("incomeTotal").getAsInt() + price + other);
        s.addProperty("operationStatus", 0);
        JsonObject r = new JsonObject();
        r.addProperty("orderId", str(o, "orderId"));
        r.addProperty("orderPrice", price + other);
        r.addProperty("qrCodeUrl", gw.baseUrl() + "/stand-in/pay/" + str(o, "orderId"));
        r.addProperty("payByFree", false);
        r.addProperty("ordersTotal", s.get("ordersTotal").getAsInt());
        r.addProperty("orderType", o.get("orderType").getAsInt());
        r.addProperty("isOldManMode", o.get("isOldManMode").getAsInt());
        r.addProperty("otherFee", other);
        return Picket.ok(r);
    }

    private Picket driverCancel(Call c) {
        JsonObject o = store.orders().get(c.str("orderId"));
        if (o == null || !c.driver.driverId.equals(str(o, "driverId"))) return refuse(c, -17001, "订单已结束");
        int st = o.get("orderStatus").getAsInt();
        if (st != 10 && st != 11 && st != 20) return refuse(c, CODE_STEP_REFUSED, "行程已开始，不能取消");
        o.addProperty("orderStatus", -10);
        o.addProperty("cancelReason", c.num("cancelReason", 0));
        driver(c).addProperty("operationStatus", 0);
        JsonObject r = new JsonObject();
        r.addProperty("orderId", str(o, "orderId"));
        r.addProperty("orderType", o.get("orderType").getAsInt());
        return Picket.ok(r);
    }

    private Picket updateEnd(Call c) {
        JsonObject o = store.orders().get(c.str("orderId"));
        if (o == null || !c.driver.driverId.equals(str(o, "driverId"))) return Picket.fail(-1, "订单不存在");
        if (c.has("endAddr")) o.addProperty("endAddr", c.str("endAddr"));
        if (c.body.has("endPoint")) o.add("endPoint", c.body.get("endPoint"));
        return Picket.ok(o);
    }

    private Picket paymentStatus(Call c) {
        JsonObject o = store.orders().get(c.str("orderId"));
        return Picket.ok(o != null && o.get("orderStatus").getAsInt() == 60 ? "1" : "0");
    }

    /**
     * Reserved orders nobody has taken, newest first, each with its start's linearDistance (metres)
     * from the request's lat/lon (the driver); createTime/passengerId page from there.
     */
    private Picket pool(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.orders().values()) {
            if (o.get("orderType").getAsInt() == 21 && o.get("orderStatus").getAsInt() == 0) rows.add(o);
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
        JsonArray list = new JsonArray();
        long before = c.has("createTime") ? Long.parseLong(c.str("createTime")) : Long.MAX_VALUE;
        for (JsonObject o : rows) {
            if (Long.parseLong(str(o, "createTime")) >= before) continue;
            JsonObject v = new JsonObject();
            v.addProperty("orderId", str(o, "orderId"));
            v.addProperty("orderType", String.valueOf(o.get("orderType").getAsInt()));
            v.addProperty("startAddress", str(o, "startAddr"));
            v.add("startPoint", strPoint(o.getAsJsonObject("startPoint")));
            v.addProperty("endAddress", str(o, "endAddr"));
            v.add("endPoint", strPoint(o.getAsJsonObject("endPoint")));
            if (c.has("lat") && c.has("lon")) v.addProperty("linearDistance", metres(c, o.getAsJsonObject("startPoint")));
            v.addProperty("title", "预约单");
            v.addProperty("reserveStartTime", o.has("reserveStartTime") ? str(o, "reserveStartTime") : str(o, "createTime"));
            v.addProperty("createTime", str(o, "createTime"));
            v.addProperty("passengerId", str(o, "passengerId"));
            list.add(v);
        }
        JsonObject r = new JsonObject();
        r.add("reserveOrderPassengerVOs", list);
        return Picket.ok(r);
    }

    /** Straight-line metres from the request's lat/lon (the driver) to point p, on a sphere of the earth's mean radius. */
    private static long metres(Call c, JsonObject p) {
        double lat1 = Math.toRadians(Double.parseDouble(c.str("lat"))), lat2 = Math.toRadians(p.get("lat").getAsDouble());
        double dLon = Math.toRadians(p.get("lon").getAsDouble() - Double.parseDouble(c.str("lon")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static JsonObject strPoint(JsonObject p) {
        JsonObject s = new JsonObject();
        s.addProperty("lat", p.get("lat").getAsString());
        s.addProperty("lon", p.get("lon").getAsString());
        return s;
    }
}
