/*
 * Key names grouped under MapSp for stored map type and map web settings.
 */
package com.pellatia.library.appinterface;

public interface ShareConfigure {

    interface MapSp {

        String MAP_TYPE = "MAP_TYPE";
        String MAP_WEB_KEY = "MAP_WEB_KEY";

    }

}
