package com.pellatia.library.bean;

import java.io.Serializable;

/**
 * Platform service fee of an order, in fen.
 */
public class ServiceFee implements Serializable {
    private int serviceFee;

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }
}
