package com.lanbedor.ws_recorder.bean;

import java.io.Serializable;

/**
 * One order's recording: name and file path (both the order id in practice) and the segment count.
 */
public class RecordingItem implements Serializable {

    private String name;
    private String filePath;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
