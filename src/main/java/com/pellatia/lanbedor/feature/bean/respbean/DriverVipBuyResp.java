package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Reply of the pay calls (/driver/vip/buyVip, carOrderPay, payMealBill). payResult is a JSON
 * string for the chosen channel (WSPayReq, AlipayInfo or PayResp).
 */
public class DriverVipBuyResp implements Serializable {
    private AnwserCode anwserCode;
    private String payResult;

    public AnwserCode getAnwserCode() {
        return anwserCode;
    }

    public void setAnwserCode(AnwserCode anwserCode) {
        this.anwserCode = anwserCode;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    /**
     * Outcome of the pay call; code 1 = accepted.
     */
    public static class AnwserCode implements Serializable {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
