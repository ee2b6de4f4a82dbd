/* Stand-in for ShanYan one-key login SDK (not served on Maven Central): the one-key login result (token JSON on success). */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
