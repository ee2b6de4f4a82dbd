/*
 * Holds recording settings as plain mutable fields: an output file path, the debug flag that
 * LogUtils checks before printing, and a subpackage timer. Nothing is validated, so an unset path
 * reads null and an unset timer reads 0.
 */
package com.lanbedor.ws_recorder.utils;

/**
 * 功能：录音对象配置
 */
public class RecordConfig {
    //录音文件路径
    private String filePath;
    //是否是debug模式
    private boolean isDebug = false;
    //分包录音保存时间
    private long subpackageTimer;

    public void setSubpackageTimer(long subpackageTimer) {
        this.subpackageTimer = subpackageTimer;
    }

    public long getSubpackageTimer() {
        return subpackageTimer;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }
}
