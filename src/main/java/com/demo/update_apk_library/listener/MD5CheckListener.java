package com.demo.update_apk_library.listener;

/**
 * Reports the MD5 check of a file; a failure passes both the mismatching and the expected digest.
 */
public interface MD5CheckListener {
    /**
     * 文件md5检验成功
     */
    void fileMd5CheckSuccess();

    /**
     * @param md5Error 错误的md5码
     * @param md5      正确的md5码
     */
    void fileMd5CheckFail(String md5Error, String md5);
}
