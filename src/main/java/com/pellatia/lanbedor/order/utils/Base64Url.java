/*
 * Encodes bytes as standard Base64 through Bouncy Castle, then swaps three characters for
 * URL-friendly ones, and reverses that swap before decoding.
 */
package com.pellatia.lanbedor.order.utils;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.DecoderException;

/**
 * 功能说明: Base64Url编解码，将Base64中的'+'、'/'、'='替换为'*'、'-'、'_'，便于url传输
 */

public class Base64Url {

    /**
     * 说明：采用 Base64Url编码
     *
     * @param in_str
     *            需要编码的数据
     * @return 编码后的数据
     */
    public static byte[] base64EncodeUrl(byte[] in_str) {
        // Base64.encode returns a new array, so the swap is done in place on it; for example,
        // encoded '+/=' becomes '*-_'.
        byte[] encodedBytes = Base64.encode(in_str);
        for (int i = 0; i < encodedBytes.length; i++) {
            switch (encodedBytes[i]) {
                case '+':
                    encodedBytes[i] = '*';
                    break;
                case '/':
                    encodedBytes[i] = '-';
                    break;
                case '=':
                    encodedBytes[i] = '_';
                    break;
            }
        }
        return encodedBytes;
    }

    /**
     * 说明：采用 Base64Url解码
     *
     * @param in_str
     *            需要解码的数据
     * @return 解码后的数据
     * @throws DecoderException
     */
    public static byte[] base64DecodeUrl(byte[] in_str) throws DecoderException {
        // The input is cloned so the caller's array keeps its URL form after decoding.
        byte[] clone = in_str.clone();
        for (int i = 0; i < clone.length; i++) {
            switch (clone[i]) {
                case '*':
                    clone[i] = '+';
                    break;
                case '-':
                    clone[i] = '/';
                    break;
                case '_':
                    clone[i] = '=';
                    break;
            }
        }
        // Bytes that are not valid Base64 after the swap make decode throw DecoderException.
        return Base64.decode(clone);
    }
}
