package com.pellatia.lanbedor.amap.utils;

import android.content.Context;

import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the map module.
 */
public class FileUtils {

    /**
     * The map SDK reads a custom style only from a file path, so the style shipped in assets is
     * copied once to the app's files dir. Returns the absolute path of that copy, or null when the
     * asset can't be read (the map then keeps its default style).
     */
    public static String setMapCustomStyleFile(Context context, String fileName) {
        if (context == null || fileName == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(fileName);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("地图样式文件复制失败：" + fileName + " " + e.getMessage());
            file.delete();
            return null;
        } finally {
            Utils.closeQuietly(in);
            Utils.closeQuietly(out);
        }
    }
}
