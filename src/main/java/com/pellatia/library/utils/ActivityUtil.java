package com.pellatia.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Builder that starts an activity: create(context|fragment), then go(Class) or goClass("fqcn"),
 * extras with put(key, value), and start()/startClass() or startForResult(n)/startForResultClass(n).
 * goClass starts a module screen by name, without a compile-time dependency on it.
 */
public class ActivityUtil {
    private Context context;
    private Fragment fragment;
    private final Intent intent = new Intent();

    private ActivityUtil(Context context) {
        this.context = context;
    }

    private ActivityUtil(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
    }

    public static ActivityUtil create(Context context) {
        return new ActivityUtil(context);
    }

    public static ActivityUtil create(Fragment fragment) {
        return new ActivityUtil(fragment);
    }

    public ActivityUtil go(Class<?> clazz) {
        intent.setClass(context, clazz);
        return this;
    }

    public ActivityUtil goClass(String className) {
        intent.setClassName(context, className);
        return this;
    }

    public ActivityUtil put(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityUtil put(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityUtil put(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityUtil put(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityUtil put(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityUtil put(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * Starts the screen set by go(Class).
     */
    public void start() {
        launch(-1);
    }

    /**
     * Starts the screen named by goClass(String).
     */
    public void startClass() {
        launch(-1);
    }

    public void startForResult(int requestCode) {
        launch(requestCode);
    }

    public void startForResultClass(int requestCode) {
        launch(requestCode);
    }

    private void launch(int requestCode) {
        try {
            if (fragment != null) {
                if (requestCode >= 0) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    fragment.startActivity(intent);
                }
            } else if (context instanceof Activity) {
                if (requestCode >= 0) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else if (context != null) {
                // No activity to return a result to: start in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // e.g. a module screen named by goClass that is not installed
            LogUtil.e("ActivityUtil", "start " + intent.getComponent() + " failed: " + e);
        }
    }
}
