/*
 * Sends JSON POST requests over HTTPS in the background and delivers the parsed result through
 * ResponseCall. doPost queues the work on a shared thread pool. There, obtainConnection opens and
 * configures the connection and writes the body. doPost then reads a 200 response, parses it with
 * Gson into the requested class and passes it to doSuccess; any other status or any exception goes
 * to doFail. The connection is disconnected once each request ends.
 */
package com.demo.update_apk_library.net;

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
     * A cached pool shared by every doPost call; it starts threads as needed and reuses idle ones.
     */
    private static ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * service server http
     *
     * @param urlString
     * @param headers   请求头
     * @param params    请求参数
     * @param cls       解析类
     * @param callback
     * @param <T>
     */
    public static <T> void doPost(final Context context, final String urlString,
                                  final Map<String, Object> headers,
                                  final String params, final Class<T> cls,
                                  final HttpCallbackModelListener callback) {
        // doPost returns at once, and all network work and result delivery happen on a pool
        // thread.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(urlString);
                    conn = obtainConnection(url, params, headers);
                    int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        BufferedReader bf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        StringBuffer buffer = new StringBuffer();
                        String line = "";
                        // readLine drops line breaks, so a body such as "{\n"a":1\n}" is stored as
                        // "{"a":1}", which still parses as JSON.
                        while ((line = bf.readLine()) != null) {
                            buffer.append(line);
                        }
                        bf.close();
                        is.close();
                        // Gson maps the JSON onto cls, and malformed JSON throws, which the catch
                        // below turns into doFail.
                        new ResponseCall<T>(context, callback).doSuccess(new Gson().fromJson(buffer.toString(), cls));
                    } else {
                        // Any status other than 200, such as 404, becomes a failure with the
                        // message "response err code:404".
                        new ResponseCall<T>(context, callback).doFail(new NetworkErrorException("response err code:" + conn.getResponseCode()));
                    }
                } catch (Exception e) {
                    // Exceptions here include those rethrown by obtainConnection and a
                    // ClassCastException when the URL does not open an HTTPS connection.
                    if (callback != null) {
                        new ResponseCall<T>(context, callback).doFail(e);
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }


    /**
     * 获取连接对象 并且配置一些连接基本信息
     *
     * @param url
     * @param params  提交的参数
     * @param headers 需要添加到请求头部信息
     * @return
     * @throws IOException
     */
    private static HttpsURLConnection obtainConnection(URL url, String params, Map<String, Object> headers)
            throws IOException {
        HttpsURLConnection conn = null;
        try {
            conn = (HttpsURLConnection) url.openConnection();
            // The method must be set before getOutputStream below connects.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-type", "application/json");
            if (headers != null) {
                for (Map.Entry<String, Object> entry : headers.entrySet()) {
                    // Values are sent as their toString, and a key of "Content-type" in the map
                    // overrides the default set above.
                    conn.setRequestProperty(entry.getKey(), entry.getValue().toString());
                }
            }
            // Connecting and reading each time out after 30 s.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            // Output must be enabled, or getOutputStream below would throw.
            conn.setDoOutput(true);

            // Null or empty params send no body, and the connection is then opened by
            // getResponseCode in doPost.
            if (!TextUtils.isEmpty(params)) {
                // The body is encoded with the platform default charset.
                PrintWriter out = new PrintWriter(conn.getOutputStream());
                out.write(params);
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            // Any setup exception is logged, the connection is released and the exception is
            // passed on to the caller.
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            throw e;
        }
        return conn;
    }
}
