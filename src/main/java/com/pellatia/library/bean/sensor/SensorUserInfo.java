package com.pellatia.library.bean.sensor;

import java.io.Serializable;

/**
 * User profile for SensorsData (SensorsEventImpl.uploadUserProfile sends its Gson fields). No
 * caller fills one in yet, so it carries no fields.
 */
public class SensorUserInfo implements Serializable {
}
