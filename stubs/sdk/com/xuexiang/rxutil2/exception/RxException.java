/* Stand-in for RxUtil2 (not served on Maven Central): the error a BaseSubscriber is given. */
package com.xuexiang.rxutil2.exception;

public class RxException extends Exception {

    public RxException(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
