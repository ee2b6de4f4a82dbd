package com.pellatia.lanbedor.account.info;

import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * The photo previews (ImageView.setImageURI of the picked file) keep the URI instead of decoding it:
 * on JDK 17 Robolectric closes the file descriptor by reflection into java.io, which the test JVM
 * does not open (no --add-opens java.base/java.io in the surefire argLine).
 */
@Implements(ImageView.class)
public class PhotoPreviewShadow extends ShadowView {
    Uri uri;

    @Implementation
    protected void setImageURI(Uri uri) {
        this.uri = uri;
    }
}
