/*
 * Holds a Context passed at construction and defines no other behaviour.
 */
package com.syrelio.whsj;

import android.content.Context;

public class GlideImageLoader {
    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context;
    }
}
