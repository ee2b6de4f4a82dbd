/*
 * Callback for a location lookup: it receives a Location on success, or an error code and message
 * on failure.
 */
package com.pellatia.library.interf;

import com.pellatia.library.bean.BaseLocation;

public interface BaseLocationListener {
    void onLocationSuccess(BaseLocation.Location location);

    void onLocationFail(int code, String msg);

}
