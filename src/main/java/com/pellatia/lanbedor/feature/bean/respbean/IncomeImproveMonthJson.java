/*
 * Monthly income reply: the month total as a string, and one nested entry per day with a timestamp
 * string and a double amount. The total is not derived from the days here.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /driver/{t}/wallet/{taxi|exp}MonthSum: month total and the income of each day.
 */
public class IncomeImproveMonthJson implements Serializable {
    private String money; // month total, fen
    private List<IncomeImproveMonth> list;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<IncomeImproveMonth> getList() {
        return list;
    }

    public void setList(List<IncomeImproveMonth> list) {
        this.list = list;
    }

    /**
     * Income of one day.
     */
    public static class IncomeImproveMonth implements Serializable {
        private String date; // yyyy-MM-dd HH:mm:ss
        /**
         * Count is a double while the month total is a string, so the two need different parsing
         * before they can be compared.
         */
        private double count; // fen

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getCount() {
            return count;
        }

        public void setCount(double count) {
            this.count = count;
        }
    }
}
