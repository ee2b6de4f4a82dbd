/* Stand-in for the driver gateway (the real server can't be had): wallet, withdrawals, income, bank card
 * view, Alipay account, cashier and the platform-fee package. */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Money in fen, times "yyyy-MM-dd HH:mm:ss". State lives in the Store:
 * <ul>
 * <li>Store.wallet(driverId): balanceFen (whole fen) and records (newest last), each {paySerialNum,
 * createTime, amount (fen, may have decimals), desc, kind income|withdraw, incomeType 1 fare / 2 other};
 * table "walletFen", row per driver: {fraction} — the part of a fen the balance holds beyond balanceFen,
 * and {withdrawClosed, closedDescribe} while withdrawals are shut;</li>
 * <li>table "withdrawals" by withdrawDepositNumber: {driverId, bankAccount, bankName, settleAmount,
 * chargesMoney, settleState, withdrawApplyTime};</li>
 * <li>table "bankcards" (AccountInfoRoutes keeps it: the bound card) and "driverinfo" (real name);</li>
 * <li>table "alipay", row per driver: {alipayAccount, driverName, idCardNum};</li>
 * <li>table "payChannels" by payChannel (1 Alipay, 2 WeChat, 4 UnionPay, 5 JD): the channels offered;</li>
 * <li>table "vipRules" by id: the platform-fee packages {id, vipPricePer, vipDays, kpiScore}; row "activity"
 * of table "vipActivity": {activityId} of the referral activity running (0 none); table "cities": city
 * names by the first four digits of an area code;
 * table "vips", rows {driverId, cityName, endDate, buyVipMoney[, startDate, orderId]}: packages held;
 * table "vipReferrals" by payment orderId: {driverId, reDriverPhone, activityId};</li>
 * <li>table "payments" by orderId: each payment asked for {driverId, scene, payType, money, businessId,
 * areaCode, payStatus 0 unpaid}. No payment completes here: the SDK stand-ins can't pay and the balance
 * payment is refused, so every payment stays unpaid (only paid(...), for tests, completes one).</li>
 * </ul>
 * Admin (tests): income(...) adds an income, setWithdrawOpen(...) shuts or opens withdrawals,
 * realName(...) stores the driver's real name, paid(...) completes a payment; path /stand-in/wallet/income
 * does what income() does.
 */
public final class WalletRoutes {
    static final int CODE_FAIL = -1;
    static final long MIN_WITHDRAW_FEN = 1000;
    static final long MAX_WITHDRAW_FEN = 500000;
    static final long WITHDRAW_FEE_FEN = 200;
    static final int WITHDRAWALS_A_DAY = 3;
    static final int PAGE = 10;
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Gateway gw;
    private final Store store;

    WalletRoutes(Gateway gw) {
        this.gw = gw;
        this.store = gw.store();
    }

    void register() {
        seed();
        for (String s : new String[]{"taxi", "exp"}) {
            String p = "/driver/" + s;
            gw.route(p + "/wallet/" + s + "MyWallet", Gateway.authed(this::wallet));
            gw.route(p + "/settle/withdrawCheck", Gateway.authed(this::withdrawCheck));
            gw.route(p + "/settle/confirmationWithdraw", Gateway.authed(this::confirmWithdraw));
            gw.route(p + "/bank/withdrawMoney", Gateway.authed(this::withdraw));
            gw.route(p + "/bank/withdrawRecord", Gateway.authed(this::withdrawRecords));
            gw.route(p + "/wallet/getMyBalance", Gateway.authed(this::balanceRecords));
            gw.route(p + "/bank/selectCarInfo", Gateway.authed(this::cardView));
            gw.route(p + "/income/todayIncome", Gateway.authed(this::dayIncome));
            gw.route(p + "/wallet/" + s + "MonthSum", Gateway.authed(this::monthIncome));
        }
        gw.route("/driver/taxi/alipay/selectAlipayInfo", Gateway.authed(this::alipayInfo));
        gw.route("/driver/taxi/alipay/submitAlipayInfo", Gateway.authed(this::alipayBind));
        gw.route("/driver/cashierDesk/getCashierDeskInfo", Gateway.authed(this::cashier));
        gw.route("/driver/vip/buyVip", Gateway.authed(c -> pay(c, 4)));
        gw.route("/carOrder/driver/pay/carOrderPay", Gateway.authed(c -> pay(c, 22)));
        gw.route("/driver/benefit/payMealBill", Gateway.authed(c -> pay(c, 20)));
        gw.route("/driver/vip/driverVipDetails", Gateway.authed(this::vipDetails));
        gw.route("/driver/vip/priceRuleDetails", Gateway.authed(this::vipRules));
        gw.route("/driver/vip/vipPayRecordList", Gateway.authed(this::vipRecords));
        gw.route("/driver/vip/vipRecommendCheck", Gateway.authed(c -> Picket.ok(String.valueOf(mayRefer(paidPackage(c))))));
        gw.route("/driver/vip/vipBuySuccess", Gateway.authed(this::vipBought));
        gw.route("/driver/vip/vipRecommenRecord", Gateway.authed(this::vipRefer));
        gw.route("/stand-in/wallet/income", c -> {
            Driver d = store.driver(c.str("driverId"));
            if (d == null) return Picket.fail(CODE_FAIL, "no such driver");
            return Picket.ok(income(gw, d.driverId, c.str("amount"), c.str("desc"), c.num("incomeType", 1), c.str("createTime")));
        });
    }

    private void seed() {
        Map<String, JsonObject> channels = store.table("payChannels");
        String[][] ch = {{"1", "ali-stand-in", "支付宝支付"}, {"2", "wx1234567890", "微信支付"},
                {"4", "up-stand-in", "云闪付"}, {"5", "jd-stand-in", "京东支付"}};
        for (String[] c : ch) {
            JsonObject o = new JsonObject();
            o.addProperty("payChannel", Integer.parseInt(c[0]));
            o.addProperty("appId", c[1]);
            o.addProperty("partnerNo", "P" + c[0] + "0001");
            o.addProperty("remark", c[2]);
            channels.put(c[0], o);
        }
        Map<String, JsonObject> rules = store.table("vipRules");
        int[][] rs = {{1, 9900, 30, 5}, {2, 26800, 90, 15}, {3, 49900, 180, 30}};
        for (int[] r : rs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(r[0]));
            o.addProperty("vipPricePer", r[1]);
            o.addProperty("vipDays", r[2]);
            o.addProperty("kpiScore", r[3]);
            rules.put(String.valueOf(r[0]), o);
        }
        JsonObject activity = new JsonObject();
        activity.addProperty("activityId", 0);
        store.table("vipActivity").put("activity", activity);
        String[][] cities = {{"4403", "深圳市"}, {"4401", "广州市"}, {"4419", "东莞市"}};
        for (String[] c : cities) {
            JsonObject o = new JsonObject();
            o.addProperty("cityName", c[1]);
            store.table("cities").put(c[0], o);
        }
    }

    // ---------------------------------------------------------------- admin (tests)

    /** Adds an income of amountFen (may have decimals, e.g. "1250.5") to the driver's balance; returns its record. */
    public static JsonObject income(Gateway gw, String driverId, String amountFen, String desc, int incomeType, String createTime) {
        WalletRoutes w = new WalletRoutes(gw);
        BigDecimal amount = new BigDecimal(amountFen == null ? "0" : amountFen);
        synchronized (w.store.wallet(driverId)) {
            w.setBalance(driverId, w.balance(driverId).add(amount));
            return w.record(driverId, amount, desc == null ? "订单收入" : desc, "income", incomeType,
                    createTime == null ? now() : createTime);
        }
    }

    /**
     * The payment completes (as its pay channel would tell the server; tests only): a package payment
     * starts its package in the payment's city, from today for the package's days.
     */
    public static void paid(Gateway gw, String payId) {
        Store store = gw.store();
        JsonObject p = store.table("payments").get(payId);
        p.addProperty("payStatus", 1);
        JsonObject rule = store.table("vipRules").get(str(p, "businessId"));
        if (p.get("scene").getAsInt() != 4 || rule == null) return;
        String area = String.valueOf(str(p, "areaCode"));
        JsonObject city = store.table("cities").get(area.length() < 4 ? area : area.substring(0, 4));
        Date start = new Date();
        Date end = new Date(start.getTime() + (rule.get("vipDays").getAsLong() - 1) * 24 * 3600_000L);
        JsonObject v = new JsonObject();
        v.addProperty("driverId", str(p, "driverId"));
        v.addProperty("cityName", city == null ? area : str(city, "cityName"));
        v.addProperty("startDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(start) + " 00:00:00");
        v.addProperty("endDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(end) + " 23:59:59");
        v.addProperty("buyVipMoney", yuan(p.get("money").getAsLong()));
        v.addProperty("orderId", payId);
        store.table("vips").put(payId, v);
    }

    /** true when the driver has held packages and all of them have ended (publishing a line then answers -19320). */
    static boolean packageEnded(Gateway gw, String driverId) {
        boolean held = false;
        for (JsonObject v : gw.store().table("vips").values()) {
            if (!driverId.equals(str(v, "driverId"))) continue;
            if (str(v, "endDate").compareTo(today()) >= 0) return false;
            held = true;
        }
        return held;
    }

    /** Takes amountFen off the driver's balance (a fee the platform charges); returns its record. */
    public static JsonObject charge(Gateway gw, String driverId, String amountFen, String desc, String createTime) {
        WalletRoutes w = new WalletRoutes(gw);
        BigDecimal amount = new BigDecimal(amountFen);
        synchronized (w.store.wallet(driverId)) {
            w.setBalance(driverId, w.balance(driverId).subtract(amount));
            return w.record(driverId, amount.negate(), desc == null ? "平台服务费" : desc, "charge", 0,
                    createTime == null ? now() : createTime);
        }
    }

    /** Shuts (with the describe the driver is shown) or opens withdrawals for the driver. */
    public static void setWithdrawOpen(Gateway gw, String driverId, boolean open, String describe) {
        JsonObject row = new WalletRoutes(gw).fenRow(driverId);
        row.addProperty("withdrawClosed", !open);
        row.addProperty("closedDescribe", describe == null ? "" : describe);
    }

    /** The driver's real name as the real-name audit stores it (bank card and Alipay need it). */
    public static void realName(Gateway gw, String driverId, String name, String idNumber) {
        JsonObject row = gw.store().table("driverinfo").computeIfAbsent(driverId, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("driverId", k);
            return o;
        });
        row.addProperty("name", name);
        row.addProperty("idNumber", idNumber);
    }

    /** The balance in fen (with any decimals). */
    public static BigDecimal balanceFen(Gateway gw, String driverId) {
        return new WalletRoutes(gw).balance(driverId);
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject fenRow(String driverId) {
        return store.table("walletFen").computeIfAbsent(driverId, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("fraction", "0");
            return o;
        });
    }

    private BigDecimal balance(String driverId) {
        return BigDecimal.valueOf(store.wallet(driverId).balanceFen).add(new BigDecimal(fenRow(driverId).get("fraction").getAsString()));
    }

    private void setBalance(String driverId, BigDecimal fen) {
        BigDecimal whole = fen.setScale(0, RoundingMode.FLOOR);
        store.wallet(driverId).balanceFen = whole.longValueExact();
        fenRow(driverId).addProperty("fraction", fen.subtract(whole).stripTrailingZeros().toPlainString());
    }

    private JsonObject record(String driverId, BigDecimal amount, String desc, String kind, int incomeType, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("paySerialNum", "S" + store.nextId());
        r.addProperty("createTime", time);
        r.addProperty("amount", plain(amount));
        r.addProperty("desc", desc);
        r.addProperty("kind", kind);
        r.addProperty("incomeType", incomeType);
        List<JsonObject> records = store.wallet(driverId).records;
        synchronized (records) {
            records.add(r);
        }
        return r;
    }

    private List<JsonObject> records(String driverId) {
        List<JsonObject> records = store.wallet(driverId).records;
        List<JsonObject> out;
        synchronized (records) {
            out = new ArrayList<>(records);
        }
        // newest first (createTime, then the order they were made)
        List<JsonObject> sorted = new ArrayList<>();
        for (int i = out.size() - 1; i >= 0; i--) sorted.add(out.get(i));
        sorted.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        return sorted;
    }

    private static String plain(BigDecimal b) {
        return b.stripTrailingZeros().toPlainString();
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static Date parse(String time) {
        if (time == null || time.trim().isEmpty()) return null;
        try {
            return new SimpleDateFormat(TIME, Locale.ROOT).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    private int withdrawalsToday(String driverId) {
        String day = today();
        int n = 0;
        for (JsonObject w : store.table("withdrawals").values()) {
            if (driverId.equals(str(w, "driverId")) && String.valueOf(str(w, "withdrawApplyTime")).startsWith(day)) n++;
        }
        return n;
    }

    private boolean withdrawOpen(String driverId) {
        JsonElement e = fenRow(driverId).get("withdrawClosed");
        return e == null || !e.getAsBoolean();
    }

    private JsonObject card(Driver d) {
        return store.table("bankcards").get(d.driverId);
    }

    private JsonObject info(Driver d) {
        return store.table("driverinfo").get(d.driverId);
    }

    // ---------------------------------------------------------------- wallet

    /** WalletResp {balance (fen), describe, withdrawNum, withdrawFlag, depositMoney, depositMoneyStr}. */
    private Picket wallet(Call c) {
        Driver d = c.driver;
        JsonObject o = new JsonObject();
        o.addProperty("balance", plain(balance(d.driverId)));
        int left = Math.max(0, WITHDRAWALS_A_DAY - withdrawalsToday(d.driverId));
        o.addProperty("withdrawNum", String.valueOf(left));
        o.addProperty("withdrawFlag", withdrawOpen(d.driverId) && left > 0);
        o.addProperty("describe", "今日还可结算N次");
        long deposit = store.wallet(d.driverId).depositFen;
        o.addProperty("depositMoney", deposit);
        o.addProperty("depositMoneyStr", deposit > 0 ? "押金" + yuan(deposit) + "元" : "");
        return Picket.ok(o);
    }

    /**
     * Both readers of this path: the wallet (WithdrawImproveInfoJson: withdrawFlag, describe, bankcard,
     * bankName, cardUserName, bankImgUrl, min/maxWithdrawAmount in fen) and the account module's
     * settlement tab (AccountWithdrawInfo: nextWithdrawDay, isWithDrawAble, canDrawCash,
     * changeBankCardNumber, isChangeCard, bankCardNumber, cardName, cardHolder).
     */
    private Picket withdrawCheck(Call c) {
        Driver d = c.driver;
        JsonObject o = new JsonObject();
        boolean open = withdrawOpen(d.driverId);
        int left = Math.max(0, WITHDRAWALS_A_DAY - withdrawalsToday(d.driverId));
        o.addProperty("withdrawFlag", open && left > 0);
        o.addProperty("isWithDrawAble", open && left > 0);
        String closed = str(fenRow(d.driverId), "closedDescribe");
        o.addProperty("describe", !open ? (closed == null ? "" : closed) : left > 0 ? "" : "今日结算次数已用完");
        o.addProperty("nextWithdrawDay", "0,1,2,3,4,5,6");
        o.addProperty("canDrawCash", plain(balance(d.driverId)));
        o.addProperty("minWithdrawAmount", String.valueOf(MIN_WITHDRAW_FEN));
        o.addProperty("maxWithdrawAmount", String.valueOf(MAX_WITHDRAW_FEN));
        o.addProperty("DailyWithdrawNum", String.valueOf(WITHDRAWALS_A_DAY));
        JsonObject card = card(d);
        o.addProperty("changeBankCardNumber", String.valueOf(AccountInfoRoutes.CARD_CHANGES_A_MONTH - AccountInfoRoutes.cardChanges(card)));
        o.addProperty("isChangeCard", true);
        if (card != null) {
            o.addProperty("bankcard", str(card, "bankCardNumber"));
            o.addProperty("bankCardNumber", str(card, "bankCardNumber"));
            o.addProperty("bankName", str(card, "bankName"));
            o.addProperty("cardName", str(card, "bankName"));
            o.addProperty("cardUserName", str(card, "cardHolder"));
            o.addProperty("cardHolder", str(card, "cardHolder"));
            o.addProperty("bankImgUrl", str(card, "bankImgUrl"));
        }
        return Picket.ok(o);
    }

    /** The withdraw asked for, or the refusal: fen amount, bound card, limits, balance, time. */
    private Object checkWithdraw(Call c) {
        Driver d = c.driver;
        long money;
        try {
            money = Long.parseLong(String.valueOf(c.str("money")).trim());
        } catch (NumberFormatException e) {
            return Picket.fail(CODE_FAIL, "请输入正确的结算金额");
        }
        JsonObject card = card(d);
        if (card == null) return Picket.fail(CODE_FAIL, "请先绑定银行卡");
        if (!String.valueOf(str(card, "bankCardNumber")).equals(c.str("bankCardNumber"))) {
            return Picket.fail(CODE_FAIL, "银行卡信息已变更，请重新进入");
        }
        if (!withdrawOpen(d.driverId)) return Picket.fail(CODE_FAIL, "当前时间不可结算，请等待下个结算日");
        if (withdrawalsToday(d.driverId) >= WITHDRAWALS_A_DAY) return Picket.fail(CODE_FAIL, "今日结算次数已用完");
        if (money < MIN_WITHDRAW_FEN) return Picket.fail(CODE_FAIL, "最小结算金额为" + yuan(MIN_WITHDRAW_FEN) + "元");
        if (money > MAX_WITHDRAW_FEN) return Picket.fail(CODE_FAIL, "单笔结算金额不能超过" + yuan(MAX_WITHDRAW_FEN) + "元");
        if (BigDecimal.valueOf(money).compareTo(balance(d.driverId)) > 0) return Picket.fail(CODE_FAIL, "结算金额不能超过余额");
        return money;
    }

    /** ConfirmWithDrawInfoJson {receiveMoney, chargesMoney, describe} (fen). */
    private Picket confirmWithdraw(Call c) {
        Object r = checkWithdraw(c);
        if (r instanceof Picket) return (Picket) r;
        long money = (Long) r;
        JsonObject o = new JsonObject();
        o.addProperty("receiveMoney", String.valueOf(money - WITHDRAW_FEE_FEN));
        o.addProperty("chargesMoney", String.valueOf(WITHDRAW_FEE_FEN));
        o.addProperty("describe", "每笔结算收取手续费" + yuan(WITHDRAW_FEE_FEN) + "元");
        return Picket.ok(o);
    }

    /** Lowers the balance by the amount, records it -> {withdrawDepositNumber}. */
    private Picket withdraw(Call c) {
        Driver d = c.driver;
        synchronized (store.wallet(d.driverId)) {
            Object r = checkWithdraw(c);
            if (r instanceof Picket) return (Picket) r;
            long money = (Long) r;
            setBalance(d.driverId, balance(d.driverId).subtract(BigDecimal.valueOf(money)));
            String time = now();
            record(d.driverId, BigDecimal.valueOf(-money), "结算到银行卡", "withdraw", 0, time);
            JsonObject card = card(d);
            JsonObject w = new JsonObject();
            String number = "W" + store.nextId();
            w.addProperty("withdrawDepositNumber", number);
            w.addProperty("driverId", d.driverId);
            w.addProperty("bankAccount", str(card, "bankCardNumber"));
            w.addProperty("bankName", str(card, "bankName"));
            w.addProperty("settleAmount", String.valueOf(money));
            w.addProperty("chargesMoney", String.valueOf(WITHDRAW_FEE_FEN));
            w.addProperty("settleState", "审核中");
            w.addProperty("withdrawApplyTime", time);
            store.table("withdrawals").put(number, w);
            JsonObject o = new JsonObject();
            o.addProperty("withdrawDepositNumber", number);
            return Picket.ok(o);
        }
    }

    /** [WithDrawRecordResp], newest first, PAGE at a time older than withdrawApplyTime. */
    private Picket withdrawRecords(Call c) {
        Driver d = c.driver;
        String before = c.str("withdrawApplyTime");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject w : store.table("withdrawals").values()) {
            if (d.driverId.equals(str(w, "driverId"))) mine.add(w);
        }
        mine.sort(Comparator.comparing((JsonObject o) -> str(o, "withdrawApplyTime"))
                .thenComparing(o -> Long.parseLong(str(o, "withdrawDepositNumber").substring(1))).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject w : mine) {
            if (before != null && !before.isEmpty() && str(w, "withdrawApplyTime").compareTo(before) >= 0) continue;
            if (a.size() == PAGE) break;
            JsonObject o = w.deepCopy();
            o.remove("driverId");
            o.remove("chargesMoney");
            a.add(o);
        }
        return Picket.ok(a);
    }

    /**
     * BalanceData {amount, depositMoney, depositMoneyStr, taxiList|expList: [BalanceResp {createTime,
     * payMoney, paySerialDesc, paySerialNum, type 2}]}: type 0 all, 1 money in, 2 money out; PAGE
     * at a time, older than date.
     */
    private Picket balanceRecords(Call c) {
        Driver d = c.driver;
        int type = c.num("type", 0);
        String before = c.str("date");
        JsonArray a = new JsonArray();
        for (JsonObject r : records(d.driverId)) {
            BigDecimal amount = new BigDecimal(r.get("amount").getAsString());
            if (type == 1 && amount.signum() <= 0 || type == 2 && amount.signum() >= 0) continue;
            if (before != null && !before.isEmpty() && r.get("createTime").getAsString().compareTo(before) >= 0) continue;
            if (a.size() == PAGE) break;
            JsonObject o = new JsonObject();
            o.addProperty("createTime", r.get("createTime").getAsString());
            o.addProperty("payMoney", amount.doubleValue());
            o.addProperty("paySerialDesc", r.get("desc").getAsString());
            o.addProperty("paySerialNum", r.get("paySerialNum").getAsString());
            o.addProperty("type", 2);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("amount", balance(d.driverId).setScale(0, RoundingMode.FLOOR).longValue());
        long deposit = store.wallet(d.driverId).depositFen;
        o.addProperty("depositMoney", deposit);
        o.addProperty("depositMoneyStr", deposit > 0 ? "押金" + yuan(deposit) + "元" : "");
        o.add(d.isTaxi() ? "taxiList" : "expList", a);
        return Picket.ok(o);
    }

    // ---------------------------------------------------------------- bank card

    /** BankImproveInfoJson {bankcard, bankName, driverName, idCardNum, changeBankCardNumber, bankImgUrl}. */
    private Picket cardView(Call c) {
        Driver d = c.driver;
        JsonObject info = info(d);
        if (info == null || !info.has("idNumber")) return Picket.fail(CODE_FAIL, "请先完成实名认证");
        JsonObject o = new JsonObject();
        o.addProperty("driverName", str(info, "name"));
        o.addProperty("idCardNum", str(info, "idNumber"));
        JsonObject card = card(d);
        o.addProperty("changeBankCardNumber", AccountInfoRoutes.CARD_CHANGES_A_MONTH - AccountInfoRoutes.cardChanges(card));
        if (card != null) {
            o.addProperty("bankcard", str(card, "bankCardNumber"));
            o.addProperty("bankName", str(card, "bankName"));
            o.addProperty("bankImgUrl", str(card, "bankImgUrl"));
        }
        return Picket.ok(o);
    }

    // ---------------------------------------------------------------- income

    /** IncomeDayData {amount (day total, fen), list: [IncomeDayResp]}: incomes of the day of date, of type. */
    private Picket dayIncome(Call c) {
        Driver d = c.driver;
        Date day = parse(c.str("date"));
        if (day == null) return Picket.fail(CODE_FAIL, "日期错误");
        String prefix = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day);
        int type = c.num("type", 1);
        String before = c.str("createTime");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray a = new JsonArray();
        for (JsonObject r : records(d.driverId)) {
            if (!"income".equals(str(r, "kind")) || !str(r, "createTime").startsWith(prefix)) continue;
            BigDecimal amount = new BigDecimal(str(r, "amount"));
            total = total.add(amount);
            if (r.get("incomeType").getAsInt() != type) continue;
            if (before != null && !before.isEmpty() && str(r, "createTime").compareTo(before) >= 0) continue;
            if (a.size() == PAGE) continue;
            JsonObject o = new JsonObject();
            o.addProperty("createTime", str(r, "createTime"));
            o.addProperty("amount", amount.doubleValue());
            o.addProperty("desc", str(r, "desc"));
            o.addProperty("paySerialNum", str(r, "paySerialNum"));
            o.addProperty("state", 1);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("amount", total.setScale(0, RoundingMode.HALF_UP).longValue());
        o.add("list", a);
        return Picket.ok(o);
    }

    /** IncomeImproveMonthJson {money (fen), list: [{date (that day 00:00:00), count (fen)}]} between beginTime and endTime. */
    private Picket monthIncome(Call c) {
        Driver d = c.driver;
        Date begin = parse(c.str("beginTime"));
        Date end = parse(c.str("endTime"));
        if (begin == null || end == null) return Picket.fail(CODE_FAIL, "日期错误");
        SimpleDateFormat f = new SimpleDateFormat(TIME, Locale.ROOT);
        String from = f.format(begin), to = f.format(end);
        Map<String, BigDecimal> days = new TreeMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : records(d.driverId)) {
            String t = str(r, "createTime");
            if (!"income".equals(str(r, "kind")) || t.compareTo(from) < 0 || t.compareTo(to) > 0) continue;
            BigDecimal amount = new BigDecimal(str(r, "amount"));
            total = total.add(amount);
            days.merge(t.substring(0, 10) + " 00:00:00", amount, BigDecimal::add);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.addProperty("count", e.getValue().doubleValue());
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("money", plain(total));
        o.add("list", a);
        return Picket.ok(o);
    }

    // ---------------------------------------------------------------- Alipay account

    /** AliBindResp {alipayAccount, driverName, baid (bound)}. */
    private Picket alipayInfo(Call c) {
        Driver d = c.driver;
        JsonObject row = store.table("alipay").get(d.driverId);
        JsonObject info = info(d);
        JsonObject o = new JsonObject();
        o.addProperty("driverName", info != null && info.has("name") ? str(info, "name") : d.name);
        o.addProperty("baid", row != null);
        if (row != null) o.addProperty("alipayAccount", str(row, "alipayAccount"));
        return Picket.ok(o);
    }

    /** AliPayBindReq {userPhone, idCardNum, alipayAccount, smsVerify}: the real name's ID and the SMS code. */
    private Picket alipayBind(Call c) {
        Driver d = c.driver;
        String account = c.str("alipayAccount");
        if (account == null || !(account.matches("1\\d{10}") || account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            return Picket.fail(CODE_FAIL, "请输入正确的支付宝账号");
        }
        JsonObject info = info(d);
        if (info == null || !info.has("idNumber")) return Picket.fail(CODE_FAIL, "请先完成实名认证");
        if (!str(info, "idNumber").equalsIgnoreCase(String.valueOf(c.str("idCardNum")))) {
            return Picket.fail(CODE_FAIL, "身份证号与实名信息不一致");
        }
        if (!store.checkSms(c.str("userPhone"), c.str("smsVerify"))) return Picket.fail(AccountRoutes.CODE_BAD_SMS, "验证码错误");
        JsonObject row = new JsonObject();
        row.addProperty("alipayAccount", account);
        row.addProperty("driverName", str(info, "name"));
        row.addProperty("idCardNum", str(info, "idNumber"));
        row.addProperty("bindTime", now());
        store.table("alipay").put(d.driverId, row);
        return Picket.ok("");
    }

    // ---------------------------------------------------------------- cashier

    /** What the payment of this scene costs (fen): a package's price, an order's or a meal bill's. */
    private long orderMoney(int scene, String ruleId, String orderId, String given) {
        JsonObject row = null;
        String field = null;
        if (scene == 4) {
            row = ruleId == null ? null : store.table("vipRules").get(ruleId);
            field = "vipPricePer";
        } else if (scene == 22) {
            row = orderId == null ? null : store.orders().get(orderId);
            field = "orderPrice";
        } else if (scene == 20) {
            row = orderId == null ? null : store.table("mealOrders").get(orderId);
            field = "realPayAmount";
        }
        if (row != null && row.has(field)) return row.get(field).getAsLong();
        try {
            return given == null || given.isEmpty() ? -1 : new BigDecimal(given).longValue();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** PayTypeResp {mixedPay 0, balancePay 1, balanceMoney, orderMoney, payChannelConfigVoList}. */
    private Picket cashier(Call c) {
        Driver d = c.driver;
        int scene = c.num("paySceneType", 0);
        long money = orderMoney(scene, c.str("ruleId"), c.str("orderId"), c.str("orderMoney"));
        if (money < 0) return Picket.fail(CODE_FAIL, "未找到待支付的订单");
        JsonObject o = new JsonObject();
        o.addProperty("mixedPay", 0);
        o.addProperty("balancePay", 1);
        o.addProperty("balanceMoney", balance(d.driverId).setScale(0, RoundingMode.FLOOR).longValue());
        o.addProperty("orderMoney", money);
        JsonArray a = new JsonArray();
        store.table("payChannels").entrySet().stream().sorted(Comparator.comparing(e -> Integer.parseInt(e.getKey())))
                .forEach(e -> {
                    JsonObject ch = e.getValue().deepCopy();
                    ch.addProperty("check", false);
                    a.add(ch);
                });
        o.add("payChannelConfigVoList", a);
        return Picket.ok(o);
    }

    /**
     * buyVip (4), carOrderPay (22), payMealBill (20), DriverVipBuyReq {payType, businessId, orderId,
     * money, appId, mchId} -> DriverVipBuyResp {anwserCode {code, message}, payResult}. The payment is
     * kept unpaid: Alipay/WeChat/UnionPay/JD get the order the SDK would be handed (their stand-ins
     * and the missing apps can't pay it); balance payment (0) is refused.
     */
    private Picket pay(Call c, int scene) {
        Driver d = c.driver;
        if (scene == 4 && d.isTaxi()) return Picket.fail(CODE_FAIL, "未开通平台费包干");
        String businessId = c.str("businessId");
        String orderId = c.str("orderId");
        long money = orderMoney(scene, businessId, scene == 4 ? null : orderId, c.str("money"));
        if (money < 0) return Picket.fail(CODE_FAIL, "未找到待支付的订单");
        int payType = c.num("payType", -1);
        String payId = "P" + store.nextId();
        JsonObject p = new JsonObject();
        p.addProperty("orderId", payId);
        p.addProperty("driverId", d.driverId);
        p.addProperty("scene", scene);
        p.addProperty("payType", payType);
        p.addProperty("money", money);
        p.addProperty("businessId", businessId);
        p.addProperty("payOrderId", orderId);
        p.addProperty("areaCode", c.str("areaCode"));
        p.addProperty("payTime", now());
        p.addProperty("payStatus", 0);
        JsonObject answer = new JsonObject();
        JsonObject resp = new JsonObject();
        String payResult = "";
        if (payType == 0 || payType == 3) {
            answer.addProperty("code", -1451);
            answer.addProperty("message", "余额支付暂不可用，请选择其他支付方式");
        } else {
            answer.addProperty("code", 1);
            answer.addProperty("message", "下单成功，请完成支付");
            JsonObject r = new JsonObject();
            if (payType == 1 || payType == 5) {
                r.addProperty("orderStr", "app_id=" + appId(1) + "&out_trade_no=" + payId + "&total_amount=" + yuan(money));
            } else if (payType == 2 || payType == 4) {
                r.addProperty("appid", appId(2));
                r.addProperty("partnerid", "P20001");
                r.addProperty("prepayid", "wx" + payId);
                r.addProperty("packageValue", "Sign=WXPay");
                r.addProperty("noncestr", payId);
                r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                r.addProperty("sign", "stand-in");
            } else if (payType == 10 || payType == 23 || payType == 19 || payType == 12 || payType == 21 || payType == 17) {
                JsonObject a = new JsonObject();
                a.addProperty("code", 1);
                a.addProperty("message", "");
                r.add("anwserCode", a);
                r.addProperty("tn", "TN" + payId);
                r.addProperty("tradeNo", payId);
                r.addProperty("mchId", c.str("mchId"));
                r.addProperty("appId", c.str("appId"));
                r.addProperty("signData", "stand-in");
            } else {
                answer.addProperty("code", CODE_FAIL);
                answer.addProperty("message", "不支持的支付方式");
                r = null;
            }
            if (r != null) payResult = r.toString();
        }
        resp.add("anwserCode", answer);
        resp.addProperty("payResult", payResult);
        store.table("payments").put(payId, p);
        return Picket.ok(resp);
    }

    private String appId(int channel) {
        JsonObject ch = store.table("payChannels").get(String.valueOf(channel));
        return ch == null ? "" : str(ch, "appId");
    }

    // ---------------------------------------------------------------- platform-fee package

    /** DriverVipDetail {vip, expDriverVipList: [{cityName, endDate, buyVipMoney}]}: packages still running. */
    private Picket vipDetails(Call c) {
        Driver d = c.driver;
        JsonArray a = new JsonArray();
        String day = today();
        for (JsonObject v : store.table("vips").values()) {
            if (d.driverId.equals(str(v, "driverId")) && str(v, "endDate").compareTo(day) >= 0) {
                JsonObject o = v.deepCopy();
                o.remove("driverId");
                a.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("vip", a.size() > 0 ? 1 : 0);
        o.add("expDriverVipList", a);
        return Picket.ok(o);
    }

    /** DriverVipRule {activityId, definedVip: [ContractItem {id, vipPricePer, vipDays, kpiScore}]}. */
    private Picket vipRules(Call c) {
        JsonArray a = new JsonArray();
        store.table("vipRules").entrySet().stream().sorted(Map.Entry.comparingByKey())
                .forEach(e -> a.add(e.getValue().deepCopy()));
        JsonObject o = new JsonObject();
        o.addProperty("activityId", activityId());
        o.add("definedVip", a);
        return Picket.ok(o);
    }

    /** [VipRecordItem {orderId, payType, payTime, payStatus, payDay, payMoney, recommendStatus, ...}]: the package payments, newest first. */
    private Picket vipRecords(Call c) {
        Driver d = c.driver;
        int page = Math.max(1, c.num("currentPage", 1));
        int size = Math.max(1, c.num("size", PAGE));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : store.table("payments").values()) {
            if (d.driverId.equals(str(p, "driverId")) && p.get("scene").getAsInt() == 4) mine.add(p);
        }
        mine.sort(Comparator.comparing((JsonObject p) -> Long.parseLong(str(p, "orderId").substring(1))).reversed());
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && a.size() < size; i++) {
            JsonObject p = mine.get(i);
            JsonObject rule = store.table("vipRules").get(str(p, "businessId"));
            JsonObject o = new JsonObject();
            o.addProperty("orderId", str(p, "orderId"));
            o.addProperty("payType", payTypeName(p.get("payType").getAsInt()));
            o.addProperty("payTime", str(p, "payTime"));
            o.addProperty("payStatus", p.get("payStatus").getAsInt());
            o.addProperty("payDay", rule == null ? 0 : rule.get("vipDays").getAsInt());
            o.addProperty("payMoney", p.get("money").getAsLong());
            JsonObject referral = store.table("vipReferrals").get(str(p, "orderId"));
            if (referral != null) o.addProperty("recommendPhone", str(referral, "reDriverPhone"));
            o.addProperty("recommendStatus", referral != null ? "已填写" : mayRefer(p) ? "待填写" : "无需填写");
            o.addProperty("activityId", activityId());
            o.addProperty("isRecommend", mayRefer(p));
            a.add(o);
        }
        return Picket.ok(a);
    }

    private int activityId() {
        return store.table("vipActivity").get("activity").get("activityId").getAsInt();
    }

    /** The driver's paid package payment of orderId, or (no orderId) the latest one; null when there is none. */
    private JsonObject paidPackage(Call c) {
        JsonObject found = null;
        for (JsonObject p : store.table("payments").values()) {
            if (!c.driver.driverId.equals(str(p, "driverId")) || p.get("scene").getAsInt() != 4 || p.get("payStatus").getAsInt() != 1) continue;
            if (c.has("orderId") ? str(p, "orderId").equals(c.str("orderId"))
                    : found == null || Long.parseLong(str(p, "orderId").substring(1)) > Long.parseLong(str(found, "orderId").substring(1))) {
                found = p;
            }
        }
        return found;
    }

    /** A paid package may still name its referrer while a referral activity runs and none is named. */
    private boolean mayRefer(JsonObject payment) {
        return payment != null && payment.get("payStatus").getAsInt() == 1 && activityId() != 0
                && !store.table("vipReferrals").containsKey(str(payment, "orderId"));
    }

    /** PaySucDetails {cityName, vipStartTime, vipEndDate, vipKpiScore} of the package the payment bought. */
    private Picket vipBought(Call c) {
        JsonObject p = paidPackage(c);
        JsonObject v = p == null ? null : store.table("vips").get(str(p, "orderId"));
        if (v == null) return Picket.fail(CODE_FAIL, "未找到已支付的包干订单");
        JsonObject rule = store.table("vipRules").get(str(p, "businessId"));
        JsonObject o = new JsonObject();
        o.addProperty("cityName", str(v, "cityName"));
        o.addProperty("vipStartTime", str(v, "startDate").substring(0, 10));
        o.addProperty("vipEndDate", str(v, "endDate").substring(0, 10));
        o.addProperty("vipKpiScore", rule == null ? "0" : str(rule, "kpiScore"));
        return Picket.ok(o);
    }

    /** {reDriverPhone, activityId, areaCode[, orderId]}: the referrer (another driver) of a paid package. */
    private Picket vipRefer(Call c) {
        JsonObject p = paidPackage(c);
        if (p == null) return Picket.fail(CODE_FAIL, "未找到已支付的包干订单");
        if (activityId() == 0 || c.num("activityId", 0) != activityId()) return Picket.fail(CODE_FAIL, "推荐活动已结束");
        if (!mayRefer(p)) return Picket.fail(CODE_FAIL, "已填写过推荐人");
        Driver referrer = store.driverByPhone(c.str("reDriverPhone"));
        if (referrer == null || referrer == c.driver) return Picket.fail(CODE_FAIL, "推荐人不是本平台司机");
        JsonObject r = new JsonObject();
        r.addProperty("driverId", c.driver.driverId);
        r.addProperty("reDriverPhone", referrer.phone);
        r.addProperty("activityId", activityId());
        store.table("vipReferrals").put(str(p, "orderId"), r);
        return Picket.ok("");
    }

    private static String payTypeName(int payType) {
        switch (payType) {
            case 1: case 5: return "支付宝";
            case 2: case 4: return "微信";
            case 10: case 23: return "云闪付";
            case 12: case 21: return "京东支付";
            case 0: return "余额";
            default: return "其他";
        }
    }
}
