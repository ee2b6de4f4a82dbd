/*
 * Holds a user account response: profile image, domain name, IM signature, an SSL URL, account
 * status, bound-car count, MQTT connection settings, remark, token, URL and organisation name.
 * Each field has a getter and a setter with no checks. toString prints most of them for
 * inspection.
 */
package com.pellatia.library.bean.http.resp;

public class UserResp {
    private String headImgUrl;
    private String doMainName;
    private String tencentImUserSig;
    /**
     * This field is reached through getSslUrll and setSslUrll, whose names differ from the
     * field's.
     */
    private String sslUrl;
    /**
     * Both ints default to 0 when never set. The class gives them no other range.
     */
    private int accountStatus;
    private int bindCars;
    private String mqttClientId;
    private String mqttIpAddr;
    private String mqttPasswd;
    /**
     * Kept as text, so a caller needing a numeric port must parse it.
     */
    private String mqttPort;
    private String mqttUsername;
    private String remark;
    private String token;
    private String url;
    private String orgName;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getDoMainName() {
        return doMainName;
    }

    public void setDoMainName(String doMainName) {
        this.doMainName = doMainName;
    }

    public String getTencentImUserSig() {
        return tencentImUserSig;
    }

    public void setTencentImUserSig(String tencentImUserSig) {
        this.tencentImUserSig = tencentImUserSig;
    }

    /**
     * Despite the doubled l in the name, this reads the sslUrl field.
     */
    public String getSslUrll() {
        return sslUrl;
    }

    /**
     * Writes the sslUrl field. The parameter name sslUrll differs from the field.
     */
    public void setSslUrll(String sslUrll) {
        this.sslUrl = sslUrll;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getBindCars() {
        return bindCars;
    }

    public void setBindCars(int bindCars) {
        this.bindCars = bindCars;
    }

    public String getMqttClientId() {
        return mqttClientId;
    }

    public void setMqttClientId(String mqttClientId) {
        this.mqttClientId = mqttClientId;
    }

    public String getMqttIpAddr() {
        return mqttIpAddr;
    }

    public void setMqttIpAddr(String mqttIpAddr) {
        this.mqttIpAddr = mqttIpAddr;
    }

    public String getMqttPasswd() {
        return mqttPasswd;
    }

    public void setMqttPasswd(String mqttPasswd) {
        this.mqttPasswd = mqttPasswd;
    }

    public String getMqttPort() {
        return mqttPort;
    }

    public void setMqttPort(String mqttPort) {
        this.mqttPort = mqttPort;
    }

    public String getMqttUsername() {
        return mqttUsername;
    }

    public void setMqttUsername(String mqttUsername) {
        this.mqttUsername = mqttUsername;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public String toString() {
        // Lists every field except headImgUrl and orgName. The mqttPasswd and token values appear
        // verbatim, and a null String field prints as null.
        return "UserResp{" +
                "accountStatus=" + accountStatus +
                ", bindCars=" + bindCars +
                ", mqttClientId='" + mqttClientId + '\'' +
                ", mqttIpAddr='" + mqttIpAddr + '\'' +
                ", mqttPasswd='" + mqttPasswd + '\'' +
                ", mqttPort='" + mqttPort + '\'' +
                ", mqttUsername='" + mqttUsername + '\'' +
                ", remark='" + remark + '\'' +
                ", token='" + token + '\'' +
                ", url='" + url + '\'' +
                ", sslUrl='" + sslUrl + '\'' +
                ", tencentImUserSig='" + tencentImUserSig + '\'' +
                ", doMainName='" + doMainName + '\'' +
                '}';
    }
}
