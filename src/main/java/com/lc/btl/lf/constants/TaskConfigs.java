/*
 * Constant name of the task group used for MQTT requests.
 */
package com.lc.btl.lf.constants;

public interface TaskConfigs {
    String MQTT_REQUEST_GROUP_NAME = "protocol_mqtt_request";
}
