/*
 * Wraps a download ResponseBody so that reads through its source are counted and reported to a
 * ProgressResponseListener. source() builds the counting ForwardingSource once and caches it. Each
 * read then adds its bytes to a running total and reports that total with the body's length and a
 * flag that is true once the stream returns -1. Type and length are passed straight through from
 * the wrapped body.
 */
package com.pellatia.library.http.upfile;

import com.pellatia.library.utils.enums.FileType;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a download body and reports the bytes read to the listener.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final ProgressListener.ProgressResponseListener listener;
    private final FileType fileType;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener.ProgressResponseListener listener, FileType fileType) {
        this.responseBody = responseBody;
        this.listener = listener;
        this.fileType = fileType;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is created once and reused, so every caller shares one counter and one
        // buffer.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(counting(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source counting(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks the end and adds nothing. For a 10000-byte body read as 8192
                // and 1808 bytes, the reports are 8192, 10000, and then 10000 again with done true
                // on the -1 read.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    listener.onResponseProgress(fileType, totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
