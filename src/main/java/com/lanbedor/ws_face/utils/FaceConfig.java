/*
 * Mutable settings holder for face verification: a licence key plus display, voice, recording and
 * logging flags, each with a getter and setter.
 */
package com.lanbedor.ws_face.utils;

public class FaceConfig {

    /**
     * Null until setKeyLicence is called, and nothing in this class checks it.
     */
    private String keyLicence;

    /**
     * Read by LogUtils, and true by default, so log output is on until it is switched off.
     */
    private boolean debug = true;
    /**
     * Defaults are true for showing success, failure and video recording, false for voice and
     * closing eyes, and "black" for color.
     */
    private boolean isShowFaceSuccess = true;
    private boolean isShowFaceFail = true;
    private String color = "black";
    private boolean isPlayVoice;
    private boolean isRecordVideo = true;
    private boolean isEnableCloseEyes;

    public String getKeyLicence() {
        return keyLicence;
    }

    public void setKeyLicence(String keyLicence) {
        this.keyLicence = keyLicence;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isShowFaceSuccess() {
        return isShowFaceSuccess;
    }

    public void setShowFaceSuccess(boolean showFaceSuccess) {
        isShowFaceSuccess = showFaceSuccess;
    }

    public boolean isShowFaceFail() {
        return isShowFaceFail;
    }

    public void setShowFaceFail(boolean showFaceFail) {
        isShowFaceFail = showFaceFail;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isPlayVoice() {
        return isPlayVoice;
    }

    public void setPlayVoice(boolean playVoice) {
        isPlayVoice = playVoice;
    }

    public boolean isRecordVideo() {
        return isRecordVideo;
    }

    public void setRecordVideo(boolean recordVideo) {
        isRecordVideo = recordVideo;
    }

    public boolean isEnableCloseEyes() {
        return isEnableCloseEyes;
    }

    public void setEnableCloseEyes(boolean enableCloseEyes) {
        isEnableCloseEyes = enableCloseEyes;
    }
}
