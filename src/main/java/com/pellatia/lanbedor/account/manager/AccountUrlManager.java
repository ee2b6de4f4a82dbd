/*
 * Maps each account operation to a relative server path with no host, choosing between a taxi
 * branch and an express branch. Methods with no arguments read DeviceInfo.isTaxiDriver() at call
 * time. Boolean isExp overloads take the express path when true. accountCategory methods compare
 * against ServiceType.TAXI.getValue(). Whenever the taxi test fails, the express path is returned.
 */
package com.pellatia.lanbedor.account.manager;

import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.enums.ServiceType;

public class AccountUrlManager {
    private static AccountUrlManager instance=null;
    private AccountUrlManager(){

    }

    public static AccountUrlManager getInstance() {
        if (instance == null) {
            synchronized (AccountUrlManager.class) {
                if (instance == null) {
                    instance = new AccountUrlManager();
                }
            }
        }
        return instance;
    }
    /**
     * Path for looking up a bank name from a card number.
     */
    public String getBankCheckUrl() {
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/bank/getBankNameByBankCardNumberV1";
        } else {
            url = "/driver/exp/bank/getBankNameByBankCardNumberV1";
        }
        return url;
    }

    public String getBindCardInfoUrl() {
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/bank/getCardInfo";
        } else {
            url = "/driver/exp/bank/getCardInfo";
        }
        return url;
    }

    public String getBindCardUrl() {
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/bank/submitCardInfo";
        } else {
            url = "/driver/exp/bank/submitCardInfo";
        }
        return url;
    }

    public String getLoginInfoUrl() {
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/login";//出租车的地址
        } else {
            url = "/driver/exp/login";//快车的地址
        }
        return url;
    }

    /**
     * The flag's sense is the reverse of isTaxiDriver: getLoginInfoUrl(true) gives
     * "/driver/exp/login" and false gives "/driver/taxi/login".
     */
    public String getLoginInfoUrl(boolean isExp) {
        String url;
        if (isExp) {
            url = "/driver/exp/login";
        } else {
            url = "/driver/taxi/login";
        }
        return url;
    }

    /**
     * The centre variants use the "/driverCenter/" prefix with expLogin or taxiLogin, not a
     * "/driver/taxi" or "/driver/exp" segment.
     */
    public String getLoginCenterUrl(boolean isExp) {
        String url;
        if (isExp) {
            url = "/driverCenter/expLogin";
        } else {
            url = "/driverCenter/taxiLogin";
        }
        return url;
    }


    /**
     * Same name as the no-argument getRegisterInfoUrl but a different endpoint: registerLogin
     * here, getRegisterInfo there.
     */
    public String getRegisterInfoUrl(boolean isExp) {
        String url;
        if (isExp) {
            url = "/driver/exp/registerLogin";
        } else {
            url = "/driver/taxi/registerLogin";
        }
        return url;
    }

    public String getRegisterCenterInfoUrl(boolean isExp) {
        String url;
        if (isExp) {
            url = "/driverCenter/expRegisterLogin";
        } else {
            url = "/driverCenter/taxiRegisterLogin";
        }
        return url;
    }

    /**
     * Only an exact match with the taxi value picks the taxi path; any other category, including
     * an unknown one, yields "/driver/exp/forgetPassword".
     */
    public String getForgetPasswordUrl(int accountCategory) {
        String url;
        if (accountCategory == ServiceType.TAXI.getValue()) {
            url = "/driver/taxi/forgetPassword";//出租车的地址
        } else {
            url = "/driver/exp/forgetPassword";//快车的地址
        }
        return url;
    }

    /**
     * Chooses the same way as getForgetPasswordUrl, from the passed category rather than from
     * DeviceInfo.
     */
    public String getReplacePasswordUrl(int accountCategory) {
        String url;
        if (accountCategory == ServiceType.TAXI.getValue()) {
            url = "/driver/taxi/modifyPassword";//出租车的地址
        } else {
            url = "/driver/exp/modifyPassword";//快车的地址
        }
        return url;
    }

    public String getRegisterBaseInfoUrl() {
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/registerBaseInfo";//出租车的地址
        } else {
            url = "/driver/exp/registerBaseInfo";//快车的地址
        }
        return url;
    }

    /**
     * Unlike the boolean overload, this decides by the stored driver type at call time.
     */
    public String getRegisterInfoUrl() {
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/getRegisterInfo";//出租车的地址
        } else {
            url = "/driver/exp/getRegisterInfo";//快车的地址
        }
        return url;
    }

    public String getDriverInfoUrl() {
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/personal/getDriverInfo";
        } else {
            url = "/driver/exp/personal/getDriverInfo";
        }
        return url;
    }

    public String getSubmitAuditUrl() {
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/submitAudit";
        } else {
            url = "/driver/exp/submitAudit";//快车的地址
        }
        return url;
    }

    /**
     * Path for the withdrawal check in the settle module.
     */
    public String getWithdrawInfoUrl() {
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/settle/withdrawCheck";
        } else {
            url = "/driver/exp/settle/withdrawCheck";
        }
        return url;
    }
}
