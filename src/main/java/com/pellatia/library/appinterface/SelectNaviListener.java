/*
 * Receives the tag of the navigation option the user selected.
 */
package com.pellatia.library.appinterface;

public interface SelectNaviListener {

    void selectNavi(String naviTag);
}
