/*
 * Provides an activity token accessor whose body always returns null.
 */
package com.pellatia.handle_exception.components;

import android.os.IBinder;

public class ClientTransaction {

    public IBinder getActivityToken() {
        return null;
    }
}
