/*
 * Starts the system camera or image picker from an Activity, then copies the returned image into a
 * new JPEG in the app cache and returns its path. takeByCamera and takeByAlbum tag their requests
 * with REQUEST_CAMERA or REQUEST_ALBUM. The caller must pass its onActivityResult arguments on to
 * getResultPath, which uses the request code to choose between reading a bitmap extra and copying
 * a content uri.
 */
package com.pellatia.lanbedor.account.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera / album picking for the certificate photos (the TakePhoto stand-in offers no picker):
 * start one of the two, then turn the result into a file to upload.
 */
public class AccountPhotoHelper {

    /**
     * Request codes the Activity's onActivityResult receives back; getResultPath compares against
     * them to tell the two sources apart.
     */
    public static final int REQUEST_CAMERA = 0x701;
    public static final int REQUEST_ALBUM = 0x702;

    private AccountPhotoHelper() {
    }

    public static void takeByCamera(Activity activity) {
        // No output uri is given, so the camera app returns its picture as a bitmap in the "data"
        // extra, which getResultPath reads.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public static void takeByAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * The picked photo as a JPEG in the cache dir, or null (cancelled, other request, unreadable).
     */
    public static String getResultPath(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        // The millisecond timestamp gives each call its own file name; nothing here deletes older
        // files.
        File file = new File(activity.getCacheDir(), "account_photo_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    return null;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    // Quality 90 on the 0 to 100 JPEG scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file.getAbsolutePath();
            } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
                Uri uri = data.getData();
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        return null;
                    }
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
