/*
 * Day income reply: the day's total and its records. The total arrives as its own field and is not
 * summed from the list here, so the two are not kept consistent.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /driver/{t}/income/todayIncome.
 */
public class IncomeDayData implements Serializable {
    private long amount; // day total, fen
    private List<IncomeDayResp> list;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public List<IncomeDayResp> getList() {
        return list;
    }

    public void setList(List<IncomeDayResp> list) {
        this.list = list;
    }
}
