/*
 * Serializable holder of one private string with no accessors to read or set it.
 */
package com.pellatia.library.bean.sensor;

import java.io.Serializable;

public class SensorChannel implements Serializable {
    private String channelName;//分享渠道 链接/复制
}
