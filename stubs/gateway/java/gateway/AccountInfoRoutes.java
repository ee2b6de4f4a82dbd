/* Stand-in for the driver gateway (the real server can't be had): the driver's own information. */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Registration form (taxi) and real-name sections (express), audit, personal page and bank card
 * (the withdraw info /settle/withdrawCheck is WalletRoutes', from the same tables). State lives in the Store:
 * <ul>
 * <li>table "driverinfo", row per driverId: the saved form (AccountPerfectInfoReq fields, the express
 * sections' fields) and flags baseInfoOk/driverInfoOk/carInfoOk/fillInfoOk;</li>
 * <li>table "uploads" (filled by /driver/file/upload): the upload client sends no token, so an
 * upload nobody owns yet is given to the next driver who reads or saves its information here;</li>
 * <li>table "bankcards", row per driverId: {driverId, bankCardNumber, bankName, bankImgUrl,
 * cardHolder, idCard, userPhone, bindTime, changes, changeMonth (yyyy-MM)};</li>
 * <li>Driver.details: auditStatus (AccountAuditStateEnum: -1, 0, 10, 20, 25, 30, 40), auditReaseon,
 * bindBankCardStatus (0/1) — the fields the home screen's detail reply carries.</li>
 * </ul>
 */
final class AccountInfoRoutes {
    static final int CODE_FAIL = -1;
    /** Bank card changes allowed a month. */
    static final int CARD_CHANGES_A_MONTH = 3;

    private final Gateway gw;
    private final Store store;
    /** Card number prefix -> bank name (the banks the stand-in knows). */
    private final Map<String, String> banks = new LinkedHashMap<>();

    AccountInfoRoutes(Gateway gw) {
        this.gw = gw;
        this.store = gw.store();
        banks.put("622202", "中国工商银行");
        banks.put("621700", "中国建设银行");
        banks.put("622848", "中国农业银行");
        banks.put("621661", "中国银行");
        banks.put("622588", "招商银行");
    }

    void register() {
        seedCatalogues();
        gw.route("/driver/car/getColor", c -> Picket.ok(values("carColors")));
        gw.route("/driver/car/getBrand", c -> Picket.ok(values("carBrands")));
        gw.route("/driver/exp/serviceCenter", c -> Picket.ok(values("serviceCenters")));
        gw.route("/driver/taxi/getCompanyByCarNumber", Gateway.authed(this::taxiCompanies));
        for (String s : new String[]{"taxi", "exp"}) {
            String p = "/driver/" + s;
            gw.route(p + "/registerBaseInfo", Gateway.authed(this::registerBaseInfo));
            gw.route(p + "/getRegisterInfo", Gateway.authed(this::registerInfo));
            gw.route(p + "/personal/getDriverInfo", Gateway.authed(this::registerInfo));
            gw.route(p + "/submitAudit", Gateway.authed(this::submitAudit));
            gw.route(p + "/bank/getBankNameByBankCardNumberV1", Gateway.authed(this::bankName));
            gw.route(p + "/bank/getCardInfo", Gateway.authed(this::cardInfo));
            gw.route(p + "/bank/submitCardInfo", Gateway.authed(this::bindCard));
        }
        gw.route("/driver/exp/getRegisterConfig", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("ageLimit", 60);
            o.addProperty("drivingLimit", 3);
            return Picket.ok(o);
        });
        gw.route("/driver/exp/auth/getOcrSign", Gateway.authed(c -> {
            // a fresh OCR order, signed over its fields (the OCR service checks the sign)
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", "ocr" + System.nanoTime());
            o.addProperty("appId", "stand-in-ocr");
            o.addProperty("version", "1.0.0");
            o.addProperty("nonceStr", java.util.UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("userId", c.driver.driverId);
            o.addProperty("sign", Store.md5(o.get("orderNo").getAsString() + o.get("appId").getAsString()
                    + o.get("nonceStr").getAsString() + c.driver.driverId));
            return Picket.ok(o);
        }));
        gw.route("/driver/exp/getDriverRegisterInfo", Gateway.authed(this::expSections));
        gw.route("/driver/exp/uploadBaseInfo", Gateway.authed(this::expBaseInfo));
        gw.route("/driver/exp/uploadDrivingInfo", Gateway.authed(this::expDrivingInfo));
        gw.route("/driver/exp/uploadCarInfo", Gateway.authed(this::expCarInfo));
        gw.route("/driver/exp/uploadFillInfo", Gateway.authed(this::expFillInfo));
        gw.route("/driver/exp/submitAuditApply", Gateway.authed(this::expSubmit));
    }

    // ---------------------------------------------------------------- catalogues

    private void seedCatalogues() {
        Map<String, JsonObject> colors = store.table("carColors");
        String[][] cs = {{"白色", "#FFFFFF"}, {"黑色", "#000000"}, {"银色", "#C0C0C0"}, {"红色", "#FF0000"}, {"蓝色", "#0000FF"}};
        for (int i = 0; i < cs.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("colorName", cs[i][0]);
            o.addProperty("colorValue", cs[i][1]);
            colors.put(String.valueOf(i), o);
        }
        Map<String, JsonObject> brands = store.table("carBrands");
        String[][] bs = {{"1", "比亚迪", "B", "biyadi", "秦", "唐"}, {"2", "大众", "D", "dazhong", "朗逸", "帕萨特"},
                {"3", "丰田", "F", "fengtian", "卡罗拉", "凯美瑞"}};
        for (String[] b : bs) {
            JsonObject o = new JsonObject();
            o.addProperty("brandId", b[0]);
            o.addProperty("brandName", b[1]);
            o.addProperty("brandLogoUrl", "");
            o.addProperty("firstLetter", b[2]);
            o.addProperty("fullLetter", b[3]);
            JsonArray models = new JsonArray();
            for (int i = 4; i < b.length; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("brandId", b[0]);
                m.addProperty("brandName", b[1]);
                m.addProperty("brandModel", b[i]);
                m.addProperty("brandModelId", b[0] + "0" + i);
                models.add(m);
            }
            o.add("carBrandModelVoList", models);
            brands.put(b[0], o);
        }
        Map<String, JsonObject> centers = store.table("serviceCenters");
        String[][] sc = {{"11", "城东服务中心", "C", "chengdong", "101", "城东一站", "chengdongyizhan", "102", "城东二站", "chengdongerzhan"},
                {"12", "西湖服务中心", "X", "xihu", "201", "西湖站", "xihuzhan"}};
        for (String[] s : sc) {
            JsonObject o = new JsonObject();
            o.addProperty("serviceCenterId", s[0]);
            o.addProperty("serviceCenterName", s[1]);
            o.addProperty("firstLetter", s[2]);
            o.addProperty("fullLetter", s[3]);
            JsonArray stations = new JsonArray();
            for (int i = 4; i + 2 < s.length; i += 3) {
                JsonObject st = new JsonObject();
                st.addProperty("stationId", s[i]);
                st.addProperty("stationName", s[i + 1]);
                st.addProperty("fullLetter", s[i + 2]);
                st.addProperty("firstLetter", s[i + 2].substring(0, 1).toUpperCase(Locale.ROOT));
                st.addProperty("serviceCenterName", s[1]);
                stations.add(st);
            }
            o.add("driverStationVos", stations);
            centers.put(s[0], o);
        }
        Map<String, JsonObject> companies = store.table("taxiCompanies");
        String[][] tc = {{"501", "大众出租汽车公司", "D", "dazhongchuzu"}, {"502", "外事出租汽车公司", "W", "waishichuzu"},
                {"503", "安吉出租汽车公司", "A", "anjichuzu"}};
        for (String[] t : tc) {
            JsonObject o = new JsonObject();
            o.addProperty("companyId", t[0]);
            o.addProperty("companyName", t[1]);
            o.addProperty("firstLetter", t[2]);
            o.addProperty("fullLetter", t[3]);
            companies.put(t[0], o);
        }
    }

    private JsonArray values(String table) {
        JsonArray a = new JsonArray();
        store.table(table).entrySet().stream().sorted(Map.Entry.comparingByKey())
                .forEach(e -> a.add(e.getValue().deepCopy()));
        return a;
    }

    /** Taxi companies that take cars of this plate (any plate of two or more characters). */
    private Picket taxiCompanies(Call c) {
        String carNum = c.str("carNum");
        if (carNum == null || carNum.length() < 2) return Picket.fail(CODE_FAIL, "请先填写车牌号");
        return Picket.ok(values("taxiCompanies"));
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject info(Driver d) {
        return store.table("driverinfo").computeIfAbsent(d.driverId, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("driverId", k);
            return o;
        });
    }

    static int auditStatus(Driver d) {
        JsonElement e = d.details.get("auditStatus");
        return e == null ? (d.accountStatus == 5 ? 25 : -1) : e.getAsInt();
    }

    private void setAudit(Driver d, int status) {
        d.details.addProperty("auditStatus", status);
    }

    /** fileType -> URL of the latest photo of this driver; unowned uploads become this driver's. */
    private Map<Integer, String> photos(Driver d) {
        Map<Integer, String> out = new LinkedHashMap<>();
        Map<String, JsonObject> uploads = store.table("uploads");
        synchronized (uploads) {
            uploads.entrySet().stream().sorted((a, b) -> Long.compare(Long.parseLong(a.getKey()), Long.parseLong(b.getKey())))
                    .forEach(e -> {
                        JsonObject row = e.getValue();
                        if (!row.has("driverId")) row.addProperty("driverId", d.driverId);
                        if (d.driverId.equals(row.get("driverId").getAsString())) {
                            out.put(row.get("fileType").getAsInt(), row.get("url").getAsString());
                        }
                    });
        }
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String missingPhoto(Map<Integer, String> photos, int[] types, String[] names) {
        for (int i = 0; i < types.length; i++) if (!photos.containsKey(types[i])) return "请上传" + names[i];
        return null;
    }

    private static void copy(Call c, JsonObject to, String... keys) {
        for (String k : keys) {
            if (c.has(k)) to.addProperty(k, c.str(k));
        }
    }

    // ---------------------------------------------------------------- taxi registration form

    /** AccountPerfectInfoReq: the form is kept; the account then waits for its audit submit (0). */
    private Picket registerBaseInfo(Call c) {
        Driver d = c.driver;
        String id = c.str("idNumber");
        if (blank(c.str("name"))) return Picket.fail(CODE_FAIL, "请输入姓名");
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return Picket.fail(CODE_FAIL, "请输入正确的身份证号");
        if (blank(c.str("drivingAge"))) return Picket.fail(CODE_FAIL, "请选择初次领证日期");
        String carNum = c.str("carNum");
        if (carNum == null || carNum.length() < 6) return Picket.fail(CODE_FAIL, "请输入正确的车牌号");
        if (d.isTaxi() && (blank(c.str("orgId")) || blank(c.str("trafficMonitorNum")))) {
            return Picket.fail(CODE_FAIL, "请选择出租车公司并填写服务监督卡号");
        }
        if (!d.isTaxi() && (blank(c.str("brandName")) || blank(c.str("colorName")))) {
            return Picket.fail(CODE_FAIL, "请选择车辆品牌和颜色");
        }
        if (!photos(d).containsKey(1)) return Picket.fail(CODE_FAIL, "请上传头像");
        int audit = auditStatus(d);
        if (audit == 10) return Picket.fail(CODE_FAIL, "资料审核中，不能修改");
        JsonObject row = info(d);
        copy(c, row, "name", "idNumber", "carNum", "brandId", "brandName", "brandModelName", "colorName", "colorValue",
                "orgId", "serviceCenterId", "stationId", "stationName", "drivingAge", "trafficMonitorNum");
        if (c.has("orgDriverN")) row.addProperty("orgName", c.str("orgDriverN"));
        row.addProperty("drivingAge", dateTime(c.str("drivingAge")));
        d.name = c.str("name");
        d.carNum = carNum;
        if (c.has("orgDriverN")) d.orgName = c.str("orgDriverN");
        if (audit < 0) setAudit(d, 0);
        return Picket.ok("");
    }

    /** AccountPerfectInfoResp / AccountPersonalInfoResp: the saved form, photo URLs and audit state. */
    private Picket registerInfo(Call c) {
        Driver d = c.driver;
        JsonObject o = info(d).deepCopy();
        Map<Integer, String> p = photos(d);
        o.addProperty("headImgUrl", p.getOrDefault(1, d.headImgUrl));
        o.addProperty("carImgUrl", p.getOrDefault(2, ""));
        o.addProperty("drivingLicenceImgUrl", p.getOrDefault(3, ""));
        o.addProperty("travelImgUrl", p.getOrDefault(4, ""));
        o.addProperty("trafficMonitorUrl", p.getOrDefault(6, ""));
        o.addProperty("phone", d.phone);
        o.addProperty("auditState", auditStatus(d));
        return Picket.ok(o);
    }

    /** Sends the saved form to audit (10); it must be saved and have all its photos. */
    private Picket submitAudit(Call c) {
        Driver d = c.driver;
        JsonObject row = info(d);
        if (!row.has("idNumber")) return Picket.fail(CODE_FAIL, "请先完善基本信息");
        int[] types = d.isTaxi() ? new int[]{1, 2, 3, 4, 6} : new int[]{1, 2, 3, 4};
        String miss = missingPhoto(photos(d), types, new String[]{"头像", "人车合影", "驾驶证", "行驶证", "服务监督卡"});
        if (miss != null) return Picket.fail(CODE_FAIL, miss);
        int audit = auditStatus(d);
        if (audit == 10 || audit == 30) return Picket.fail(CODE_FAIL, "资料审核中，请勿重复提交");
        setAudit(d, audit >= 25 ? 30 : 10);
        d.details.remove("auditReaseon");
        return Picket.ok("");
    }

    // ---------------------------------------------------------------- express real-name sections

    private JsonObject sections(Driver d) {
        JsonObject row = info(d);
        JsonObject o = new JsonObject();
        int base = flag(row, "baseInfoOk"), drv = flag(row, "driverInfoOk"), car = flag(row, "carInfoOk"), fill = flag(row, "fillInfoOk");
        o.addProperty("baseInfoOk", base);
        o.addProperty("driverInfoOk", drv);
        o.addProperty("carInfoOk", car);
        o.addProperty("fillInfoOk", fill);
        int audit = auditStatus(d);
        boolean open = audit != 10 && audit != 30;
        o.addProperty("commitState", base == 1 && drv == 1 && car == 1 && fill == 1 && open ? 1 : 0);
        return o;
    }

    private static int flag(JsonObject row, String k) {
        return row.has(k) ? row.get(k).getAsInt() : 0;
    }

    /** AccountBasicInfoResp {baseInfoOk, driverInfoOk, carInfoOk, fillInfoOk, commitState}. */
    private Picket expSections(Call c) {
        return Picket.ok(sections(c.driver));
    }

    /** {name, idNumber} with head and both ID card sides uploaded -> {checkIdState 1}. */
    private Picket expBaseInfo(Call c) {
        Driver d = c.driver;
        String miss = missingPhoto(photos(d), new int[]{1, 5, 16}, new String[]{"头像", "身份证人像面", "身份证国徽面"});
        if (miss != null) return Picket.fail(CODE_FAIL, miss);
        if (blank(c.str("name"))) return Picket.fail(CODE_FAIL, "请填写姓名");
        JsonObject out = new JsonObject();
        String id = c.str("idNumber");
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            out.addProperty("checkIdState", 0);
            return Picket.ok(out);
        }
        JsonObject row = info(d);
        copy(c, row, "name", "idNumber");
        row.addProperty("baseInfoOk", 1);
        d.name = c.str("name");
        if (auditStatus(d) < 0) setAudit(d, 0);
        out.addProperty("checkIdState", 1);
        return Picket.ok(out);
    }

    private Picket expDrivingInfo(Call c) {
        Driver d = c.driver;
        String miss = missingPhoto(photos(d), new int[]{3, 17}, new String[]{"驾驶证", "驾驶证副本"});
        if (miss != null) return Picket.fail(CODE_FAIL, miss);
        if (blank(c.str("drivingLicenceNum")) || blank(c.str("drivingAge")) || blank(c.str("drivingLicenceEndDate"))) {
            return Picket.fail(CODE_FAIL, "请填写完整的驾驶证信息");
        }
        JsonObject row = info(d);
        copy(c, row, "drivingLicenceNum");
        row.addProperty("drivingAge", dateTime(c.str("drivingAge")));
        row.addProperty("drivingLicenceEndDate", dateTime(c.str("drivingLicenceEndDate")));
        row.addProperty("driverInfoOk", 1);
        return Picket.ok("");
    }

    private Picket expCarInfo(Call c) {
        Driver d = c.driver;
        String miss = missingPhoto(photos(d), new int[]{4, 18, 2}, new String[]{"行驶证", "行驶证副本", "人车合影"});
        if (miss != null) return Picket.fail(CODE_FAIL, miss);
        String carNum = c.str("carNum");
        if (carNum == null || carNum.length() < 7) return Picket.fail(CODE_FAIL, "请输入正确的车牌号");
        if (blank(c.str("brandName")) || blank(c.str("colorName"))) return Picket.fail(CODE_FAIL, "请选择车辆品牌和颜色");
        JsonObject row = info(d);
        copy(c, row, "carNum", "brandName", "colorName", "colorValue", "owner", "registerDate");
        row.addProperty("carInfoOk", 1);
        d.carNum = carNum;
        return Picket.ok("");
    }

    /** The other certificates: driver's and transport permits, both insurances. */
    private Picket expFillInfo(Call c) {
        Driver d = c.driver;
        String miss = missingPhoto(photos(d), new int[]{6, 8, 19, 20}, new String[]{"网约车驾驶员证", "网约车运输证", "交强险保单", "商业保险保单"});
        if (miss != null) return Picket.fail(CODE_FAIL, miss);
        info(d).addProperty("fillInfoOk", 1);
        return Picket.ok("");
    }

    private Picket expSubmit(Call c) {
        Driver d = c.driver;
        JsonObject s = sections(d);
        if (s.get("commitState").getAsInt() != 1) return Picket.fail(CODE_FAIL, "请先完善全部资料");
        int audit = auditStatus(d);
        setAudit(d, audit >= 25 ? 30 : 10);
        d.details.remove("auditReaseon");
        return Picket.ok("");
    }

    // ---------------------------------------------------------------- bank card

    private String bankOf(String card) {
        if (card == null || !card.matches("\\d{16,19}")) return null;
        for (Map.Entry<String, String> e : banks.entrySet()) if (card.startsWith(e.getKey())) return e.getValue();
        return null;
    }

    /** {bankName}; "" for a card the stand-in's banks don't issue. */
    private Picket bankName(Call c) {
        String bank = bankOf(c.str("bankCardNumber"));
        JsonObject o = new JsonObject();
        o.addProperty("bankName", bank == null ? "" : bank);
        return Picket.ok(o);
    }

    /** AccountBindCardInfoResp: the card's bank, holder and ID number are the driver's real name. */
    private Picket cardInfo(Call c) {
        Driver d = c.driver;
        String card = c.str("bankCardNumber");
        String bank = bankOf(card);
        if (bank == null) return Picket.fail(CODE_FAIL, "暂不支持该银行卡");
        JsonObject row = info(d);
        if (!row.has("idNumber")) return Picket.fail(CODE_FAIL, "请先完成实名认证");
        JsonObject o = new JsonObject();
        o.addProperty("bankName", bank);
        o.addProperty("bankImgUrl", "");
        o.addProperty("bankCardNumber", card);
        o.addProperty("cardHolder", row.get("name").getAsString());
        o.addProperty("idCard", row.get("idNumber").getAsString());
        return Picket.ok(o);
    }

    /** AccountBindCardReq with the SMS code sent to userPhone -> {withdrawDepositNumber}. */
    private Picket bindCard(Call c) {
        Driver d = c.driver;
        String card = c.str("bankCardNumber");
        String bank = bankOf(card);
        if (bank == null) return Picket.fail(CODE_FAIL, "请输入正确的银行卡号");
        JsonObject row = info(d);
        if (!row.has("idNumber") || !row.get("idNumber").getAsString().equalsIgnoreCase(String.valueOf(c.str("idCard")))) {
            return Picket.fail(CODE_FAIL, "持卡人信息与实名信息不一致");
        }
        Map<String, JsonObject> cards = store.table("bankcards");
        JsonObject old = cards.get(d.driverId);
        int changes = cardChanges(old);
        if (old != null && changes >= CARD_CHANGES_A_MONTH) return Picket.fail(CODE_FAIL, "本月更换银行卡次数已用完");
        if (!store.checkSms(c.str("userPhone"), c.str("smsVerify"))) return Picket.fail(AccountRoutes.CODE_BAD_SMS, "验证码错误");
        JsonObject b = new JsonObject();
        b.addProperty("driverId", d.driverId);
        b.addProperty("bankCardNumber", card);
        b.addProperty("bankName", bank);
        b.addProperty("bankImgUrl", "");
        b.addProperty("cardHolder", row.get("name").getAsString());
        b.addProperty("idCard", row.get("idNumber").getAsString());
        b.addProperty("userPhone", c.str("userPhone"));
        b.addProperty("bindTime", System.currentTimeMillis());
        b.addProperty("changeMonth", month());
        b.addProperty("changes", old != null ? changes + 1 : 0);
        cards.put(d.driverId, b);
        d.details.addProperty("bindBankCardStatus", 1);
        JsonObject o = new JsonObject();
        o.addProperty("withdrawDepositNumber", store.nextId());
        return Picket.ok(o);
    }

    private static String month() {
        return new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
    }

    /** The card changes made this month (the card row as bindCard keeps it; null = none bound). */
    static int cardChanges(JsonObject card) {
        return card != null && month().equals(str(card, "changeMonth")) ? card.get("changes").getAsInt() : 0;
    }

    /** Dates are kept as the server writes them, yyyy-MM-dd HH:mm:ss (a bare date gets 00:00:00). */
    static String dateTime(String date) {
        return date != null && date.matches("\\d{4}-\\d{2}-\\d{2}") ? date + " 00:00:00" : date;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
