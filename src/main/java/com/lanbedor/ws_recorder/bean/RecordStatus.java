package com.lanbedor.ws_recorder.bean;

/**
 * Recorder lifecycle states, from not ready through ready, recording and paused to stopped.
 */
public enum RecordStatus {
    STATUS_NO_READY,   // 录音机没有准备好
    STATUS_READY,      // 录音机准备完毕
    STATUS_START,      // 录音机开始录音
    STATUS_PAUSE,      // 录音机暂停
    STATUS_STOP,       // 录音机停止
}
