/* Stand-in for the driver gateway (the real server can't be had): the reply envelope. */
package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The reply the app reads as PicketEntity: {"code":int,"msg":String,"url":String,"data":String}.
 * data is a JSON string holding the reply object or array, or a plain value such as "1";
 * "" means no data. code > 0 is success.
 */
public final class Picket {
    static final Gson GSON = new Gson();

    public int code;
    public String msg;
    public String url;
    public String data;

    public Picket() {
    }

    public Picket(int code, String msg, String url, String data) {
        this.code = code;
        this.msg = msg;
        this.url = url;
        this.data = data;
    }

    /** Success; a String is sent as it is, anything else as its JSON, null as "". */
    public static Picket ok(Object data) {
        return new Picket(1, "成功", null, toData(data));
    }

    public static Picket fail(int code, String msg) {
        return new Picket(code, msg, null, "");
    }

    static String toData(Object data) {
        if (data == null) return "";
        if (data instanceof String) return (String) data;
        if (data instanceof JsonElement) return data.toString();
        return GSON.toJson(data);
    }

    public Picket withUrl(String url) {
        this.url = url;
        return this;
    }

    /** data parsed as JSON (null when empty or not JSON). */
    public JsonElement dataJson() {
        try {
            return data == null || data.isEmpty() ? null : com.google.gson.JsonParser.parseString(data);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public JsonObject dataObject() {
        JsonElement e = dataJson();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
