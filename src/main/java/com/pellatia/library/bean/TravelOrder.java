/*
 * Carries one travel order's route, passenger, pricing and payment details as one serializable
 * object. Every field is plain data behind a getter and setter. No field is validated, and none is
 * computed from another, so totals such as orderPrice are never checked against the separate fee
 * parts. Money fields mix int (orderPrice, initialFee, insuranceFee, waitingFee, fixedPrice and
 * others) with double (mileageFee, timeFee, farReturnFee), so any sum across them has to widen to
 * double. toString stops at totalMile and leaves out every later field, including the pre-pay
 * flags, fixedPrice and serviceFee.
 */
package com.pellatia.library.bean;

import com.pellatia.library.bean.http.req.Point;

import java.io.Serializable;

public class TravelOrder implements Serializable {

    private String startAddr;//乘客的起点地址
    /**
     * Held by reference and null until set, as are endPoint and passengerPosition.
     */
    private Point startPoint;
    private String endAddr;//乘客的终点地址
    private Point endPoint;
    private int orderType;//预约类型
    /**
     * This field and estimateTime are ints. A fractional value must be rounded or truncated before
     * it is stored.
     */
    private int estimateDistance;
    private int estimateTime;
    private int orderPrice;
    private double mileageFee;
    /**
     * A separate field from totalMile further down, with its own accessors. Setting one never
     * changes the other.
     */
    private int totalMileage;
    private double timeFee;
    /**
     * This field and farReturnMileage are doubles, while initialMileage and spillInitialMileage
     * are ints. Comparing or adding them mixes the two types.
     */
    private double farReturnFee;
    private double farReturnMileage;
    private int totalTime;
    /**
     * Stored as a number, so a leading zero, a plus sign or separators cannot be kept. The other
     * phone fields are Strings and can keep them.
     */
    private long servicePhone;
    /**
     * toString prints this field without quotes, unlike the other String fields.
     */
    private String appUserId;
    private String appUserPhone;
    private String passengerHeadUrl;
    private String passengerPhone;
    private Point passengerPosition;
    private int lowestConsumeFee;
    private String orderId;
    /**
     * Only an int code. No allowed values are defined or checked in this class.
     */
    private int orderStatus;

    /**
     * Kept as an unparsed String, so its format is whatever the code that sets it provides.
     */
    private String startTime;// 乘客端选择的预约时间

    private int initialFee;
    private int insuranceFee;
    private int waitingFee;

    private int chargingType;//计费类型
    private int totalMile;

    /**
     * Two booleans with similar names. Under JavaBeans naming, isPrePay() and setPrePay expose the
     * property prePay, while isHasPrePay() exposes hasPrePay. Tools that map by accessor name
     * therefore see those two names.
     */
    private boolean hasPrePay;
    private boolean isPrePay;

    /**
     * carSupplier is a boolean but carShare is a String. They are independent, and neither is set
     * from the other.
     */
    private boolean carSupplier;
    private String carShare;

    /**
     * Exposed through isDerate() and setDerate, so the JavaBeans property name is derate, not
     * isDerate.
     */
    private boolean isDerate;//订单是否有电子价格券优惠

    private String contactPhone;
    /**
     * An int flag rather than a boolean, so any int can be stored; the code gives no meaning to
     * values other than those its callers use.
     */
    private int isForOthers;//是否通知他人
    private int chargingParamPrice; //车辆起步价费用
    /**
     * This field, spillInitialTime, initialMileage and initialTime are stored separately. No spill
     * value is computed here by subtracting an initial value from a total.
     */
    private int spillInitialMileage;//超过起步程的里程
    private int spillInitialTime;//超过起步程的时长
    private int initialMileage;//起步里程
    private int initialTime;//起步时间

    private int estimateType;

    /**
     * Exposed as isIsoverkm() and setIsoverkm, so the bean property name is isoverkm. overKmType
     * is a separate int and is not checked against this flag.
     */
    private boolean isoverkm;
    private int overKmType; //超公里处理方式
    private String taoCanTitle;//套餐文案

    /**
     * Pairs in name with spillInitialTime, as spillInitialMileageFee does with
     * spillInitialMileage. No fee is computed from its quantity in this class.
     */
    private int spillInitialTimeFee;//超过起步程的费用
    private int spillInitialMileageFee;//超过起步程的费用

    /**
     * An int flag like the one in OrderComingResp. Nothing in this class copies the value between
     * the two.
     */
    private int isOldManMode;
    private int isDriverUpdate;

    /**
     * The accessors come before the fixedPrice field they use. The field is an int and defaults to
     * 0 until set.
     */
    public int getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(int fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    private int fixedPrice;//网约车固定价格

    private String serviceFeeName;//service fee name
    /**
     * Held by reference and null until set. Neither this field nor serviceFeeName appears in
     * toString.
     */
    private ServiceFee serviceFee;//service fee

    public String getPayStatusMindStr() {
        return payStatusMindStr;
    }

    public void setPayStatusMindStr(String payStatusMindStr) {
        this.payStatusMindStr = payStatusMindStr;
    }

    /**
     * Set and read only through its accessors. Nothing in this class derives it from hasPrePay or
     * isPrePay.
     */
    private String payStatusMindStr;

    public int getIsDriverUpdate() {
        return isDriverUpdate;
    }

    public void setIsDriverUpdate(int isDriverUpdate) {
        this.isDriverUpdate = isDriverUpdate;
    }

    public int getIsOldManMode() {
        return isOldManMode;
    }

    public void setIsOldManMode(int isOldManMode) {
        this.isOldManMode = isOldManMode;
    }

    public String getTaoCanTitle() {
        return taoCanTitle;
    }

    public void setTaoCanTitle(String taoCanTitle) {
        this.taoCanTitle = taoCanTitle;
    }

    public int getSpillInitialTimeFee() {
        return spillInitialTimeFee;
    }

    public void setSpillInitialTimeFee(int spillInitialTimeFee) {
        this.spillInitialTimeFee = spillInitialTimeFee;
    }

    public int getSpillInitialMileageFee() {
        return spillInitialMileageFee;
    }

    public void setSpillInitialMileageFee(int spillInitialMileageFee) {
        this.spillInitialMileageFee = spillInitialMileageFee;
    }

    public void setChargingParamPrice(int chargingParamPrice) {
        this.chargingParamPrice = chargingParamPrice;
    }

    public int getChargingParamPrice() {
        return chargingParamPrice;
    }

    public int getIsForOthers() {
        return isForOthers;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setIsForOthers(int isForOthers) {
        this.isForOthers = isForOthers;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public boolean isCarSupplier() {
        return carSupplier;
    }

    public String getCarShare() {
        return carShare;
    }

    public void setCarShare(String carShare) {
        this.carShare = carShare;
    }

    public void setCarSupplier(boolean carSupplier) {
        this.carSupplier = carSupplier;
    }

    /**
     * Assigns the field without this., which works because the parameter is named derate, not
     * isDerate.
     */
    public void setDerate(boolean derate) {
        isDerate = derate;
    }

    public boolean isDerate() {
        return isDerate;
    }

    public boolean isPrePay() {
        return isPrePay;
    }

    public void setPrePay(boolean prePay) {
        isPrePay = prePay;
    }

    public boolean isHasPrePay() {
        return hasPrePay;
    }

    public void setHasPrePay(boolean hasPrePay) {
        this.hasPrePay = hasPrePay;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * Declared after its accessors. As an int field it starts at 0, and it is separate from
     * waitingFee.
     */
    private int waitingTime;//缺省为0

    public int getInitialFee() {
        return initialFee;
    }

    public void setInitialFee(int initialFee) {
        this.initialFee = initialFee;
    }

    public int getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(int insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public int getWaitingFee() {
        return waitingFee;
    }

    public void setWaitingFee(int waitingFee) {
        this.waitingFee = waitingFee;
    }

    public int getChargingType() {
        return chargingType;
    }

    public void setChargingType(int chargingType) {
        this.chargingType = chargingType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(int estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    public int getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(int estimateTime) {
        this.estimateTime = estimateTime;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getMileageFee() {
        return mileageFee;
    }

    public void setMileageFee(double mileageFee) {
        this.mileageFee = mileageFee;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }

    public double getTimeFee() {
        return timeFee;
    }

    public void setTimeFee(double timeFee) {
        this.timeFee = timeFee;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public long getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(long servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getAppUserPhone() {
        return appUserPhone;
    }

    public void setAppUserPhone(String appUserPhone) {
        this.appUserPhone = appUserPhone;
    }

    public String getPassengerHeadUrl() {
        return passengerHeadUrl;
    }

    public void setPassengerHeadUrl(String passengerHeadUrl) {
        this.passengerHeadUrl = passengerHeadUrl;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public Point getPassengerPosition() {
        return passengerPosition;
    }

    public void setPassengerPosition(Point passengerPosition) {
        this.passengerPosition = passengerPosition;
    }

    public int getLowestConsumeFee() {
        return lowestConsumeFee;
    }

    public void setLowestConsumeFee(int lowestConsumeFee) {
        this.lowestConsumeFee = lowestConsumeFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getTotalMile() {
        return totalMile;
    }

    public void setTotalMile(int totalMile) {
        this.totalMile = totalMile;
    }

    public double getFarReturnFee() {
        return farReturnFee;
    }

    public void setFarReturnFee(double farReturnFee) {
        this.farReturnFee = farReturnFee;
    }

    public double getFarReturnMileage() {
        return farReturnMileage;
    }

    public void setFarReturnMileage(double farReturnMileage) {
        this.farReturnMileage = farReturnMileage;
    }

    public int getInitialMileage() {
        return initialMileage;
    }

    public void setInitialMileage(int initialMileage) {
        this.initialMileage = initialMileage;
    }

    public int getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(int initialTime) {
        this.initialTime = initialTime;
    }

    public int getSpillInitialMileage() {
        return spillInitialMileage;
    }

    public void setSpillInitialMileage(int spillInitialMileage) {
        this.spillInitialMileage = spillInitialMileage;
    }

    public int getSpillInitialTime() {
        return spillInitialTime;
    }

    public void setSpillInitialTime(int spillInitialTime) {
        this.spillInitialTime = spillInitialTime;
    }

    public int getEstimateType() {
        return estimateType;
    }

    public void setEstimateType(int estimateType) {
        this.estimateType = estimateType;
    }

    public int getOverKmType() {
        return overKmType;
    }

    public void setOverKmType(int overKmType) {
        this.overKmType = overKmType;
    }

    /**
     * The getter name repeats is because the field itself is called isoverkm.
     */
    public boolean isIsoverkm() {
        return isoverkm;
    }

    public void setIsoverkm(boolean isoverkm) {
        this.isoverkm = isoverkm;
    }

    public String getServiceFeeName() {
        return serviceFeeName;
    }

    public void setServiceFeeName(String serviceFeeName) {
        this.serviceFeeName = serviceFeeName;
    }

    public ServiceFee getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(ServiceFee serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * String fields are printed in quotes, except appUserId. Point values print through
     * Point.toString, so a null point prints as null. Every field declared after totalMile is left
     * out.
     */
    @Override
    public String toString() {
        return "TravelOrder{" +
                "startAddr='" + startAddr + '\'' +
                ", startPoint=" + startPoint +
                ", endAddr='" + endAddr + '\'' +
                ", endPoint=" + endPoint +
                ", orderType=" + orderType +
                ", estimateDistance=" + estimateDistance +
                ", estimateTime=" + estimateTime +
                ", orderPrice=" + orderPrice +
                ", mileageFee=" + mileageFee +
                ", totalMileage=" + totalMileage +
                ", timeFee=" + timeFee +
                ", farReturnFee=" + farReturnFee +
                ", farReturnMileage=" + farReturnMileage +
                ", totalTime=" + totalTime +
                ", servicePhone=" + servicePhone +
                ", appUserId=" + appUserId +
                ", appUserPhone='" + appUserPhone + '\'' +
                ", passengerHeadUrl='" + passengerHeadUrl + '\'' +
                ", passengerPhone='" + passengerPhone + '\'' +
                ", passengerPosition=" + passengerPosition +
                ", lowestConsumeFee=" + lowestConsumeFee +
                ", orderId='" + orderId + '\'' +
                ", orderStatus=" + orderStatus +
                ", startTime='" + startTime + '\'' +
                ", initialFee=" + initialFee +
                ", insuranceFee=" + insuranceFee +
                ", waitingFee=" + waitingFee +
                ", chargingType=" + chargingType +
                ", totalMile=" + totalMile +
                '}';
    }
}
