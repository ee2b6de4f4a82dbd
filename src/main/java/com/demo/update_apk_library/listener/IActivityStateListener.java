/*
 * Declares two callbacks, one for a hide event and one for showing.
 */
package com.demo.update_apk_library.listener;

public interface IActivityStateListener {
    /**
     * 隐藏
     */
    void hide();

    /**
     * 显示
     */
    void showing();
}
