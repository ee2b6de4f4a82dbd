/*
 * Callback for responses and file transfers. Only success is abstract; the failed overloads,
 * progress callbacks and dismissDialog do nothing by default, so subclasses override just what
 * they use.
 */
package com.pellatia.library.http;

import com.pellatia.library.utils.enums.FileType;

import java.io.File;

public abstract class OnResponeListener<T> {
    public abstract void success(T content);

    public void failed(String content){
    }
    public void failed(int code, String content){
    }
    public void failed(T t){
    }
    public void onLoading (long current, float total, boolean done){
    }

    public void onLoading (File result, long progress, long current){
    }

    public void onLoading(FileType fileType, long current, float total, boolean done){}

    public void dismissDialog() {
    }
}
