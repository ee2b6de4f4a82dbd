/*
 * Receives the chosen route's id, given as either a String or a long.
 */
package com.pellatia.lanbedor.mapcommon;

public interface IMutipleRoutePopCallBack {
    void onRouteSelect(String id);
    void onRouteSelect(long id);
}
