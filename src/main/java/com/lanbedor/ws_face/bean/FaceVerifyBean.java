/*
 * Plain value holder with no checks: each setter stores its argument as given, null included, and
 * each getter returns it unchanged. It implements Serializable so a filled bean can travel in an
 * Intent extra or Bundle. Serializing then needs every field, mode included, to be serializable
 * too.
 */
package com.lanbedor.ws_face.bean;

import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Input of one face verification: the signed open-API values from the server, the face id and
 * licence, the mode, and the compare type that WSFaceHelp sets ("none", "sourceImage", "idCard").
 */
public class FaceVerifyBean implements Serializable {

    private String faceId;
    private String agreementNo;         // 订单号
    /**
     * The openApi* values and keyLicence are opaque strings here; nothing in this class parses,
     * combines or verifies them.
     */
    private String openApiAppId;
    private String openApiAppVersion;
    private String openApiNonce;
    private String openApiUserId;
    private String openApiSign;
    /**
     * The type comes from the face SDK. Like every field, it stays null until its setter is
     * called.
     */
    private FaceVerifyStatus.Mode mode;
    private String keyLicence;
    private String compareType;         // 比对类型

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public String getOpenApiAppId() {
        return openApiAppId;
    }

    public void setOpenApiAppId(String openApiAppId) {
        this.openApiAppId = openApiAppId;
    }

    public String getOpenApiAppVersion() {
        return openApiAppVersion;
    }

    public void setOpenApiAppVersion(String openApiAppVersion) {
        this.openApiAppVersion = openApiAppVersion;
    }

    public String getOpenApiNonce() {
        return openApiNonce;
    }

    public void setOpenApiNonce(String openApiNonce) {
        this.openApiNonce = openApiNonce;
    }

    public String getOpenApiUserId() {
        return openApiUserId;
    }

    public void setOpenApiUserId(String openApiUserId) {
        this.openApiUserId = openApiUserId;
    }

    public String getOpenApiSign() {
        return openApiSign;
    }

    public void setOpenApiSign(String openApiSign) {
        this.openApiSign = openApiSign;
    }

    public FaceVerifyStatus.Mode getMode() {
        return mode;
    }

    public void setMode(FaceVerifyStatus.Mode mode) {
        this.mode = mode;
    }

    public String getKeyLicence() {
        return keyLicence;
    }

    public void setKeyLicence(String keyLicence) {
        this.keyLicence = keyLicence;
    }

    public String getCompareType() {
        return compareType;
    }

    /**
     * Nothing checks the value against the allowed compare types; any string, or null, is stored.
     */
    public void setCompareType(String compareType) {
        this.compareType = compareType;
    }
}
