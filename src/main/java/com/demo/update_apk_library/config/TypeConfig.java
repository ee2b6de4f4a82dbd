/*
 * Holds two int codes that select a library-provided or a custom UI theme.
 */
package com.demo.update_apk_library.config;

public class TypeConfig {
    /**
     * library提供的ui风格
     */
    public static final int UI_THEME_WS = 1281;
    /**
     * 自定义提供ui风格
     */
    public static final int UI_THEME_CUSTOM = 1282;
}
