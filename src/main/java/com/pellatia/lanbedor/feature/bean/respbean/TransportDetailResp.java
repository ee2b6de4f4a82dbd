/*
 * Carries one order's trip details as plain fields: start and end addresses with Point coordinates
 * and region codes, departure time, seats and seat price, car and driver details, passenger
 * contact, match ratio and payment amounts. Every method either returns or replaces one field,
 * with no checks and no computation. toString joins most of the fields into one line. Until a
 * setter runs, strings and Point references are null, numbers are zero and carSupplier is false,
 * so readers have to treat those values as unset.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import com.pellatia.library.bean.http.req.Point;

public class TransportDetailResp {
    private String carShare;
    private String spName;
    /**
     * Read through isCarSupplier rather than a get method, following the JavaBeans rule for
     * boolean properties; false is also what an unset flag reads as.
     */
    private boolean carSupplier;
    private String orderId;//订单id
    /**
     * An int, so it holds no fraction; the same goes for seatMoney and insuranceMoney, and any
     * fractional amount has to be scaled or rounded before it is stored.
     */
    private int orderMoney;//订单金额
    //订单状态：101-待支付，102-待出发，102-待出发(保险待支付)，103-已完成，104-已取消
    private int status;
    private String orderStatusRemark;//订单状态文本
    private String startAddr;
    /**
     * startPoint and endPoint keep the very Point objects passed to their setters, and the getters
     * return those same objects, so changing one after the call also changes this response.
     */
    private Point startPoint;
    private String startCityCode;
    private String startAreaCode;
    /**
     * startAddrDiff and endAddrDiff are stored as given; zero is both their default and an
     * ordinary value.
     */
    private int startAddrDiff;
    private String endAddr;
    private Point endPoint;
    private String endCityCode;
    private String endAreaCode;
    private int endAddrDiff;
    /**
     * Kept as a string; no method parses it, so its format is whatever the setter was given.
     */
    private String etdStartTime;
    private int seatMoney;
    private int seatNum;
    /**
     * Set separately from seatNum; nothing here keeps it at or below seatNum, so that relation
     * depends on whoever fills the object.
     */
    private int remaindSeatNum;
    private String brandAndModel;
    private String carColor;
    private String driverPhone;
    private String carNum;
    /**
     * The one double field; toString prints it in Java's default double form, so 0.5 prints as 0.5
     * and an unset value as 0.0.
     */
    private double matchRatio;
    private String passengerPhone;
    private int insuranceMoney;
    private String passengerHeadUrl;
    private int payStatus;//支付状态:1-待支付车资，2-待支付保险
    /**
     * Readable and settable like the rest but not printed by toString, so the printed text of this
     * object never shows it.
     */
    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    /**
     * Independent of status: setPayStatus and setStatus each change only their own field, so the
     * two can disagree.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public boolean isCarSupplier() {
        return carSupplier;
    }

    public void setCarSupplier(boolean carSupplier) {
        this.carSupplier = carSupplier;
    }

    public void setCarShare(String carShare) {
        this.carShare = carShare;
    }

    public String getCarShare() {
        return carShare;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpName() {
        return spName;
    }


    public String getPassengerHeadUrl() {
        return passengerHeadUrl;
    }

    public void setPassengerHeadUrl(String passengerHeadUrl) {
        this.passengerHeadUrl = passengerHeadUrl;
    }

    public int getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(int insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(int orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderStatusRemark() {
        return orderStatusRemark;
    }

    public void setOrderStatusRemark(String orderStatusRemark) {
        this.orderStatusRemark = orderStatusRemark;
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

    public String getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String getStartAreaCode() {
        return startAreaCode;
    }

    public void setStartAreaCode(String startAreaCode) {
        this.startAreaCode = startAreaCode;
    }

    public int getStartAddrDiff() {
        return startAddrDiff;
    }

    public void setStartAddrDiff(int startAddrDiff) {
        this.startAddrDiff = startAddrDiff;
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

    public String getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public String getEndAreaCode() {
        return endAreaCode;
    }

    public void setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
    }

    public int getEndAddrDiff() {
        return endAddrDiff;
    }

    public void setEndAddrDiff(int endAddrDiff) {
        this.endAddrDiff = endAddrDiff;
    }

    public String getEtdStartTime() {
        return etdStartTime;
    }

    public void setEtdStartTime(String etdStartTime) {
        this.etdStartTime = etdStartTime;
    }

    public int getSeatMoney() {
        return seatMoney;
    }

    public void setSeatMoney(int seatMoney) {
        this.seatMoney = seatMoney;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public int getRemaindSeatNum() {
        return remaindSeatNum;
    }

    public void setRemaindSeatNum(int remaindSeatNum) {
        this.remaindSeatNum = remaindSeatNum;
    }

    public String getBrandAndModel() {
        return brandAndModel;
    }

    public void setBrandAndModel(String brandAndModel) {
        this.brandAndModel = brandAndModel;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public double getMatchRatio() {
        return matchRatio;
    }

    public void setMatchRatio(double matchRatio) {
        this.matchRatio = matchRatio;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    @Override
    public String toString() {
        // The text starts with the label BuscarPassengerLineVo rather than this class's name, so
        // searches of printed output have to use that label. String fields are wrapped in single
        // quotes, so an unset one prints as 'null', while Point values use Point's own toString.
        return "BuscarPassengerLineVo{" +
                "carShare='" + carShare + '\'' +
                ", spName='" + spName + '\'' +
                ", carSupplier=" + carSupplier +
                ", orderId='" + orderId + '\'' +
                ", orderMoney=" + orderMoney +
                ", status=" + status +
                ", orderStatusRemark='" + orderStatusRemark + '\'' +
                ", startAddr='" + startAddr + '\'' +
                ", startPoint=" + startPoint +
                ", startCityCode='" + startCityCode + '\'' +
                ", startAreaCode='" + startAreaCode + '\'' +
                ", startAddrDiff=" + startAddrDiff +
                ", endAddr='" + endAddr + '\'' +
                ", endPoint=" + endPoint +
                ", endCityCode='" + endCityCode + '\'' +
                ", endAreaCode='" + endAreaCode + '\'' +
                ", endAddrDiff=" + endAddrDiff +
                ", etdStartTime='" + etdStartTime + '\'' +
                ", seatMoney=" + seatMoney +
                ", seatNum=" + seatNum +
                ", remaindSeatNum=" + remaindSeatNum +
                ", brandAndModel='" + brandAndModel + '\'' +
                ", carColor='" + carColor + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", carNum='" + carNum + '\'' +
                ", matchRatio=" + matchRatio +
                ", passengerPhone='" + passengerPhone + '\'' +
                ", insuranceMoney=" + insuranceMoney +
                ", passengerHeadUrl='" + passengerHeadUrl + '\'' +
                ", payStatus=" + payStatus +
                '}';
    }
}
