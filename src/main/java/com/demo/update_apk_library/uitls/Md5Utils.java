/*
 * Streams the file in 8 KB chunks into one MD5 digest, so an APK is never held in memory at once.
 * It then hex-encodes the 16-byte result.
 */
package com.demo.update_apk_library.uitls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a downloaded file, as 32 lower-case hex digits (compared with the server's apkMD5).
 */
public class Md5Utils {

    public static String getFileMD5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            // Closed in finally so a read error still releases the file handle; the IOException
            // still reaches the caller.
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // The & 0xff turns a signed byte into 0..255: byte -1 prints "ff" and byte 10 prints
            // "0a", so every byte gives exactly two digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
