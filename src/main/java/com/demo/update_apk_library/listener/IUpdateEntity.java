/*
 * Declares one method that hands a data string to the caller.
 */
package com.demo.update_apk_library.listener;

/**
 * 设置参数接口用于反馈到外部，获取系统参数
 */
public interface IUpdateEntity {

    String getData();
}
