/*
 * Receives MQTT connection state changes together with a numeric code.
 */
package com.pellatia.library.mqtt;

/*
 * Describe:mqtt心跳状态接口
 */

public interface MqttStateListener {
    void mqttConnentState(boolean isConnected, int errorCode);
}
