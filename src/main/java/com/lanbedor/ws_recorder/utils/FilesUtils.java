package com.lanbedor.ws_recorder.utils;

import android.os.Environment;

/**
 * 功能：录音文件路径
 */
public class FilesUtils {
    // 外部存储根目录，录音目录都建在它下面
    public static String sSdRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
}
