package com.pellatia.library.appinterface;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Factory the host implements to build a support Fragment from a Context.
 */
public interface CreateFragmentInterface{

    Fragment createFragment(Context context);

}
