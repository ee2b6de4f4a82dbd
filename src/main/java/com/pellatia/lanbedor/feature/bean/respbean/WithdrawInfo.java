/*
 * Carries withdrawal rules, fee settings and bank-card display data as bean fields. It is
 * Serializable, so the whole set can travel as one object. Amounts, limits, counts and dates are
 * all Strings, and the class never parses or compares them. Callers apply rules such as minimum
 * and maximum amounts, the allowed time window and the daily count. The fee fields are all stored
 * regardless of feePayMethod, so callers choose between withdrawFee and withdrawFeeRatio. toString
 * prints every field.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one derived from the class shape applies.
 * Changing the field list breaks deserialization of data written with the earlier shape.
 */
public class WithdrawInfo implements Serializable {
    private String nextWithdrawDay;//下次可提现日期
    private boolean isWithDrawAble; //当天是否可以提现
    private String withDrawDay;  //提现时间限制
    /**
     * canDrawCash and the min/max amounts are Strings. Comparing them as text gives wrong
     * orderings, such as "9" sorting after "10", so callers should parse them as numbers first.
     */
    private String canDrawCash;//最大可提现金额
    private String beginTime; //开户最早时间
    private String endTime; //开户最晚时间
    private String severalDay; //提现禁用天数
    private String minWithdrawAmount; //可提现金额最小值
    /**
     * maxWithdrawAmount and newMaxWithdrawAmount are kept side by side, and so are
     * DailyWithdrawNum and newDailyWithdrawNum. The class never prefers one value over its
     * partner.
     */
    private String maxWithdrawAmount; //可提现金额最大值
    private String newMaxWithdrawAmount; //修改后可提现金额最大值
    private String DailyWithdrawNum; //可提现次数
    private String newDailyWithdrawNum;//修改后可提现次数
    // 1-车主端费用  2、3-其他平台端费用
    private String withdrawFeeType; //报明细数类型
    /**
     * feePayMethod is only stored and is never read inside this class to choose a fee field.
     */
    private int feePayMethod;//0-固定费用 1-提现金额比例
    private String withdrawFee;// 固定金额费率
    private String withdrawFeeRatio;//	金额比例费率
    private String bankCardNumber;//	列表中显示的银行卡号
    private String cardHolder;//	持卡人姓称或者个人证件姓名
    private String cardName;//	银行卡的开户行名称
    private String changeBankCardNumber;//	修改银行卡时显示的银行卡号
    private String bankImgUrl;//银行图片地址
    /**
     * Starts as true for every newly constructed object, so card changes count as allowed until
     * setChangeCard(false) is called.
     */
    private boolean isChangeCard=true;

    public boolean isChangeCard() {
        return isChangeCard;
    }

    public void setChangeCard(boolean changeCard) {
        isChangeCard = changeCard;
    }

    public int getFeePayMethod() {
        return feePayMethod;
    }

    public void setFeePayMethod(int feePayMethod) {
        this.feePayMethod = feePayMethod;
    }

    public boolean isWithDrawAble() {
        return isWithDrawAble;
    }

    /**
     * The parameter is a boxed Boolean that is unboxed into the primitive field. Passing null
     * throws NullPointerException, so callers must supply true or false.
     */
    public void setWithDrawAble(Boolean withDrawAble) {
        isWithDrawAble = withDrawAble;
    }

    public String getWithdrawFeeType() {
        return withdrawFeeType;
    }

    public void setWithdrawFeeType(String withdrawFeeType) {
        this.withdrawFeeType = withdrawFeeType;
    }

    public String getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(String minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public String getMaxWithdrawAmount() {
        return maxWithdrawAmount;
    }

    public void setMaxWithdrawAmount(String maxWithdrawAmount) {
        this.maxWithdrawAmount = maxWithdrawAmount;
    }

    public String getDailyWithdrawNum() {
        return DailyWithdrawNum;
    }

    public void setDailyWithdrawNum(String dailyWithdrawNum) {
        DailyWithdrawNum = dailyWithdrawNum;
    }

    public String getNewDailyWithdrawNum() {
        return newDailyWithdrawNum;
    }

    public void setNewDailyWithdrawNum(String newDailyWithdrawNum) {
        this.newDailyWithdrawNum = newDailyWithdrawNum;
    }

    public String getNewMaxWithdrawAmount() {
        return newMaxWithdrawAmount;
    }

    public void setNewMaxWithdrawAmount(String newMaxWithdrawAmount) {
        this.newMaxWithdrawAmount = newMaxWithdrawAmount;
    }

    public String getWithDrawDay() {
        return withDrawDay;
    }

    public void setWithDrawDay(String withDrawDay) {
        this.withDrawDay = withDrawDay;
    }

    public String getNextWithdrawDay() {
        return nextWithdrawDay;
    }

    public void setNextWithdrawDay(String nextWithdrawDay) {
        this.nextWithdrawDay = nextWithdrawDay;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCanDrawCash() {
        return canDrawCash;
    }

    public void setCanDrawCash(String canDrawCash) {
        this.canDrawCash = canDrawCash;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSeveralDay() {
        return severalDay;
    }

    public void setSeveralDay(String severalDay) {
        this.severalDay = severalDay;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(String withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public String getWithdrawFeeRatio() {
        return withdrawFeeRatio;
    }

    public void setWithdrawFeeRatio(String withdrawFeeRatio) {
        this.withdrawFeeRatio = withdrawFeeRatio;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getChangeBankCardNumber() {
        return changeBankCardNumber;
    }

    public void setChangeBankCardNumber(String changeBankCardNumber) {
        this.changeBankCardNumber = changeBankCardNumber;
    }

    public String getBankImgUrl() {
        return bankImgUrl;
    }

    public void setBankImgUrl(String bankImgUrl) {
        this.bankImgUrl = bankImgUrl;
    }

    /**
     * Prints all fields in declaration order, including bankCardNumber, cardHolder and
     * changeBankCardNumber exactly as stored. String fields are quoted. isWithDrawAble,
     * feePayMethod and isChangeCard print without quotes.
     */
    @Override
    public String toString() {
        return "WithdrawInfo{" +
                "nextWithdrawDay='" + nextWithdrawDay + '\'' +
                ", isWithDrawAble=" + isWithDrawAble +
                ", withDrawDay='" + withDrawDay + '\'' +
                ", canDrawCash='" + canDrawCash + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", severalDay='" + severalDay + '\'' +
                ", minWithdrawAmount='" + minWithdrawAmount + '\'' +
                ", maxWithdrawAmount='" + maxWithdrawAmount + '\'' +
                ", newMaxWithdrawAmount='" + newMaxWithdrawAmount + '\'' +
                ", DailyWithdrawNum='" + DailyWithdrawNum + '\'' +
                ", newDailyWithdrawNum='" + newDailyWithdrawNum + '\'' +
                ", withdrawFeeType='" + withdrawFeeType + '\'' +
                ", feePayMethod=" + feePayMethod +
                ", withdrawFee='" + withdrawFee + '\'' +
                ", withdrawFeeRatio='" + withdrawFeeRatio + '\'' +
                ", bankCardNumber='" + bankCardNumber + '\'' +
                ", cardHolder='" + cardHolder + '\'' +
                ", cardName='" + cardName + '\'' +
                ", changeBankCardNumber='" + changeBankCardNumber + '\'' +
                ", bankImgUrl='" + bankImgUrl + '\'' +
                ", isChangeCard=" + isChangeCard +
                '}';
    }
}
