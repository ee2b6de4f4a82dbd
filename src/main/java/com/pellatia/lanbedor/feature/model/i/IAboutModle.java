/*
 * Model contract: check the app version, answering through an OnResponeListener.
 */
package com.pellatia.lanbedor.feature.model.i;

import com.pellatia.library.http.OnResponeListener;

public interface IAboutModle {
    void checkAppVersion(OnResponeListener onResponeListener2);
}
