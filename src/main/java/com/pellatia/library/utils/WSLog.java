/*
 * Static debug, error and warn wrappers that send messages to the SLF4J logger named "save". Each
 * message is formatted as the tag, then "-->", then the text passed as a placeholder argument.
 */
package com.pellatia.library.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSLog {
    private static Logger logger;

    static { // 使用名为save的logger
        logger = LoggerFactory.getLogger("save");
    }

    public static void d(String Tag, String msg) {
        if (logger != null) {
            logger.debug(Tag + "-->" + "{}", msg);
        }
    }

    public static void e(String Tag, String msg) {
        if (logger != null) {
            logger.error(Tag + "-->" + "{}", msg);
        }
    }
    public static void w(String Tag, String msg) {
        if (logger != null) {
            logger.warn(Tag + "-->" + "{}", msg);
        }
    }
}
