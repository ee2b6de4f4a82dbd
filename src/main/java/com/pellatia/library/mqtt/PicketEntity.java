package com.pellatia.library.mqtt;

import android.text.TextUtils;

import com.demo.update_apk_library.listener.IUpdateEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * Reply envelope of the gateway and of MQTT pushes: {"code":int,"msg":String,"url":String,"data":String}.
 * code > 0 is success; data is a JSON string holding the reply object or array (or a plain value).
 */
public class PicketEntity implements Serializable, IUpdateEntity {
    private int code;
    private String msg;
    private String url;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Parses data into one object; null when data is empty.
     */
    public <T> T getDataBean(Class<T> clazz) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return new Gson().fromJson(data, clazz);
    }

    /**
     * Parses data as a JSON array of clazz; null when data is empty.
     */
    public <T> List<T> getDataListBean(Class<T> clazz) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return new Gson().fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
    }

    @Override
    public String toString() {
        return "PicketEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", url='" + url + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
