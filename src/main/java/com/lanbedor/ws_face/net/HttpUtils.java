/*
 * Runs a JSON POST over HTTPS on a shared cached thread pool and hands the outcome to a listener
 * through ResponseCall. doPost queues the work, and on the worker thread obtainConnection opens
 * the connection, sets headers and 30-second timeouts, and writes the body. doPost then reads the
 * response. A 200 reply is read line by line, joined and parsed by Gson into the requested class,
 * while any other code or any exception becomes a failure. The connection is disconnected in every
 * case.
 */
package com.lanbedor.ws_face.net;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtils {

    /**
     * A cached pool reuses idle threads and creates new ones as requests arrive, so concurrent
     * posts do not queue behind one another.
     */
    private static ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Returns at once, and the result arrives later on a pool thread via the listener. cls is the
     * Gson target type, whose fields are filled from JSON keys of the same name.
     */
    public static <T> void doPost(final Context context, final String urlString, final Map<String, Object> headers, final String params, final Class<T> cls, final HttpCallbackModelListener listener) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {
                    URL url = new URL(urlString);
                    // obtainConnection throws on any setup failure, and the catch reports the
                    // cause through doFail.
                    httpURLConnection = obtainConnection(url, params, headers);
                    httpURLConnection.setRequestMethod("POST");

                    //获得结果码
                    int responseCode = httpURLConnection.getResponseCode();
                    // Only exactly 200 counts as success, so other 2xx codes such as 201 take the
                    // failure branch.
                    if (responseCode == 200) {
                        InputStream is = httpURLConnection.getInputStream();
                        BufferedReader bf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        StringBuffer buffer = new StringBuffer();
                        String line = "";

                        // readLine strips line breaks, so a multi-line body is joined without
                        // them, which JSON parsing does not need.
                        while ((line = bf.readLine()) != null) {
                            buffer.append(line);
                        }
                        bf.close();
                        is.close();
                        // Gson.fromJson returns null for an empty body, so doSuccess can receive
                        // null.
                        new ResponseCall(context, listener).doSuccess(new Gson().fromJson(buffer.toString(), cls));
                    } else {
                        // The message carries the status, so a 404 reply gives "response err
                        // code:404".
                        new ResponseCall(context, listener).doFail(new NetworkErrorException("response err code:" + httpURLConnection.getResponseCode()));
                    }
                } catch (Exception e) {
                    // Exceptions from opening, reading or parsing all land here and are reported
                    // as failures when a listener exists.
                    if (listener != null) {
                        new ResponseCall(context, listener).doFail(e);
                    }
                } finally {
                    if (httpURLConnection != null) {
                        // Runs on every path, including failures that happen after the connection
                        // was opened.
                        httpURLConnection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Throws when the URL is not HTTPS, because the cast fails. It also throws when any header,
     * timeout or body-write step fails.
     */
    private static HttpsURLConnection obtainConnection(URL url, String params, Map<String, Object> headers) throws IOException {
        HttpsURLConnection httpURLConnection = null;
        try {
            // openConnection does not connect yet; the request goes out when the output stream or
            // the response code is first requested.
            httpURLConnection = (HttpsURLConnection) url.openConnection();
            // Fixed to JSON, but a header-map entry with the same key is set later and replaces
            // it.
            httpURLConnection.setRequestProperty("Content-type", "application/json");

            // 设置请求头
            if (headers != null) {
                for (Map.Entry<String, Object> entry : headers.entrySet()) {
                    // Each value is sent as its toString(). A null value throws, and the failure
                    // is passed to the caller.
                    httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue().toString());
                }
            }

            //设置连接超时时间和读取超时时间
            httpURLConnection.setConnectTimeout(30000);
            // Both limits are 30000 ms, so connecting and each read wait at most 30 s before
            // failing with a timeout.
            httpURLConnection.setReadTimeout(30000);

            httpURLConnection.setDoInput(true);
            // Output must be enabled before getOutputStream is called, or writing the body fails.
            httpURLConnection.setDoOutput(true);

            //写入参数到请求中
            if (!TextUtils.isEmpty(params)) {
                // A null or empty params sends no body. PrintWriter without a charset uses the
                // platform default, which on Android is UTF-8.
                PrintWriter printWriter = new PrintWriter(httpURLConnection.getOutputStream());
                printWriter.write(params);
                printWriter.flush();
                printWriter.close();
            }
        } catch (Exception e) {
            // The trace is printed and the same exception is rethrown, so doPost still reports it
            // as a failure.
            e.printStackTrace();
            throw e;
        }
        return httpURLConnection;
    }
}
