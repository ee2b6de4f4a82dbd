/*
 * Single hook the host implements to run its initX5 setup.
 */
package com.pellatia.library.appinterface;

public interface FeatureInterface {
    void initX5();
}
