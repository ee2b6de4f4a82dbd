package com.pellatia.library.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Image loading through Glide: url may be an http(s) address or a local file path.
 */
public class ImageUtils {

    public static void glide(Context context, String url, ImageView imageView, int placeholder) {
        glide(context, url, imageView, placeholder, true, false);
    }

    /**
     * isCache: keep the image in the disk cache (remote images); isCircle: crop to a circle
     * (heads).
     */
    public static void glide(Context context, String url, ImageView imageView, int placeholder, boolean isCache, boolean isCircle) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        options = options.diskCacheStrategy(isCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        if (isCircle) {
            options = options.circleCrop();
        }
        load(context, url, imageView, options);
    }

    /**
     * Loads at width x height, error image on failure; skipMemory also bypasses the memory cache
     * (images that change behind the same address, such as QR codes).
     */
    public static void glide(Context context, String url, ImageView imageView, int width, int height, int error,
                             boolean isCache, boolean isCircle, boolean skipMemory) {
        RequestOptions options = new RequestOptions().override(width, height)
                .diskCacheStrategy(isCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .skipMemoryCache(skipMemory);
        if (error != 0) {
            options = options.error(error);
        }
        if (isCircle) {
            options = options.circleCrop();
        }
        load(context, url, imageView, options);
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide refuses loads for a destroyed activity
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Object model = url;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("content:") && !url.startsWith("file:")) {
            model = new File(url);
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * Logs an image file picked for upload (path and size).
     */
    public static void showResult(File file) {
        if (file == null) {
            LogUtil.w("ImageUtils", "image file: null");
            return;
        }
        LogUtil.i("ImageUtils", "image file: " + file.getAbsolutePath() + " (" + file.length() / 1024 + " KB)");
    }
}
