package com.demo.update_apk_library.listener;

/**
 * app更新信息解析提供的实体类
 */

public interface LibraryUpdateEntity {
    /**
     * 获取app的更新日志
     *
     * @return
     */
    String getAppUpdateLog();

    /**
     * 获取下载需要的签名错误描述
     *
     * @return
     */
    String getAppHasAffectCodes();

    /**
     * 获取签名，用于文件效验
     *
     * @return
     */
    String getFileMd5Check();

    /**
     * 获取强制更新的参数
     *
     * @return int
     */
    int forceAppUpdateFlag();

    /**
     * 获取版本的版本名称
     *
     * @return
     */
    String getAppVersionName();

    /**
     * 获取版本号
     *
     * @return
     */
    int getAppVersionCode();

    /**
     * 获取APP的下载链接
     *
     * @return
     */
    String getAppApkUrls();
}
