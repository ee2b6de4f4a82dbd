/*
 * Callback that receives an ApkDownInfo once a data request completes.
 */
package com.demo.update_apk_library.listener;

import com.demo.update_apk_library.config.ApkDownInfo;

/**
 * 提供的接口数据请求回调
 */
public interface IRequestDataListener {

    void requestComplete(ApkDownInfo apkDownInfo);
}
