/*
 * Expected MD5 digests of the plugin APKs bundled in assets. LoadPluginManager pairs them by
 * position with its module ids and compares them to copied files ignoring case.
 */
package com.syrelio.whsj.manager;

public interface PluginParameter {
    // 线上地址module插件apk md5
    public String MODULE_MD5_ACCOUNT_201000 = "e18e03ea77a24357fac102e8a452139d";
    public String MODULE_MD5_FEATURE_201001 = "3d81cdcf9b79e848e68675a07804e866";
    public String MODULE_MD5_ORDER_201002 = "a6670917dbb52e81661af4a482880d33";
    public String MODULE_MD5_CARLIFE_201003 = "940ebaabdb6e9d204ec3c59d582c3d32";
}
