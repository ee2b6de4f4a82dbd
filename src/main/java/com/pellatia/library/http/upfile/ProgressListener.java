/*
 * Callback interfaces that report the byte progress of a file transfer: one for request bodies
 * being written and one for responses being read, each tagged with the FileType.
 */
package com.pellatia.library.http.upfile;

import com.pellatia.library.utils.enums.FileType;

/**
 * 上传文件的进度监听
 */

public interface ProgressListener {
    public interface ProgressRequestListener {
        void onRequestProgress(FileType fileType, long bytesWritten, long contentLength, boolean done);
    }

    public interface ProgressResponseListener {
        void onResponseProgress(FileType fileType, long bytesRead, long contentLength, boolean done);
    }

}
