/* Stand-in for ShanYan one-key login SDK (not served on Maven Central): whether the auth page opened. */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
