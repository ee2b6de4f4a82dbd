/*
 * Holds the display data for one wallet menu row: left and right texts, left and right drawable
 * resource ids, a router path string and a taxi-driver flag, each with a getter and setter. It
 * implements Serializable, so instances can be written with Java object serialization.
 */
package com.pellatia.lanbedor.feature.ui.improve.wallet.bean;

import java.io.Serializable;

public class WalletItemViewInfo implements Serializable {

    private String walletLeftText;

    private String walletRightText;

    private String walletRouterPath;

    /**
     * Resource ids default to 0, and the wallet adapter treats any value not above zero as no
     * icon. For example, an item with only left text set shows the label with no drawables.
     */
    private int walletLeftIconId;

    private int walletRightIconId;

    private boolean taxiDriver;

    public String getWalletLeftText() {
        return walletLeftText;
    }

    public void setWalletLeftText(String walletLeftText) {
        this.walletLeftText = walletLeftText;
    }

    public String getWalletRightText() {
        return walletRightText;
    }

    public void setWalletRightText(String walletRightText) {
        this.walletRightText = walletRightText;
    }

    public String getWalletRouterPath() {
        return walletRouterPath;
    }

    public void setWalletRouterPath(String walletRouterPath) {
        this.walletRouterPath = walletRouterPath;
    }

    public int getWalletLeftIconId() {
        return walletLeftIconId;
    }

    public void setWalletLeftIconId(int walletLeftIconId) {
        this.walletLeftIconId = walletLeftIconId;
    }

    public int getWalletRightIconId() {
        return walletRightIconId;
    }

    public void setWalletRightIconId(int walletRightIconId) {
        this.walletRightIconId = walletRightIconId;
    }

    public boolean isTaxiDriver() {
        return taxiDriver;
    }

    public void setTaxiDriver(boolean taxiDriver) {
        this.taxiDriver = taxiDriver;
    }
}
