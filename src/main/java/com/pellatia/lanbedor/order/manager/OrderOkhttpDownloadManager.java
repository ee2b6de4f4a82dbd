/*
 * Downloads a URL into a local file on the calling thread, using one shared OkHttp client and
 * reporting the outcome as a boolean instead of throwing. The body is copied through a 2 KB buffer
 * into the target file, and both streams are closed in a finally block whatever the result.
 */
package com.pellatia.lanbedor.order.manager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description 订单模块okhttp 下载文件的封装工具类
 */
public class OrderOkhttpDownloadManager{

    private static OrderOkhttpDownloadManager instance;

    private OrderOkhttpDownloadManager() {
    }

    public static OrderOkhttpDownloadManager getInstance() {

        if (instance == null) {

            synchronized (OrderOkhttpDownloadManager.class) {
                if (instance == null)
                    instance = new OrderOkhttpDownloadManager();
            }

        }
        return instance;
    }


    /**
     * Shared by every call: 10 s connect timeout, 30 s read and write timeouts.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    Gson gson = new Gson();

    /**
     * Blocks until the body is fully written, so Android forbids calling it on the main thread.
     * saveDir is the full path of the output file and an existing file is overwritten. Returns
     * true only after the last byte is flushed.
     */
    public boolean download(final String url, final String saveDir) {
        final Request request = new Request.Builder()
                .url(url)
                .build();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            Response response = okHttpClient.newCall(request).execute();
            // A status outside 200–299 closes the response and returns false without creating the
            // file.
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            byte[] buffer = new byte[2048];
            int len = 0;
            try {
                is = response.body().byteStream();
                response.body().contentLength();
                long sum = 0;
                File file = new File(saveDir);
                fos = new FileOutputStream(file);
                // read returns -1 at end of stream; each pass writes only the len bytes just read.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    sum += len;
                }
                fos.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Each close has its own try, so a failure closing the input stream still lets the
                // output stream close.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


}
