package com.pellatia.library.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellatia.library.bean.DataBase;
import com.pellatia.library.http.AccessLayerHostNew;

import java.net.URL;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds gateway request bodies: JSON of DataBase(JSON of the request bean, url path).
 */
public class RetrofitUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new Gson();

    /**
     * url may be a full address (host + path, as AccessLayerHostNew.getUrl builds it) or a bare
     * path; the envelope carries the path. A null req sends null data.
     */
    public static RequestBody getBody(String url, Object req) {
        String data = req == null ? null : (req instanceof String ? (String) req : gson.toJson(req));
        DataBase dataBase = new DataBase(data, getPath(url));
        return getBody(gson.toJson(dataBase));
    }

    /**
     * A ready JSON text as the body.
     */
    public static RequestBody getBody(String json) {
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    private static String getPath(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        AccessLayerHostNew host = AccessLayerHostNew.getInstance();
        String[] bases = {host.getHttpUrl(), host.getHttpDefaultHost()};
        for (String base : bases) {
            if (!TextUtils.isEmpty(base) && url.startsWith(base) && url.length() > base.length()) {
                return url.substring(base.length());
            }
        }
        try {
            return new URL(url).getPath();
        } catch (Exception e) {
            return url;
        }
    }
}
