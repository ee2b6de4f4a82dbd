/*
 * Carries the detail of one bus-car order as data: order id, amount, status, start and end
 * addresses and points, departure time and remaining seats, plus two lists of passenger lines
 * split into those waiting for confirmation and those already confirmed. Each list entry is a
 * nested BuscarPassengerLineVo holding the same kind of route data per passenger, together with
 * seat, car, driver, phone and payment fields. Both classes are plain getter and setter holders
 * with no validation. The only logic is that the outer getOrderId turns a null or empty id into an
 * empty string, and the nested class builds a readable string of its fields.
 */
package com.pellatia.library.bean.resp;

import android.text.TextUtils;

import com.pellatia.library.bean.http.req.Point;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so writing an instance with Java serialization also walks its Point
 * fields and both lists; that succeeds only if Point, the list implementation and
 * BuscarPassengerLineVo are serializable, and the nested class declares that it is.
 */
public class BusCarOrderDetailResp implements Serializable {
    private String orderId;
    /**
     * orderMoney is an int while insuranceMoney and driverIncome below are doubles, so code that
     * adds these amounts together gets a double and must decide for itself how to round back to an
     * int.
     */
    private int orderMoney;
    private int status;
    private String orderStatusRemark;
    private String startAddr;
    private String endAddr;
    /**
     * etdStartTime is kept as a raw String; nothing here parses or checks its format, so comparing
     * or sorting on it is textual unless the caller parses it first.
     */
    private String etdStartTime;
    /**
     * remaindSeatNum is a plain int with no bounds check; if the data never sets it, it stays 0,
     * which cannot be told apart from an explicit 0.
     */
    private int remaindSeatNum;
    private Point startPoint;
    private Point endPoint;
    /**
     * Both passenger lists stay null when not set, and their getters return the stored list
     * itself, so a caller must null-check before iterating, and any change made through a returned
     * list changes this object.
     */
    private List<BuscarPassengerLineVo> passengerWaitConfirmList;
    private List<BuscarPassengerLineVo> passengerAlreadyConfirmList;

    private String carShare;//车辆归属
    /**
     * carSupplier is a boolean while carShare above is free text; the two are stored independently
     * and nothing here keeps them consistent with each other.
     */
    private boolean carSupplier;//分享单
    /**
     * showScanCode and share are ints rather than booleans; no range is enforced, so any integer
     * the data carries is kept as it is.
     */
    private int showScanCode;
    private int share;
    private double insuranceMoney;

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public boolean isCarSupplier() {
        return carSupplier;
    }

    public void setCarSupplier(boolean carSupplier) {
        this.carSupplier = carSupplier;
    }

    public String getCarShare() {
        return carShare;
    }

    public void setCarShare(String carShare) {
        this.carShare = carShare;
    }

    public int getShowScanCode() {
        return showScanCode;
    }

    public void setShowScanCode(int showScanCode) {
        this.showScanCode = showScanCode;
    }

    /**
     * driverIncome is declared among the methods but is an ordinary instance field like the others
     * and is serialized along with them.
     */
    private double driverIncome;

    public double getDriverIncome() {
        return driverIncome;
    }

    public void setDriverIncome(double driverIncome) {
        this.driverIncome = driverIncome;
    }

    public double getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(double insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    /**
     * Returns "" for both a null and an empty orderId, so callers can concatenate or compare it
     * without a null check; e.g. after setOrderId(null) this returns "", and after
     * setOrderId("A1") it returns "A1". The field itself still holds null in the first case.
     */
    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? "" : orderId;
    }

    /**
     * Stores the value unchanged, including null; the empty-string fallback happens only on read,
     * in getOrderId.
     */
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

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public String getEtdStartTime() {
        return etdStartTime;
    }

    public void setEtdStartTime(String etdStartTime) {
        this.etdStartTime = etdStartTime;
    }

    public int getRemaindSeatNum() {
        return remaindSeatNum;
    }

    public void setRemaindSeatNum(int remaindSeatNum) {
        this.remaindSeatNum = remaindSeatNum;
    }

    public List<BuscarPassengerLineVo> getPassengerWaitConfirmList() {
        return passengerWaitConfirmList;
    }

    public void setPassengerWaitConfirmList(List<BuscarPassengerLineVo> passengerWaitConfirmList) {
        this.passengerWaitConfirmList = passengerWaitConfirmList;
    }

    public List<BuscarPassengerLineVo> getPassengerAlreadyConfirmList() {
        return passengerAlreadyConfirmList;
    }

    public void setPassengerAlreadyConfirmList(List<BuscarPassengerLineVo> passengerAlreadyConfirmList) {
        this.passengerAlreadyConfirmList = passengerAlreadyConfirmList;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Static nested class, so an instance holds no reference to an enclosing BusCarOrderDetailResp
     * and can be created, placed in either passenger list or serialized on its own.
     */
    public static class BuscarPassengerLineVo implements Serializable {
        private String carShare;//车辆归属
        private String spName;//供应商名称
        private boolean carSupplier;//分享单
        private String orderId;
        private int orderMoney;
        private int status;
        private String orderStatusRemark;
        private String startAddr;
        private Point startPoint;
        private String startCityCode;
        private String startAreaCode;
        /**
         * startAddrDiff, and endAddrDiff further down, are plain ints with no unit or range
         * enforced here.
         */
        private int startAddrDiff;
        private String endAddr;
        private Point endPoint;
        private String endCityCode;
        private String endAreaCode;
        private int endAddrDiff;
        private String etdStartTime;
        /**
         * seatMoney and seatNum are separate ints; nothing here derives orderMoney from them, so
         * any total must be computed and kept in step by the caller.
         */
        private int seatMoney;
        private int seatNum;
        private int remaindSeatNum;
        private String brandAndModel;
        private String carColor;
        private String driverPhone;
        private String carNum;
        /**
         * matchRatio is a double with no range check, so any value the data carries is kept
         * unchanged.
         */
        private double matchRatio;
        private String passengerPhone;//乘客电话
        /**
         * This insuranceMoney is an int, while the outer order's insuranceMoney is a double;
         * copying from the outer one into this one needs an explicit cast that drops the fraction,
         * e.g. 12.5 becomes 12.
         */
        private int insuranceMoney;//保险费用
        private String passengerHeadUrl;
        private int payStatus;//支付状态
        private String qrCodeUrl;

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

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

        /**
         * Returns the raw value, so null when unset; unlike the outer class's getOrderId, there is
         * no empty-string fallback here or in any other getter of this class.
         */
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

        /**
         * Builds a single-line description listing each field in declaration order; qrCodeUrl is
         * not included. String fields are wrapped in single quotes, so a null prints as 'null' and
         * an empty string as '', while the two Point fields print through Point's own toString.
         */
        @Override
        public String toString() {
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
}
