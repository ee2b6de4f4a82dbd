/*
 * Writes a file, or every file beneath a folder, into one zip archive, then tells the callback
 * whether it worked. zipFile opens the output and add walks the tree, skipping the archive itself
 * so a zip placed inside the source folder is not packed into itself. Entry names are relative and
 * drop the folder's own name: "logs/a.txt" and "logs/sub/b.txt" become "a.txt" and "sub/b.txt",
 * while a single file keeps just its name. Empty folders add no entries.
 */
package com.pellatia.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file or a folder (recursively) into one archive.
 */
public class ZipUtils {

    public interface FileToZipCallBack {
        void onSuccess();

        void onError();
    }

    /**
     * Zips srcPath into zipPath (replacing it) and reports on the calling thread.
     */
    public static void zipFile(String srcPath, String zipPath, FileToZipCallBack callBack) {
        File src = new File(srcPath);
        if (!src.exists()) {
            LogUtil.e("ZipUtils", "nothing to zip: " + srcPath);
            if (callBack != null) callBack.onError();
            return;
        }
        File zip = new File(zipPath);
        if (zip.getParentFile() != null) {
            zip.getParentFile().mkdirs();
        }
        ZipOutputStream out = null;
        // Set only after finish succeeds, so any exception, including one thrown from add, ends in
        // onError once the stream is closed.
        boolean ok = false;
        try {
            out = new ZipOutputStream(new FileOutputStream(zip));
            add(out, src, src.isDirectory() ? "" : src.getName(), zip);
            out.finish();
            ok = true;
        } catch (Exception e) {
            LogUtil.e("ZipUtils", "zip failed: " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (callBack != null) {
            if (ok) callBack.onSuccess();
            else callBack.onError();
        }
    }

    private static void add(ZipOutputStream out, File file, String name, File zip) throws Exception {
        if (file.equals(zip)) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when a folder can't be read; that folder is then left out
            // rather than failing the whole archive.
            if (children == null) return;
            for (File child : children) {
                add(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName(), zip);
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
