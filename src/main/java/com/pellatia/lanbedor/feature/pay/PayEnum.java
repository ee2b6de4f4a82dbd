/*
 * Enumerates payment channels (codes 1 to 5) and payment kinds (codes 100 and 200). Each constant
 * holds a numeric code and a Chinese display name, read through the getters, and valueof maps a
 * number back to a constant.
 */
package com.pellatia.lanbedor.feature.pay;

public enum PayEnum {
    /**
     * 支付宝支付
     */
    ALPAY_PAY(1,"支付宝支付"),
    /**
     *微信支付
     */
    WECHAT_PAY(2,"微信支付"),
    /**
     * 余额支付
     */
    BALANCE_PAY(3,"余额支付"),
    /**
     * 混合支付微信
     */
    WECHAT_BLEND_PAY(4,"混合支付微信"),
    /**
     * 混合支付支付宝
     */
    ALPAY_BLEND_PAY(5,"混合支付支付宝"),
    /**
     * 充值支付
     */
    RECHARGE_PAY(100,"充值支付"),
    /**
     * 订单支付
     */
    ORDER_PAY(200,"订单支付");

    private int value;
    private String name;

    PayEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }
    public static PayEnum valueof(int value) {
        PayEnum pe;
        switch (value) {
            case 1:
                pe = WECHAT_PAY;
                break;
            case 2:
                pe = ALPAY_PAY;
                break;
            case 3:
                pe = BALANCE_PAY;
                break;
            case 4:
                pe = WECHAT_BLEND_PAY;
                break;
            case 5:
                pe = ALPAY_BLEND_PAY;
                break;
            case 100:
                pe = RECHARGE_PAY;
                break;
            case 200:
                pe = ORDER_PAY;
                break;
            // Any unlisted number, for example 0 or 6, falls back to BALANCE_PAY, so valueof never
            // returns null.
            default:
                pe = BALANCE_PAY;
                break;
        }
        return pe;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are single process-wide instances, so this setter and setName change the
     * value for every user of the constant.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
