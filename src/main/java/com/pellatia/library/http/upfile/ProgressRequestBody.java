/*
 * Wraps an upload RequestBody so that each chunk OkHttp writes is counted and reported to a
 * ProgressRequestListener. writeTo puts the real body's output through a ForwardingSink built by
 * counting. After each write, that sink passes the file type, the running byte total, the total
 * length and a done flag to the listener. Content type and length come from the wrapped body, and
 * a null body gives no type, length 0 and nothing written.
 */
package com.pellatia.library.http.upfile;

import com.pellatia.library.utils.enums.FileType;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps an upload body and reports the bytes written to the listener.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressListener.ProgressRequestListener listener;
    private final FileType fileType;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener.ProgressRequestListener listener, FileType fileType) {
        this.requestBody = requestBody;
        this.listener = listener;
        this.fileType = fileType;
    }

    @Override
    public MediaType contentType() {
        return requestBody == null ? null : requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody == null ? 0 : requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (requestBody == null) {
            return;
        }
        // The counting sink sits between the wrapped body and OkHttp's sink, and the flush pushes
        // the last buffered bytes through it so the final progress call fires.
        BufferedSink bufferedSink = Okio.buffer(counting(sink));
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    private Sink counting(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total length is read lazily on the first write and then kept.
                // contentLength() here resolves to this class's method, which asks the wrapped
                // body.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                if (listener != null) {
                    // Done is true when the count equals the length. For a 20000-byte body written
                    // in 8192-byte chunks, the calls report 8192, 16384 and then 20000 with done
                    // true.
                    listener.onRequestProgress(fileType, bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }
}
