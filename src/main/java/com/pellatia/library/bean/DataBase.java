package com.pellatia.library.bean;

import java.io.Serializable;

/**
 * Request envelope: data holds the request bean as a JSON string, url the server path.
 * The whole envelope is sent as JSON (HTTP body and MQTT payload).
 */
public class DataBase implements Serializable {
    private String data;
    private String url;

    public DataBase(String data) {
        this.data = data;
    }

    public DataBase(String data, String url) {
        this.data = data;
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "DataBase{" +
                "data='" + data + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
