/*
 * Adds confirmed amounts to the order id, Point and type inherited from RobOrder: an order price,
 * a meter fee, a reduction, and an optional Surcharge holding road-and-bridge, toll and other
 * fees.
 */
package com.pellatia.library.bean.http.req;

/**
 * @Description: 司机确认订单价格
 **/
public class SureOrder extends RobOrder{
    /**
     * The amounts are kept as text and start as "0", so an unset amount reads as zero rather than
     * null.
     */
    private String orderPrice="0";
    private String meterFee="0";
    private String derateMoney="0";
    /**
     * Unlike the amounts, the surcharge is null until setSurcharge supplies one.
     */
    private Surcharge surcharge;

    public void setDerateMoney(String derateMoney) {
        this.derateMoney = derateMoney;
    }

    public String getDerateMoney() {
        return derateMoney;
    }

    public Surcharge getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(Surcharge surcharge) {
        this.surcharge = surcharge;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getMeterFee() {
        return meterFee;
    }

    public void setMeterFee(String meterFee) {
        this.meterFee = meterFee;
    }

    /**
     * Each fee here also starts as "0". A Surcharge has to be created and passed to setSurcharge
     * before the order carries any of these fees.
     */
    public static class Surcharge{
        private String roadWithBridgeFee="0";
        private String tollFee="0";
        private String otherFee="0";

        public String getRoadWithBridgeFee() {
            return roadWithBridgeFee;
        }

        public void setRoadWithBridgeFee(String roadWithBridgeFee) {
            this.roadWithBridgeFee = roadWithBridgeFee;
        }

        public String getTollFee() {
            return tollFee;
        }

        public void setTollFee(String tollFee) {
            this.tollFee = tollFee;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public void setOtherFee(String otherFee) {
            this.otherFee = otherFee;
        }
    }
}
