/*
 * Wraps a list of order rows, each a PublishOrderListBean with route, fare, seat, vehicle and
 * driver fields. The outer class holds only that list, while every order field lives on the nested
 * static class and is set and read through plain accessors. The nested toString prints all but
 * three of the fields as one line of text, and the list is whatever the setter received, possibly
 * null.
 */
package com.pellatia.lanbedor.order.bean.resp;

import com.pellatia.library.bean.http.req.Point;

import java.util.List;

public class BusCarOrderListResp {

    /**
     * Null until setPublishOrderList is called; the getter hands back the same list reference.
     */
    private List<PublishOrderListBean> publishOrderList;

    public List<PublishOrderListBean> getPublishOrderList() {
        return publishOrderList;
    }

    public void setPublishOrderList(List<PublishOrderListBean> publishOrderList) {
        this.publishOrderList = publishOrderList;
    }

    /**
     * Static, so rows can be built without an outer BusCarOrderListResp instance; there is one
     * instance per order in publishOrderList.
     */
    public static class PublishOrderListBean {
        private String orderId;
        /**
         * orderMoney and seatMoney are plain ints, and this class does no unit conversion on them.
         */
        private int orderMoney;
        /**
         * status is a raw int code and orderStatusRemark beside it carries text; the class does
         * not tie the two together, so each must be set on its own.
         */
        private int status;
        private String orderStatusRemark;
        private String startAddr;
        /**
         * startPoint and endPoint use the same Point type as the request classes, so a row's point
         * can go into UpdateEndAddressReq or OrderTransportQueuingReq without conversion.
         */
        private Point startPoint;
        private int startCityCode;
        private int startAreaCode;
        /**
         * startAddrDiff and endAddrDiff are plain ints that stay 0 when never set.
         */
        private int startAddrDiff;
        private String endAddr;
        private Point endPoint;
        private int endCityCode;
        private int endAreaCode;
        private int endAddrDiff;
        /**
         * Kept as a String, not parsed into a time type, so any parsing or formatting happens
         * where it is read.
         */
        private String etdStartTime;
        private int seatMoney;
        /**
         * seatNum and remaindSeatNum are set separately, and the class accepts any pair of values
         * for them.
         */
        private int seatNum;
        private int remaindSeatNum;
        private String brandAndModel;
        private String carColor;
        /**
         * driverPhone, carNum, brandAndModel and carColor are free strings with no format check.
         */
        private String driverPhone;
        private String carNum;
        /**
         * A String, unlike the int code held in orderType.
         */
        private String driverAccountCategory;
        private int orderType;// 201 上车 202 下车 //203 班车（拼车跟班车都有这个类型订单标示）
        /**
         * A primitive boolean, so it reads false when unset and its getter is named isCarSupplier;
         * spName next to it is a separate string.
         */
        private boolean carSupplier;
        private String spName;
        /**
         * A String, unlike the int and boolean flags around it.
         */
        private String carShare;
        private int showScanCode;
        private int waitConfirmOrderCount;// 起终点任意一个、不在PC端设置的服务区内 0 不显示红点 > 0 显示红点

        private int estimateType;
        /**
         * A text field separate from orderType; setting one never updates the other.
         */
        private String orderTypeDesc;
        private String taoCanTitle;

        public String getOrderTypeDesc() {
            return orderTypeDesc;
        }

        public void setOrderTypeDesc(String orderTypeDesc) {
            this.orderTypeDesc = orderTypeDesc;
        }

        public void setTaoCanTitle(String taoCanTitle) {
            this.taoCanTitle = taoCanTitle;
        }

        public String getTaoCanTitle() {
            return taoCanTitle;
        }

        public String getCarShare() {
            return carShare;
        }

        public void setCarShare(String carShare) {
            this.carShare = carShare;
        }
        public boolean isCarSupplier() {
            return carSupplier;
        }

        public String getSpName() {
            return spName;
        }

        public void setCarSupplier(boolean carSupplier) {
            this.carSupplier = carSupplier;
        }

        public void setSpName(String spName) {
            this.spName = spName;
        }

        public int getShowScanCode() {
            return showScanCode;
        }

        public void setShowScanCode(int showScanCode) {
            this.showScanCode = showScanCode;
        }

        public int getWaitConfirmOrderCount() {
            return waitConfirmOrderCount;
        }

        public void setWaitConfirmOrderCount(int waitConfirmOrderCount) {
            this.waitConfirmOrderCount = waitConfirmOrderCount;
        }

        public String getDriverAccountCategory() {
            return driverAccountCategory;
        }

        public void setDriverAccountCategory(String driverAccountCategory) {
            this.driverAccountCategory = driverAccountCategory;
        }

        /**
         * Returns the raw code with no check that it is one of the values listed on the field.
         */
        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }


        /**
         * A String here, as in UpdateEndAddressReq, so it can be passed to setOrderId there as it
         * is.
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

        /**
         * Returns the stored Point reference, not a copy.
         */
        public Point getStartPoint() {
            return startPoint;
        }

        public void setStartPoint(Point startPoint) {
            this.startPoint = startPoint;
        }

        public int getStartCityCode() {
            return startCityCode;
        }

        public void setStartCityCode(int startCityCode) {
            this.startCityCode = startCityCode;
        }

        public int getStartAreaCode() {
            return startAreaCode;
        }

        public void setStartAreaCode(int startAreaCode) {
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

        public int getEndCityCode() {
            return endCityCode;
        }

        public void setEndCityCode(int endCityCode) {
            this.endCityCode = endCityCode;
        }

        public int getEndAreaCode() {
            return endAreaCode;
        }

        public void setEndAreaCode(int endAreaCode) {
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

        /**
         * Returns the value as set; it is not worked out from seatNum.
         */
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

        public int getEstimateType() {
            return estimateType;
        }

        public void setEstimateType(int estimateType) {
            this.estimateType = estimateType;
        }

        /**
         * Builds one line with the string fields in single quotes and the points printed by
         * Point's own toString, so a null string prints as 'null' in quotes. estimateType,
         * orderTypeDesc and taoCanTitle are left out, so they never show in this output.
         */
        @Override
        public String toString() {
            return "PublishOrderListBean{" +
                    "orderId='" + orderId + '\'' +
                    ", orderMoney=" + orderMoney +
                    ", status=" + status +
                    ", orderStatusRemark='" + orderStatusRemark + '\'' +
                    ", startAddr='" + startAddr + '\'' +
                    ", startPoint=" + startPoint +
                    ", startCityCode=" + startCityCode +
                    ", startAreaCode=" + startAreaCode +
                    ", startAddrDiff=" + startAddrDiff +
                    ", endAddr='" + endAddr + '\'' +
                    ", endPoint=" + endPoint +
                    ", endCityCode=" + endCityCode +
                    ", endAreaCode=" + endAreaCode +
                    ", endAddrDiff=" + endAddrDiff +
                    ", etdStartTime='" + etdStartTime + '\'' +
                    ", seatMoney=" + seatMoney +
                    ", seatNum=" + seatNum +
                    ", remaindSeatNum=" + remaindSeatNum +
                    ", brandAndModel='" + brandAndModel + '\'' +
                    ", carColor='" + carColor + '\'' +
                    ", driverPhone='" + driverPhone + '\'' +
                    ", carNum='" + carNum + '\'' +
                    ", driverAccountCategory='" + driverAccountCategory + '\'' +
                    ", orderType=" + orderType +
                    ", carSupplier=" + carSupplier +
                    ", spName='" + spName + '\'' +
                    ", carShare='" + carShare + '\'' +
                    ", showScanCode=" + showScanCode +
                    ", waitConfirmOrderCount=" + waitConfirmOrderCount +
                    '}';
        }
    }
}
