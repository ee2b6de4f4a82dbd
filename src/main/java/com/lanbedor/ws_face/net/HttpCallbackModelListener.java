/*
 * Receives one outcome of an asynchronous request, either the parsed data or the exception.
 */
package com.lanbedor.ws_face.net;

public interface HttpCallbackModelListener<T> {
    void onFinish(T data);

    void onError(Exception e);
}
