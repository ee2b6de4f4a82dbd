/* Stand-in for the driver gateway (the real server can't be had): bus-car lines, capacity
 * cooperation (team transport), notices, personal centre switches, heat map, health code,
 * restaurant meals, trip recording gate and face verification. */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registered after OrderRoutes: health code, safety statement and recording gate extend its
 * per-driver state (healthStatus, serviceAvailable). State lives in Store tables: "buscarLines" (a published line with its "passengers" array),
 * "transport" (per driver: onlineStatus 1 off / 2 on, currentTeam, teamSince), "notices",
 * "cityConfig" / "health" / "recordingConfig" (per driver), "restaurants", "mealOrders",
 * "heatPoints", "faceSigns" (orderNo -> sign), "faceResults" and "wbLogs".
 *
 * Lines are orderType 40; publishing is refused with -19320 once the driver's platform-fee packages
 * (WalletRoutes) have all ended. Line status: 0 published, 10 on the way, 20 finished, -10 cancelled. Passenger status:
 * 10 waiting for the driver, 40 accepted (to pick up), 50 in the car, 60 arrived, -20 refused,
 * -30 cancelled by the driver.
 */
public final class OrderExtraRoutes {
    static final int CODE_FAIL = -1;
    static final int CODE_NO_PASSENGER = -19323;
    static final int CODE_PACKAGE_ENDED = -19320;
    static final int CODE_NOT_ALL_ARRIVED = -19314;
    static final int CODE_FACE_DONE = -90006;
    static final int CODE_STATEMENT = -90001;

    private final Gateway gw;
    private final Store store;

    OrderExtraRoutes(Gateway gw) {
        this.gw = gw;
        this.store = gw.store();
    }

    void register() {
        // bus-car lines
        gw.route("/carOrder/buscar/driverPublishOrder", Gateway.authed(this::publishLine));
        gw.route("/carOrder/buscar/getPublishOrderDetail", Gateway.authed(c -> lineDetail(c, c.str("orderId"))));
        gw.route("/carOrder/buscar/driverAccept", Gateway.authed(c -> passengerStep(c, 10, 40)));
        gw.route("/carOrder/buscar/driverRefuse", Gateway.authed(c -> passengerStep(c, 10, -20)));
        gw.route("/carOrder/buscar/driverCancelSingle", Gateway.authed(c -> passengerStep(c, 40, -30)));
        gw.route("/carOrder/buscar/getPassengerInCar", Gateway.authed(c -> passengerStep(c, 40, 50)));
        gw.route("/carOrder/buscar/arriveDestination", Gateway.authed(c -> passengerStep(c, 50, 60)));
        gw.route("/carOrder/buscar/driverCancel", Gateway.authed(this::cancelLine));
        gw.route("/carOrder/buscar/startTravel", Gateway.authed(this::startTravel));
        gw.route("/carOrder/buscar/complete", Gateway.authed(this::completeLine));
        gw.route("/carOrder/buscar/getOrderQrCode", Gateway.authed(this::lineQrCode));
        // capacity cooperation
        gw.route("/carSupplier/driver/head/intoHome", Gateway.authed(c -> Picket.ok(teamState(c.driver))));
        gw.route("/carSupplier/driver/wait/onlineDriver", Gateway.authed(this::onlineDriver));
        gw.route("/carSupplier/driver/wait/startTeam", Gateway.authed(c -> team(c, true)));
        gw.route("/carSupplier/driver/wait/stopTeam", Gateway.authed(c -> team(c, false)));
        gw.route("/carSupplier/driver/wait/checkTeam", Gateway.authed(c -> Picket.ok(teamState(c.driver))));
        gw.route("/carOrder/spBuscar/orderDetails", Gateway.authed(this::spLineDetail));
        // notices and personal centre
        gw.route("/message/driver/notificationList", Gateway.authed(this::notices));
        gw.route("/driver/exp/notice/list", Gateway.authed(this::noticeBar));
        gw.route("/driver/exp/cityConiguration/select", Gateway.authed(c -> Picket.ok(perDriver("cityConfig", c.driver))));
        // heat map (data host)
        gw.route("/data/app/heatDis", this::heat);
        // health code and safety statement
        gw.route("/driver/healthCenter/query", Gateway.authed(this::health));
        gw.route("/user/health/info", Gateway.authed(this::healthStatus));
        gw.route("/driver/queryServiceAvailable", Gateway.authed(this::serviceAvailable));
        // restaurant meals
        gw.route("/driver/benefit/scaCodeOrderMeals", Gateway.authed(this::meals));
        gw.route("/driver/benefit/buildOrderInfo", Gateway.authed(this::buildMealOrder));
        // trip recording gate ({state}: 1 = record trips)
        gw.route("/driver/exp/isNeedRecording", Gateway.authed(c -> Picket.ok(recordingGate(c.driver))));
        // face verification
        gw.route("/driver/exp/auth/getFaceSign", Gateway.authed(this::faceSign));
        gw.route("/driver/exp/auth/getFaceId", Gateway.authed(this::faceId));
        gw.route("/driver/exp/auth/sendFaceIdRecognitionResult", Gateway.authed(this::faceResult));
        gw.route("/driver/log/collect", this::wbLog);
    }

    // ---------------------------------------------------------------- what tests set up

    /** A passenger books seats on a published line; the driver is told by the passengerMatchDriver push. */
    public static String bookSeat(Gateway gw, String lineId, String passengerPhone, int seats) {
        Store store = gw.store();
        JsonObject line = store.table("buscarLines").get(lineId);
        if (line == null) throw new IllegalArgumentException("no line " + lineId);
        JsonObject p = new JsonObject();
        String id = store.nextId();
        p.addProperty("orderId", id);
        p.addProperty("status", 10);
        p.addProperty("orderStatusRemark", "待确认");
        p.addProperty("passengerPhone", passengerPhone);
        p.addProperty("seatNum", seats);
        p.addProperty("seatMoney", line.get("orderMoney").getAsInt());
        p.addProperty("orderMoney", line.get("orderMoney").getAsInt() * seats);
        p.addProperty("startAddr", line.get("startAddr").getAsString());
        p.addProperty("endAddr", line.get("endAddr").getAsString());
        p.addProperty("etdStartTime", line.get("etdStartTime").getAsString());
        if (line.has("startPoint")) p.add("startPoint", line.get("startPoint"));
        if (line.has("endPoint")) p.add("endPoint", line.get("endPoint"));
        p.addProperty("payStatus", 0);
        p.addProperty("qrCodeUrl", gw.baseUrl() + "/carMobile/buscar/pay?passengerOrderId=" + id);
        synchronized (line) {
            line.getAsJsonArray("passengers").add(p);
        }
        JsonObject push = new JsonObject();
        push.addProperty("orderId", lineId);
        push.addProperty("passengerOrderId", id);
        gw.push(line.get("driverId").getAsString(), "/carOrder/buscar/passengerMatchDriver", push.toString());
        return id;
    }

    /** A line the driver published earlier (as /carOrder/buscar/driverPublishOrder keeps it); returns its id. */
    public static String publishedLine(Gateway gw, String driverId, String startAddr, String endAddr, int seatNum, int seatMoneyFen) {
        return newLine(gw.store(), driverId, startAddr, endAddr, today(), seatNum, seatMoneyFen).get("orderId").getAsString();
    }

    /** The published lines of a driver (newest last). */
    public static List<JsonObject> lines(Gateway gw, String driverId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : gw.store().table("buscarLines").values()) {
            if (driverId.equals(l.get("driverId").getAsString())) out.add(l);
        }
        out.sort(Comparator.comparingLong(l -> Long.parseLong(l.get("orderId").getAsString())));
        return out;
    }

    /** A capacity-cooperation line handed to the driver by a car supplier, from start to end ({lat, lon} each). */
    public static String assignSupplierLine(Gateway gw, String driverId, String startAddr, double[] start, String endAddr,
                                            double[] end, int seatNum) {
        JsonObject line = newLine(gw.store(), driverId, startAddr, endAddr, today(), seatNum, 0);
        line.add("startPoint", point(start));
        line.add("endPoint", point(end));
        line.addProperty("carSupplier", true);
        line.addProperty("spName", "合作车企");
        return line.get("orderId").getAsString();
    }

    /** A notice (noticeType 2) for all drivers; redirectUrl null = the native detail page. */
    public static String addNotice(Gateway gw, String title, String content, String redirectUrl) {
        Store store = gw.store();
        JsonObject n = new JsonObject();
        String id = store.nextId();
        n.addProperty("noticeId", Integer.parseInt(id));
        n.addProperty("noticeType", 2);
        n.addProperty("noticeTitle", title);
        n.addProperty("noticeContent", content);
        n.addProperty("redirectType", redirectUrl == null ? 0 : 1);
        n.addProperty("redirectTypeUrl", redirectUrl == null ? "" : redirectUrl);
        long now = System.currentTimeMillis() + Long.parseLong(id); // newer notices sort first
        n.addProperty("effectiveTime", now);
        n.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now)));
        store.table("notices").put(id, n);
        return id;
    }

    /** The health-code state of a driver's city: status 1 = the city checks codes; healthStatus 1 = green. */
    public static void setHealth(Gateway gw, String driverId, int cityStatus, int healthStatus, String url) {
        JsonObject h = perDriver(gw.store(), "health", driverId);
        h.addProperty("status", cityStatus);
        h.addProperty("url", url);
        OrderRoutes.driverState(gw, driverId).addProperty("healthStatus", healthStatus);
    }

    /** The safety statement a driver must sign before taking orders (null = none pending). */
    public static void setStatement(Gateway gw, String driverId, String url) {
        JsonObject s = perDriver(gw.store(), "statement", driverId);
        if (url == null) s.remove("securityStatementUrl");
        else s.addProperty("securityStatementUrl", url);
    }

    public static String addRestaurant(Gateway gw, String name, int mealPriceFen, int discountFen) {
        Store store = gw.store();
        JsonObject r = new JsonObject();
        String id = store.nextId();
        r.addProperty("stationRestaurantId", Long.parseLong(id));
        r.addProperty("restaurantName", name);
        r.addProperty("mealPrice", mealPriceFen);
        r.addProperty("discountAmount", discountFen);
        r.addProperty("actualPayAmount", mealPriceFen - discountFen);
        store.table("restaurants").put(id, r);
        return id;
    }

    public static void addHeatPoint(Gateway gw, String areaCode, double lat, double lng, int count) {
        JsonObject p = new JsonObject();
        p.addProperty("areaCode", areaCode);
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        p.addProperty("count", count);
        gw.store().table("heatPoints").put(gw.store().nextId(), p);
    }

    /** The face check of a driver: 1 = verified already (getFaceId answers -90006); recognitionType 1 id card / 2 photo. */
    public static void setFace(Gateway gw, String driverId, boolean verified, int recognitionType) {
        JsonObject f = perDriver(gw.store(), "face", driverId);
        f.addProperty("verified", verified);
        f.addProperty("recognitionType", recognitionType);
    }

    // ---------------------------------------------------------------- bus-car lines

    private static JsonObject point(double[] latLon) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", latLon[0]);
        p.addProperty("lon", latLon[1]);
        return p;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonObject newLine(Store store, String driverId, String startAddr, String endAddr, String time,
                                      int seatNum, int seatMoney) {
        JsonObject l = new JsonObject();
        String id = store.nextId();
        l.addProperty("orderId", id);
        l.addProperty("orderType", 40);
        l.addProperty("driverId", driverId);
        l.addProperty("status", 0);
        l.addProperty("orderStatusRemark", "待出发");
        l.addProperty("startAddr", startAddr);
        l.addProperty("endAddr", endAddr);
        l.addProperty("etdStartTime", time);
        l.addProperty("seatNum", seatNum);
        l.addProperty("orderMoney", seatMoney);
        l.addProperty("showScanCode", 1);
        l.add("passengers", new JsonArray());
        store.table("buscarLines").put(id, l);
        return l;
    }

    /** PublishLineReq {startAddress, startPoint, endAddress, endPoint, startTime, seatNum, seatMoney (fen)}. */
    private Picket publishLine(Call c) {
        if (!c.has("startAddress") || !c.has("endAddress")) return Picket.fail(CODE_FAIL, "请选择起点和终点");
        if (!c.has("startTime")) return Picket.fail(CODE_FAIL, "请选择出发时间");
        int seats = c.num("seatNum", 0);
        int money = c.num("seatMoney", 0);
        if (seats <= 0) return Picket.fail(CODE_FAIL, "请选择座位数");
        if (money <= 0 || money > 200000) return Picket.fail(CODE_FAIL, "请正确输入金额");
        if (WalletRoutes.packageEnded(gw, c.driver.driverId)) return Picket.fail(CODE_PACKAGE_ENDED, "您的平台费包干已到期，请续费后再发布线路");
        for (JsonObject l : lines(gw, c.driver.driverId)) {
            int s = l.get("status").getAsInt();
            if (s == 0 || s == 10) return Picket.fail(CODE_FAIL, "您还有未完成的线路");
        }
        JsonObject l = newLine(store, c.driver.driverId, c.str("startAddress"), c.str("endAddress"), c.str("startTime"), seats, money);
        if (c.body.has("startPoint")) l.add("startPoint", c.body.get("startPoint"));
        if (c.body.has("endPoint")) l.add("endPoint", c.body.get("endPoint"));
        JsonObject o = new JsonObject();
        o.addProperty("orderId", l.get("orderId").getAsString());
        return Picket.ok(o);
    }

    private JsonObject ownLine(Call c, String id) {
        return ownLine(gw, c.driver.driverId, id);
    }

    private static JsonObject ownLine(Gateway gw, String driverId, String id) {
        JsonObject l = id == null ? null : gw.store().table("buscarLines").get(id);
        return l != null && driverId.equals(l.get("driverId").getAsString()) ? l : null;
    }

    private static int seatsTaken(JsonObject line) {
        int n = 0;
        for (JsonElement e : line.getAsJsonArray("passengers")) {
            int s = e.getAsJsonObject().get("status").getAsInt();
            if (s >= 40) n += e.getAsJsonObject().get("seatNum").getAsInt();
        }
        return n;
    }

    /** BusCarOrderDetailResp: the line and its passengers, waiting (10) and confirmed (40..60). */
    private static JsonObject detail(JsonObject line) {
        JsonObject o = new JsonObject();
        for (String k : line.keySet()) {
            if (!k.equals("passengers") && !k.equals("driverId")) o.add(k, line.get(k).deepCopy());
        }
        JsonArray wait = new JsonArray();
        JsonArray done = new JsonArray();
        int income = 0;
        for (JsonElement e : line.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            int s = p.get("status").getAsInt();
            if (s == 10) wait.add(p.deepCopy());
            else if (s >= 40) {
                done.add(p.deepCopy());
                if (s == 60) income += p.get("orderMoney").getAsInt();
            }
        }
        o.add("passengerWaitConfirmList", wait);
        o.add("passengerAlreadyConfirmList", done);
        o.addProperty("remaindSeatNum", line.get("seatNum").getAsInt() - seatsTaken(line));
        o.addProperty("driverIncome", income);
        return o;
    }

    /** The driver's line as BusCarOrderDetailResp (the finished-line page reads orderDetail so), or null. */
    static JsonObject lineDetail(Gateway gw, String driverId, String id) {
        JsonObject l = ownLine(gw, driverId, id);
        if (l == null) return null;
        synchronized (l) {
            return detail(l);
        }
    }

    /** The driver's open lines (0 published, 10 on the way) as the order list's rows (OrderTravelFragmentResp). */
    static List<JsonObject> openLineRows(Gateway gw, String driverId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lines(gw, driverId)) {
            int s = l.get("status").getAsInt();
            if (s != 0 && s != 10) continue;
            JsonObject d;
            synchronized (l) {
                d = detail(l);
            }
            d.addProperty("startTime", d.get("etdStartTime").getAsString());
            d.add("orderPrice", d.get("orderMoney"));
            d.addProperty("waitConfirmOrderCount", d.remove("passengerWaitConfirmList").getAsJsonArray().size());
            d.remove("passengerAlreadyConfirmList");
            out.add(d);
        }
        return out;
    }

    private Picket lineDetail(Call c, String id) {
        JsonObject d = lineDetail(gw, c.driver.driverId, id);
        return d == null ? Picket.fail(CODE_FAIL, "订单不存在") : Picket.ok(d);
    }

    private Picket passengerStep(Call c, int from, int to) {
        JsonObject l = ownLine(c, c.str("driverOrderId"));
        if (l == null) return Picket.fail(CODE_FAIL, "订单不存在");
        synchronized (l) {
            int lineStatus = l.get("status").getAsInt();
            if (lineStatus < 0 || lineStatus >= 20) return Picket.fail(CODE_FAIL, "线路已结束");
            if (to == 60 && lineStatus != 10) return Picket.fail(CODE_FAIL, "行程尚未开始");
            for (JsonElement e : l.getAsJsonArray("passengers")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("orderId").getAsString().equals(c.str("passengerOrderId"))) continue;
                if (p.get("status").getAsInt() != from) return Picket.fail(CODE_FAIL, "乘客订单状态已变化");
                if (to == 40 && seatsTaken(l) + p.get("seatNum").getAsInt() > l.get("seatNum").getAsInt()) {
                    return Picket.fail(CODE_FAIL, "座位已满");
                }
                p.addProperty("status", to);
                p.addProperty("orderStatusRemark", to == 40 ? "待上车" : to == 50 ? "行程中" : to == 60 ? "已到达"
                        : to == -20 ? "已拒绝" : "已取消");
                return Picket.ok("");
            }
            return Picket.fail(CODE_FAIL, "乘客订单不存在");
        }
    }

    private Picket cancelLine(Call c) {
        JsonObject l = ownLine(c, c.str("driverOrderId"));
        if (l == null) return Picket.fail(CODE_FAIL, "订单不存在");
        synchronized (l) {
            if (l.get("status").getAsInt() != 0) return Picket.fail(CODE_FAIL, "行程已开始，不能取消");
            l.addProperty("status", -10);
            l.addProperty("orderStatusRemark", "已取消");
            return Picket.ok("");
        }
    }

    /** BusCarTravelReq {driverOrderId, passengerOrderId, point, addr}: needs a confirmed passenger. */
    private Picket startTravel(Call c) {
        JsonObject l = ownLine(c, c.str("driverOrderId"));
        if (l == null) return Picket.fail(CODE_FAIL, "订单不存在");
        synchronized (l) {
            if (l.get("status").getAsInt() != 0) return Picket.fail(CODE_FAIL, "行程已开始");
            if (seatsTaken(l) == 0) return Picket.fail(CODE_NO_PASSENGER, "暂无已确认的乘客，不能出发");
            l.addProperty("status", 10);
            l.addProperty("orderStatusRemark", "行程中");
            return Picket.ok("");
        }
    }

    private Picket completeLine(Call c) {
        JsonObject l = ownLine(c, c.str("driverOrderId"));
        if (l == null) return Picket.fail(CODE_FAIL, "订单不存在");
        synchronized (l) {
            if (l.get("status").getAsInt() != 10) return Picket.fail(CODE_FAIL, "行程尚未开始");
            for (JsonElement e : l.getAsJsonArray("passengers")) {
                int s = e.getAsJsonObject().get("status").getAsInt();
                if (s == 40 || s == 50) return Picket.fail(CODE_NOT_ALL_ARRIVED, "还有乘客未送达");
            }
            l.addProperty("status", 20);
            l.addProperty("orderStatusRemark", "已完成");
            return Picket.ok(detail(l));
        }
    }

    private Picket lineQrCode(Call c) {
        JsonObject l = ownLine(c, c.str("orderId"));
        if (l == null) return Picket.fail(CODE_FAIL, "订单不存在");
        JsonObject o = new JsonObject();
        o.addProperty("qrCodeUrl", gw.baseUrl() + "/carMobile/buscar?driverOrderId=" + l.get("orderId").getAsString());
        return Picket.ok(o);
    }

    // ---------------------------------------------------------------- capacity cooperation

    private JsonObject transport(Driver d) {
        JsonObject t = perDriver("transport", d);
        if (!t.has("onlineStatus")) t.addProperty("onlineStatus", 1);
        if (!t.has("currentTeam")) t.addProperty("currentTeam", false);
        return t;
    }

    private Picket onlineDriver(Call c) {
        int want = c.num("onlineStatus", 0);
        if (want != 1 && want != 2) return Picket.fail(CODE_FAIL, "参数错误");
        JsonObject t = transport(c.driver);
        synchronized (t) {
            t.addProperty("onlineStatus", want);
            if (want == 1) t.addProperty("currentTeam", false);
        }
        JsonObject o = new JsonObject();
        o.addProperty("onlineStatus", want);
        return Picket.ok(o);
    }

    private Picket team(Call c, boolean start) {
        JsonObject t = transport(c.driver);
        synchronized (t) {
            if (start) {
                if (t.get("onlineStatus").getAsInt() != 2) return Picket.fail(CODE_FAIL, "请先上线");
                if (t.get("currentTeam").getAsBoolean()) return Picket.fail(CODE_FAIL, "您已在排队中");
                t.addProperty("currentTeam", true);
                t.addProperty("teamSince", System.nanoTime());
            } else {
                if (!t.get("currentTeam").getAsBoolean()) return Picket.fail(CODE_FAIL, "您未在排队");
                t.addProperty("currentTeam", false);
            }
        }
        return Picket.ok("");
    }

    /** OrderTransportLocationResp {onlineStatus, frontNumber, currentTeam, currentFence}. */
    private JsonObject teamState(Driver d) {
        JsonObject t = transport(d);
        JsonObject o = new JsonObject();
        synchronized (t) {
            boolean queued = t.get("currentTeam").getAsBoolean();
            int front = 0;
            if (queued) {
                long since = t.get("teamSince").getAsLong();
                for (Map.Entry<String, JsonObject> e : store.table("transport").entrySet()) {
                    JsonObject o2 = e.getValue();
                    if (!e.getKey().equals(d.driverId) && o2.has("currentTeam") && o2.get("currentTeam").getAsBoolean()
                            && o2.get("teamSince").getAsLong() < since) front++;
                }
            }
            o.addProperty("onlineStatus", t.get("onlineStatus").getAsInt());
            o.addProperty("currentTeam", queued);
            o.addProperty("frontNumber", front);
            o.addProperty("currentFence", true);
        }
        return o;
    }

    /** The given line, else the driver's open supplier line; "" when there is none. */
    private Picket spLineDetail(Call c) {
        String id = c.str("orderId");
        if (id != null && !id.isEmpty()) return lineDetail(c, id);
        for (JsonObject l : lines(gw, c.driver.driverId)) {
            int s = l.get("status").getAsInt();
            if (l.has("carSupplier") && (s == 0 || s == 10)) {
                synchronized (l) {
                    return Picket.ok(detail(l));
                }
            }
        }
        return Picket.ok("");
    }

    // ---------------------------------------------------------------- notices, personal centre

    /** MessageNotifyReq {areaCode, noticeType, currentPage, pageSize} -> [MessageItem], newest first. */
    private Picket notices(Call c) {
        int type = c.num("noticeType", 2);
        int page = Math.max(1, c.num("currentPage", 1));
        int size = Math.max(1, c.num("pageSize", 10));
        List<JsonObject> all = newestNotices();
        all.removeIf(n -> n.get("noticeType").getAsInt() != type);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i).deepCopy());
        return Picket.ok(out);
    }

    /** NoticeReq {areaCode} -> NoticeResp {cycleTime (seconds each page of the home bar shows), content: the notices, newest first}. */
    private Picket noticeBar(Call c) {
        JsonArray content = new JsonArray();
        for (JsonObject n : newestNotices()) content.add(n.deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("cycleTime", 5);
        o.add("content", content);
        return Picket.ok(o);
    }

    private List<JsonObject> newestNotices() {
        List<JsonObject> all = new ArrayList<>(store.table("notices").values());
        all.sort((a, b) -> Long.compare(b.get("effectiveTime").getAsLong(), a.get("effectiveTime").getAsLong()));
        return all;
    }

    private JsonObject perDriver(String table, Driver d) {
        return perDriver(store, table, d.driverId);
    }

    private static JsonObject perDriver(Store store, String table, String driverId) {
        return store.table(table).computeIfAbsent(driverId, k -> new JsonObject());
    }

    // ---------------------------------------------------------------- heat map

    /** OrderHotMapReq {areaCode, ...} -> [{lat, lng, count}] of that area. */
    private Picket heat(Call c) {
        String area = c.str("areaCode");
        JsonArray out = new JsonArray();
        for (JsonObject p : store.table("heatPoints").values()) {
            if (area != null && area.equals(p.get("areaCode").getAsString())) {
                JsonObject o = new JsonObject();
                o.add("lat", p.get("lat"));
                o.add("lng", p.get("lng"));
                o.add("count", p.get("count"));
                out.add(o);
            }
        }
        return Picket.ok(out);
    }

    // ---------------------------------------------------------------- health code

    /**
     * HealthInfoResp {healthStatus, status, url}: the driver's code colour is OrderRoutes' healthStatus
     * (1 = green); status 1 = the driver's city checks codes (url = where to show the code).
     */
    private Picket health(Call c) {
        JsonObject h = perDriver("health", c.driver);
        JsonObject o = new JsonObject();
        o.addProperty("healthStatus", OrderRoutes.driverState(gw, c.driver.driverId).get("healthStatus").getAsInt());
        o.addProperty("status", h.has("status") ? h.get("status").getAsInt() : 0);
        o.addProperty("url", h.has("url") ? h.get("url").getAsString() : "");
        return Picket.ok(o);
    }

    /** HzHealthStautsResp {status}: 1 = green code. */
    private Picket healthStatus(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("status", OrderRoutes.driverState(gw, c.driver.driverId).get("healthStatus").getAsInt());
        return Picket.ok(o);
    }

    /**
     * -90001 with {securityStatementUrl} while a statement is pending (or, as OrderRoutes keeps it,
     * while the area has no service); ok otherwise.
     */
    private Picket serviceAvailable(Call c) {
        if (!OrderRoutes.driverState(gw, c.driver.driverId).get("serviceAvailable").getAsBoolean()) {
            Picket p = Picket.fail(CODE_STATEMENT, "当前区域暂未开通服务");
            JsonObject o = new JsonObject();
            o.addProperty("securityStatementUrl", "");
            p.data = o.toString();
            return p;
        }
        JsonObject s = perDriver("statement", c.driver);
        if (s.has("securityStatementUrl")) {
            JsonObject o = new JsonObject();
            o.addProperty("verifyStatus", 0);
            o.add("securityStatementUrl", s.get("securityStatementUrl"));
            Picket p = Picket.fail(CODE_STATEMENT, "请先签署安全承诺书");
            p.data = o.toString();
            return p;
        }
        return Picket.ok("");
    }

    // ---------------------------------------------------------------- restaurant meals

    private Picket meals(Call c) {
        JsonObject r = store.table("restaurants").get(String.valueOf(c.num("stationRestaurantId", 0)));
        if (r == null) return Picket.fail(CODE_FAIL, "未找到该餐厅");
        return Picket.ok(r);
    }

    /** BuildOrderInfoReq: the amounts must be the restaurant's; a meal order (unpaid) is kept. */
    private Picket buildMealOrder(Call c) {
        String rid = String.valueOf(c.num("stationRestaurantId", 0));
        JsonObject r = store.table("restaurants").get(rid);
        if (r == null) return Picket.fail(CODE_FAIL, "未找到该餐厅");
        if (c.num("actualPayAmount", -1) != r.get("actualPayAmount").getAsInt()
                || c.num("mealPrice", -1) != r.get("mealPrice").getAsInt()) {
            return Picket.fail(CODE_FAIL, "餐费已变化，请重新确认");
        }
        JsonObject o = new JsonObject();
        String id = store.nextId();
        o.addProperty("orderId", id);
        o.addProperty("relationId", Integer.parseInt(id));
        o.addProperty("stationRestaurantId", Integer.parseInt(rid));
        o.addProperty("orderPrice", r.get("mealPrice").getAsInt());
        o.addProperty("mealSupplementFee", r.get("discountAmount").getAsInt());
        o.addProperty("realPayAmount", r.get("actualPayAmount").getAsInt());
        JsonObject row = o.deepCopy();
        row.addProperty("driverId", c.driver.driverId);
        row.addProperty("payStatus", "UNPAID");
        store.table("mealOrders").put(id, row);
        return Picket.ok(o);
    }

    // ---------------------------------------------------------------- trip recording

    private JsonObject recordingGate(Driver d) {
        JsonObject r = perDriver("recordingConfig", d);
        JsonObject o = new JsonObject();
        o.addProperty("state", r.has("state") ? r.get("state").getAsInt() : 0);
        return o;
    }

    /** Whether the driver's trips are recorded (isNeedRecording state 1). */
    public static void setRecording(Gateway gw, String driverId, boolean on) {
        perDriver(gw.store(), "recordingConfig", driverId).addProperty("state", on ? 1 : 0);
    }

    // ---------------------------------------------------------------- face verification

    /** OcrAndFaceSignResp {orderNo, sign, appId, userId, nonceStr, version}. */
    private Picket faceSign(Call c) {
        JsonObject o = new JsonObject();
        String orderNo = "face" + store.nextId();
        String sign = Store.md5(orderNo + c.driver.driverId);
        o.addProperty("orderNo", orderNo);
        o.addProperty("sign", sign);
        o.addProperty("appId", "stand-in-app");
        o.addProperty("userId", c.driver.driverId);
        o.addProperty("nonceStr", Store.md5(orderNo).substring(0, 16));
        o.addProperty("version", "1.0.0");
        JsonObject row = new JsonObject();
        row.addProperty("sign", sign);
        row.addProperty("driverId", c.driver.driverId);
        store.table("faceSigns").put(orderNo, row);
        return Picket.ok(o);
    }

    /** FaceIdInfoReq {orderNo, sign} -> FaceIdInfoResp; -90006 when the driver is verified already. */
    private Picket faceId(Call c) {
        JsonObject s = store.table("faceSigns").get(String.valueOf(c.str("orderNo")));
        if (s == null || !s.get("sign").getAsString().equals(c.str("sign"))
                || !c.driver.driverId.equals(s.get("driverId").getAsString())) {
            return Picket.fail(CODE_FAIL, "签名错误");
        }
        JsonObject f = perDriver("face", c.driver);
        if (f.has("verified") && f.get("verified").getAsBoolean()) return Picket.fail(CODE_FACE_DONE, "已完成人脸核验");
        JsonObject o = new JsonObject();
        String faceId = "fid" + store.nextId();
        o.addProperty("faceId", faceId);
        o.addProperty("keyLicence", "stand-in-licence");
        o.addProperty("recognitionType", f.has("recognitionType") ? f.get("recognitionType").getAsInt() : 1);
        o.addProperty("transactionTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        o.addProperty("bizSeqNo", "biz" + store.nextId());
        o.addProperty("orderNo", c.str("orderNo"));
        s.addProperty("faceId", faceId);
        return Picket.ok(o);
    }

    /** FaceResultReq: isSuccess 0 = passed (the driver is verified from then on), 1 = failed. */
    private Picket faceResult(Call c) {
        JsonObject row = c.body.deepCopy();
        row.addProperty("driverId", c.driver.driverId);
        store.table("faceResults").put(store.nextId(), row);
        if (c.num("isSuccess", 1) == 0) {
            perDriver("face", c.driver).addProperty("verified", true);
            return Picket.ok("");
        }
        return Picket.fail(CODE_FAIL, "人脸核验未通过");
    }

    private Picket wbLog(Call c) {
        JsonObject row = c.body.deepCopy();
        if (c.driver != null) row.addProperty("driverId", c.driver.driverId);
        store.table("wbLogs").put(store.nextId(), row);
        return Picket.ok("");
    }
}
