/*
 * Writes a Bitmap to a file path in a given compress format and returns whether it worked. The
 * method first rejects a null or recycled bitmap, a null path, and a missing parent folder that
 * cannot be created.
 */
package com.pellatia.library.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saving bitmaps to files.
 */
public class ImproveImageUtils {

    /**
     * Writes bitmap to filePath (quality 100), creating the folder; true on success.
     */
    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Lossless formats such as PNG ignore the quality value, and a false result from
            // compress is returned as it is.
            boolean ok = bitmap.compress(format, 100, os);
            os.flush();
            return ok;
        } catch (Exception e) {
            LogUtil.e("ImproveImageUtils.save: " + e.getMessage());
            return false;
        } finally {
            // The stream is closed on every path, including after an exception, and a failure to
            // close is ignored.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
