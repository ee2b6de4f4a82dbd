/*
 * Notified when a timed segment stops, with that segment's number.
 */
package com.lanbedor.ws_recorder.listener;

public interface OnSubpackageListener {
    void onRecordStop(int subpackageNum);
}
