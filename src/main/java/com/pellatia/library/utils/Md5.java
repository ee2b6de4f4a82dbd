/*
 * Computes MD5 digests, either of a string's UTF-8 bytes or of a file's content read in 8 KB
 * chunks, and turns the 16-byte digest into 32 lower-case hex characters through toHex.
 */
package com.pellatia.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 as lower-case hex (passwords, SMS signatures, download checks).
 */
public class Md5 {

    /**
     * MD5 of the UTF-8 bytes of text; "" for null.
     */
    public static String getMd5Value(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Any failure lands in the catch and returns "", the same as null input, so callers
            // cannot tell an error from null text.
            return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MD5 of a file's content; null when the file is missing or unreadable.
     */
    public static String getMd5ByFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at end of file. Only the first len bytes of buf are fed to the
            // digest, because the last chunk may be shorter than 8192.
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble, then the low nibble, each masked with 0xf so the sign
            // extension of >> cannot leak in; e.g. byte 0xA3 (-93) gives 0xA and 3, written "a3".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
