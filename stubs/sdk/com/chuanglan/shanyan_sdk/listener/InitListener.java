/* Stand-in for ShanYan one-key login SDK (not served on Maven Central): the SDK's init result. */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
