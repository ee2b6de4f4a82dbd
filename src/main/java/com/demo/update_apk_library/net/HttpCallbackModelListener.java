/*
 * Generic callback that receives either a typed response or the exception that ended the request.
 */
package com.demo.update_apk_library.net;

public interface HttpCallbackModelListener<T> {
    void onFinish(T response);

    void onError(Exception e);

}
