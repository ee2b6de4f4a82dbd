package com.pellatia.library.appinterface;

/**
 * Two-way result callback; each outcome carries one String parameter.
 */
public interface ICallback {

    void success(String lastCityCode);

    void fail(String lastCityCode);
}
