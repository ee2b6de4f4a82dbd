/*
 * Carries the detail of one travel order as plain fields: trip endpoints and times, order status,
 * the fee breakdown, pricing parameters, prepayment flags and a few passenger and service values.
 * Every method only reads or replaces one field, with no checks and no computation, so no price
 * field is derived here from the others. Field declarations are scattered among the accessors,
 * which Java allows because a field's position in the class does not limit where it can be used.
 * Unset strings, Point and ServiceFee references are null, numbers are zero and booleans false.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import com.pellatia.library.bean.ServiceFee;
import com.pellatia.library.bean.http.req.Point;

public class TravelOrderDetailResp  {
    private String startAddr;
    /**
     * startPoint and endPoint keep the Point objects passed to their setters; the getters return
     * those same instances, not copies.
     */
    private Point startPoint;
    private String endAddr;
    private Point endPoint;
    private String orderId;
    private int orderStatus;
    private String orderStatusRemark;
    private int orderType;
    /**
     * These fee and distance fields are double, while initialFee, insuranceFee, waitingFee, the
     * spill fees, fixedPrice, chargingParamPrice, rewardMoney and derateMoney are int; combining
     * the two kinds promotes the result to double, for example meterFee 12.5 plus initialFee 3
     * gives 15.5, and an int field can hold no fraction at all.
     */
    private double orderPrice;
    private double meterFee;
    private double otherFee;
    private String servicePhone;
    /**
     * createTime and startTime are plain strings; nothing here parses or validates their format,
     * so comparing or sorting them needs parsing elsewhere.
     */
    private String createTime;
    private String passengerPhone;
    private String passengerHeadUrl;
    private double mileageFee;
    /**
     * A double, whereas estimateDistance, initialMileage and spillInitialMileage are int, so any
     * comparison between the actual mileage and those figures mixes types; 3.7 against an
     * initialMileage of 3 compares as 3.7 > 3.0.
     */
    private double mileage;
    /**
     * An int like waitingTime, initialTime and spillInitialTime; none of the setters checks for
     * negative values, so whatever arrives is kept.
     */
    private int totalTime;
    private double timeFee;
    /**远途费*/
    private double farReturnFee;
    /**远途费里程*/
    private double farReturnMileage;
    /**保低消费费用*/
    private double lowestConsumeFee;
    //预估信息
    private int estimateDistance;
    //服务商id
    private String appUserId;
    /**
     * Because the getter is isPrePay and the setter setPrePay, accessor-based tools following
     * JavaBeans naming see a property called prePay, while anything that reads fields directly
     * sees isPrePay; renaming either side changes which name such tools expect.
     */
    private boolean isPrePay;


    public boolean isPrePay() {
        return isPrePay;
    }

    public void setPrePay(boolean prePay) {
        isPrePay = prePay;
    }

    /**
     * Returns hasPrePay, a flag separate from isPrePay and hasPrePaySettle; each of the three is
     * set on its own and no method here keeps them consistent, so callers must read the one they
     * mean.
     */
    public boolean isHasPrePay() {
        return hasPrePay;
    }

    public void setHasPrePay(boolean hasPrePay) {
        this.hasPrePay = hasPrePay;
    }

    private boolean hasPrePay;

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    /**
     * The getters for waitingTime, initialFee, insuranceFee, waitingFee and chargingType sit ahead
     * of their fields, and the matching setters appear much later; each getter just returns the
     * stored int, which is zero until its setter runs.
     */
    public int getWaitingTime() {
        return waitingTime;
    }

    public int getInitialFee() {
        return initialFee;
    }

    public int getInsuranceFee() {
        return insuranceFee;
    }

    public int getWaitingFee() {
        return waitingFee;
    }

    public int getChargingType() {
        return chargingType;
    }

    private int initialFee;//起步价
    private int insuranceFee;//保险费
    private int waitingFee;//等待费用
    /**
     * Any int is accepted, including values outside the two listed, and zero also means the setter
     * was never called.
     */
    private int chargingType;//计价方式:（1.走里程2.走时间）
    private int waitingTime;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    private int payStatus;
    public int getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(int estimateDistance) {
        this.estimateDistance = estimateDistance;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String startTime;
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

    public double getLowestConsumeFee() {
        return lowestConsumeFee;
    }

    public void setLowestConsumeFee(double lowestConsumeFee) {
        this.lowestConsumeFee = lowestConsumeFee;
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

    public String getOrderStatusRemark() {
        return orderStatusRemark;
    }

    public void setOrderStatusRemark(String orderStatusRemark) {
        this.orderStatusRemark = orderStatusRemark;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getMeterFee() {
        return meterFee;
    }

    public void setMeterFee(double meterFee) {
        this.meterFee = meterFee;
    }

    public double getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(double otherFee) {
        this.otherFee = otherFee;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getPassengerHeadUrl() {
        return passengerHeadUrl;
    }

    public void setPassengerHeadUrl(String passengerHeadUrl) {
        this.passengerHeadUrl = passengerHeadUrl;
    }

    public double getMileageFee() {
        return mileageFee;
    }

    public void setMileageFee(double mileageFee) {
        this.mileageFee = mileageFee;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public double getTimeFee() {
        return timeFee;
    }

    public void setTimeFee(double timeFee) {
        this.timeFee = timeFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInitialFee(int initialFee) {
        this.initialFee = initialFee;
    }

    public void setInsuranceFee(int insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public void setWaitingFee(int waitingFee) {
        this.waitingFee = waitingFee;
    }

    public void setChargingType(int chargingType) {
        this.chargingType = chargingType;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public int getInitialMileage() {
        return initialMileage;
    }

    public void setInitialMileage(int initialMileage) {
        this.initialMileage = initialMileage;
    }

    private int initialMileage;//起步里程

    public int getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(int initialTime) {
        this.initialTime = initialTime;
    }

    private int initialTime;//起步时间

    public int getSpillInitialMileage() {
        return spillInitialMileage;
    }

    public void setSpillInitialMileage(int spillInitialMileage) {
        this.spillInitialMileage = spillInitialMileage;
    }

    /**
     * The initial limits, the spill limits and their spill fees are independent ints; no method
     * here relates spillInitialMileage to initialMileage, or spillInitialMileageFee and
     * spillInitialTimeFee to anything, so any consistency among them depends on whoever fills the
     * object.
     */
    private int spillInitialMileage;//溢出起步里程

    public int getSpillInitialTime() {
        return spillInitialTime;
    }

    public void setSpillInitialTime(int spillInitialTime) {
        this.spillInitialTime = spillInitialTime;
    }

    private int spillInitialTime;//溢出起步时间

    public int getEstimateType() {
        return estimateType;
    }

    public void setEstimateType(int estimateType) {
        this.estimateType = estimateType;
    }

    private int estimateType;//预估类型:（1.预估距离，2.预估时间）

    public int getOverKmType() {
        return overKmType;
    }

    public void setOverKmType(int overKmType) {
        this.overKmType = overKmType;
    }

    private int overKmType;//超公里数类型:1,一口价(超出指定千米数加价),2.按基础运价收费(超出指定千米数后超出费用),3.按分段计费方式,分别记录计费公里,等候费用,低速费用
    /**
     * The getter takes the is prefix on top of the field name, giving isIsoverkm, so
     * JavaBeans-based tools see a property named isoverkm; it sits apart from overKmType and
     * nothing here ties the two together.
     */
    private boolean isoverkm;

    public boolean isIsoverkm() {
        return isoverkm;
    }

    public void setIsoverkm(boolean isoverkm) {
        this.isoverkm = isoverkm;
    }

    public int getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(int fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    private int fixedPrice;//固定价格:一口价时为订单收费，阶梯式时为前面里程



    public int getDerateMoney() {
        return derateMoney;
    }

    public void setDerateMoney(int derateMoney) {
        this.derateMoney = derateMoney;
    }

    /**
     * The explicit zeros equal Java's default for int fields, so rewardMoney and derateMoney start
     * at 0 exactly like the fields without an initializer.
     */
    private int rewardMoney=0;
    private int derateMoney=0;
    private int spillInitialTimeFee;//溢出起步时间费用
    private int spillInitialMileageFee;//溢出起步里程费用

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

    public int getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(int rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public int getChargingParamPrice() {
        return chargingParamPrice;
    }

    public void setChargingParamPrice(int chargingParamPrice) {
        this.chargingParamPrice = chargingParamPrice;
    }

    private int chargingParamPrice;

    /**
     * isFeedbackUploadRecording and isOldManMode are int flags, not booleans, so their getters
     * return whatever int was set; values other than the two noted beside each field pass through
     * unchanged.
     */
    public int getIsFeedbackUploadRecording() {
        return isFeedbackUploadRecording;
    }

    public void setIsFeedbackUploadRecording(int isFeedbackUploadRecording) {
        this.isFeedbackUploadRecording = isFeedbackUploadRecording;
    }

    //0.不需要上传录音，1.需要上传录音
    private int isFeedbackUploadRecording;

    public int getIsOldManMode() {
        return isOldManMode;
    }

    public void setIsOldManMode(int isOldManMode) {
        this.isOldManMode = isOldManMode;
    }

    //0.否，1.是
    private int isOldManMode;

    public String getPayStatusMindStr() {
        return payStatusMindStr;
    }

    public void setPayStatusMindStr(String payStatusMindStr) {
        this.payStatusMindStr = payStatusMindStr;
    }

    /**
     * A plain string with no link to payStatus in this class; setting one leaves the other as it
     * was.
     */
    private String payStatusMindStr;

    /**
     * Held by reference like the Point fields, so getServiceFee returns the very object given to
     * setServiceFee and changes made to it later show through here.
     */
    private ServiceFee serviceFee;
    private String serviceFeeName;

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

    @Override
    public String toString() {
        // Prints the fields in a fixed order but leaves out payStatus, estimateType, overKmType,
        // isoverkm, fixedPrice, payStatusMindStr, serviceFee and serviceFeeName, so printed output
        // never shows them. String fields are wrapped in single quotes, so an unset one prints as
        // 'null', and startTime comes last though it is declared mid-class.
        return "TravelOrderDetailResp{" +
                "startAddr='" + startAddr + '\'' +
                ", startPoint=" + startPoint +
                ", endAddr='" + endAddr + '\'' +
                ", endPoint=" + endPoint +
                ", orderId='" + orderId + '\'' +
                ", orderStatus=" + orderStatus +
                ", orderStatusRemark='" + orderStatusRemark + '\'' +
                ", orderType=" + orderType +
                ", orderPrice=" + orderPrice +
                ", meterFee=" + meterFee +
                ", otherFee=" + otherFee +
                ", servicePhone='" + servicePhone + '\'' +
                ", createTime='" + createTime + '\'' +
                ", passengerPhone='" + passengerPhone + '\'' +
                ", passengerHeadUrl='" + passengerHeadUrl + '\'' +
                ", mileageFee=" + mileageFee +
                ", mileage=" + mileage +
                ", totalTime=" + totalTime +
                ", timeFee=" + timeFee +
                ", farReturnFee=" + farReturnFee +
                ", farReturnMileage=" + farReturnMileage +
                ", lowestConsumeFee=" + lowestConsumeFee +
                ", estimateDistance=" + estimateDistance +
                ", appUserId='" + appUserId + '\'' +
                ", isPrePay=" + isPrePay +
                ", hasPrePay=" + hasPrePay +
                ", initialFee=" + initialFee +
                ", insuranceFee=" + insuranceFee +
                ", waitingFee=" + waitingFee +
                ", chargingType=" + chargingType +
                ", waitingTime=" + waitingTime +
                ", hasPrePaySettle=" + hasPrePaySettle +
                ", initialMileage=" + initialMileage +
                ", initialTime=" + initialTime +
                ", spillInitialMileage=" + spillInitialMileage +
                ", spillInitialTime=" + spillInitialTime +
                ", rewardMoney=" + rewardMoney +
                ", derateMoney=" + derateMoney +
                ", spillInitialTimeFee=" + spillInitialTimeFee +
                ", spillInitialMileageFee=" + spillInitialMileageFee +
                ", chargingParamPrice=" + chargingParamPrice +
                ", isFeedbackUploadRecording=" + isFeedbackUploadRecording +
                ", isOldManMode=" + isOldManMode +
                ", startTime='" + startTime + '\'' +
                '}';
    }

    public boolean isHasPrePaySettle() {
        return hasPrePaySettle;
    }

    public void setHasPrePaySettle(boolean hasPrePaySettle) {
        this.hasPrePaySettle = hasPrePaySettle;
    }

    /**
     * Read by toString and isHasPrePaySettle despite being declared after both; it prints between
     * waitingTime and initialMileage and stays false until setHasPrePaySettle runs.
     */
    private boolean hasPrePaySettle;
}
