/*
 * Wallet balance reply: the balance, a deposit given both as an int and as text, and two record
 * lists. Any list the reply omits stays null, so readers check for null before iterating. An empty
 * page and a missing one differ only in being empty or null.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /driver/{t}/wallet/getMyBalance: the balance and one page of records
 * (taxiList for taxi drivers, expList for the others).
 */
public class BalanceData implements Serializable {
    private long amount; // balance, fen
    private int depositMoney;
    /**
     * Text form of depositMoney. Nothing here keeps the two in step, so each is shown as received.
     */
    private String depositMoneyStr;
    private List<BalanceResp> taxiList;
    private List<BalanceResp> expList;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(int depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getDepositMoneyStr() {
        return depositMoneyStr;
    }

    public void setDepositMoneyStr(String depositMoneyStr) {
        this.depositMoneyStr = depositMoneyStr;
    }

    public List<BalanceResp> getTaxiList() {
        return taxiList;
    }

    public void setTaxiList(List<BalanceResp> taxiList) {
        this.taxiList = taxiList;
    }

    public List<BalanceResp> getExpList() {
        return expList;
    }

    public void setExpList(List<BalanceResp> expList) {
        this.expList = expList;
    }
}
