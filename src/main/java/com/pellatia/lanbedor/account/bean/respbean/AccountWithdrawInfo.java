/*
 * Response bean holding a driver account's withdrawal settings: day and time window fields,
 * per-withdrawal and daily limits in an older and a newer form, fee settings, bank card details,
 * and one UI-only flag. Almost every value is kept as a String, so callers must parse amounts,
 * counts, ratios and times themselves; only isWithDrawAble, feePayMethod and isChangeCard are
 * primitives. Getters and setters just read and write the fields, with no validation or format
 * conversion. toString is the only method that combines fields, printing all of them in
 * declaration order.
 */
package com.pellatia.lanbedor.account.bean.respbean;

public class AccountWithdrawInfo {

    private String nextWithdrawDay;
    /**
     * Primitive boolean, so it reads false until set, even though its setter accepts a boxed
     * Boolean.
     */
    private boolean isWithDrawAble;
    private String withDrawDay;
    private String canDrawCash;
    private String beginTime;
    private String endTime;
    private String severalDay;
    /**
     * Limits arrive as text and are stored as given, so an empty, null or non-numeric value
     * reaches callers unchanged and must be handled where it is parsed.
     */
    private String minWithdrawAmount;
    private String maxWithdrawAmount;
    private String newMaxWithdrawAmount;//新模式 单笔最大提现
    /**
     * The capitalised name is used as is; it is reached only through getDailyWithdrawNum and
     * setDailyWithdrawNum and is the counterpart of newDailyWithdrawNum below.
     */
    private String DailyWithdrawNum;
    private String newDailyWithdrawNum;//新模式 每日最大提现
    //----------------------人管平台---------------------
    private String withdrawFeeType;//人管手续费类型 1：手动结算手续费 2：提现手续费
    /**
     * Being an int, this is 0 on a fresh instance, which under the codes above means no manual fee
     * payment until a value is set.
     */
    private int feePayMethod;//是否需要手动结算手续费支付 0: 不需要 1：需要
    private String withdrawFee;
    private String withdrawFeeRatio;//人管手续费率
    private String bankCardNumber;
    private String cardHolder;
    private String cardName;
    private String changeBankCardNumber;
    private String bankImgUrl;
    //--------------ui-----------------
    private boolean isChangeCard = true;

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
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException instead of storing false.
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

    /**
     * Assigns the capitalised field directly; no local name shadows it, so no this prefix is
     * needed.
     */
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as 'null', while
        // isWithDrawAble, feePayMethod and isChangeCard print bare, e.g. feePayMethod=0 on a fresh
        // instance.
        return "AccountWithdrawInfo{" +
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
