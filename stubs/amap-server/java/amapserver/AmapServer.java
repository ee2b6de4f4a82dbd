/* Stand-in for AMap's servers (location address, reverse geocoding, place search, drive routes), which
 * can't be reached here. It answers from stubs/amap-server/amap-data.json, read once per run, plus what
 * the run adds (addPlace, addRoad): the shadows in this package answer the served AMap jars' network
 * calls with it. */
package amapserver;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AmapServer {
    /** Within this distance of a road's points, a route's ends join that road. */
    static final float NEAR_ROAD = 200;
    /** Driving speed for a route's time, m/s. */
    static final float SPEED = 10;

    static final List<JsonObject> DISTRICTS = Collections.synchronizedList(new ArrayList<>());
    static final List<JsonObject> PLACES = Collections.synchronizedList(new ArrayList<>());
    static final List<List<LatLonPoint>> ROADS = Collections.synchronizedList(new ArrayList<>());

    static {
        File file = new File(System.getProperty("basedir", "."), "stubs/amap-server/amap-data.json");
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement d : data.getAsJsonArray("districts")) DISTRICTS.add(d.getAsJsonObject());
            for (JsonElement p : data.getAsJsonArray("places")) PLACES.add(p.getAsJsonObject());
            for (JsonElement r : data.getAsJsonArray("roads")) {
                List<LatLonPoint> road = new ArrayList<>();
                for (JsonElement pt : r.getAsJsonArray()) {
                    JsonArray a = pt.getAsJsonArray();
                    road.add(new LatLonPoint(a.get(0).getAsDouble(), a.get(1).getAsDouble()));
                }
                ROADS.add(road);
            }
        } catch (IOException e) {
            throw new IllegalStateException("no AMap server data at " + file, e);
        }
    }

    private AmapServer() {
    }

    /** Adds a place for the rest of the run (its district by adcode). */
    public static void addPlace(String id, String name, String address, String adcode, double lat, double lon) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("address", address);
        p.addProperty("adcode", adcode);
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        PLACES.add(p);
    }

    /** Adds a road for the rest of the run. */
    public static void addRoad(LatLonPoint... points) {
        ROADS.add(List.of(points));
    }

    /** The district whose centre is nearest. */
    static JsonObject district(double lat, double lon) {
        JsonObject best = null;
        synchronized (DISTRICTS) {
            for (JsonObject d : DISTRICTS) {
                if (best == null || metres(lat, lon, d) < metres(lat, lon, best)) best = d;
            }
        }
        return best;
    }

    /** A district's address as AMap writes it: province, city, district. */
    static String address(JsonObject d) {
        return d.get("province").getAsString() + d.get("city").getAsString() + d.get("district").getAsString();
    }

    static JsonObject districtByCode(String adcode) {
        synchronized (DISTRICTS) {
            for (JsonObject d : DISTRICTS) if (d.get("adcode").getAsString().equals(adcode)) return d;
        }
        return null;
    }

    /** Places whose name holds the keyword, in the city asked (by name, city code or city adcode; none = all). */
    static List<PoiItem> search(String keyword, String city) {
        List<PoiItem> hits = new ArrayList<>();
        synchronized (PLACES) {
            for (JsonObject p : PLACES) {
                JsonObject d = districtByCode(p.get("adcode").getAsString());
                if (p.get("name").getAsString().contains(keyword) && (city == null || city.isEmpty() || inCity(d, city))) hits.add(poi(p, d));
            }
        }
        return hits;
    }

    /** Places within the radius, nearest first, each with its distance. */
    static List<PoiItem> near(double lat, double lon, float radius) {
        List<PoiItem> hits = new ArrayList<>();
        synchronized (PLACES) {
            for (JsonObject p : PLACES) {
                float m = metres(lat, lon, p);
                if (m <= radius) {
                    PoiItem item = poi(p, districtByCode(p.get("adcode").getAsString()));
                    item.setDistance((int) m);
                    hits.add(item);
                }
            }
        }
        hits.sort((a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        return hits;
    }

    private static boolean inCity(JsonObject d, String city) {
        return d != null && (d.get("city").getAsString().startsWith(city.replace("市", "")) || city.equals(d.get("citycode").getAsString())
                || city.equals(d.get("adcode").getAsString().substring(0, 4) + "00"));
    }

    private static PoiItem poi(JsonObject p, JsonObject d) {
        PoiItem item = new PoiItem(p.get("id").getAsString(), new LatLonPoint(p.get("lat").getAsDouble(), p.get("lon").getAsDouble()),
                p.get("name").getAsString(), p.get("address").getAsString());
        item.setAdCode(p.get("adcode").getAsString());
        if (d != null) {
            item.setAdName(d.get("district").getAsString());
            item.setCityName(d.get("city").getAsString());
            item.setCityCode(d.get("citycode").getAsString());
        }
        return item;
    }

    /**
     * A drive route: along the first known road that passes within NEAR_ROAD of both ends (from its
     * point nearest the start to its point nearest the end), else the straight line.
     */
    static List<LatLonPoint> route(LatLonPoint from, LatLonPoint to) {
        List<LatLonPoint> path = new ArrayList<>();
        path.add(from);
        synchronized (ROADS) {
            for (List<LatLonPoint> road : ROADS) {
                int i = nearest(road, from);
                int j = nearest(road, to);
                if (i != j && metres(road.get(i), from) < NEAR_ROAD && metres(road.get(j), to) < NEAR_ROAD) {
                    for (int k = i; k != j; k += i < j ? 1 : -1) path.add(road.get(k));
                    path.add(road.get(j));
                    break;
                }
            }
        }
        path.add(to);
        return path;
    }

    /** A line's length in metres. */
    static float length(List<LatLonPoint> line) {
        float m = 0;
        for (int i = 1; i < line.size(); i++) m += metres(line.get(i - 1), line.get(i));
        return m;
    }

    private static int nearest(List<LatLonPoint> road, LatLonPoint p) {
        int best = 0;
        for (int i = 1; i < road.size(); i++) if (metres(road.get(i), p) < metres(road.get(best), p)) best = i;
        return best;
    }

    private static float metres(double lat, double lon, JsonObject at) {
        return AMapUtils.calculateLineDistance(new LatLng(lat, lon), new LatLng(at.get("lat").getAsDouble(), at.get("lon").getAsDouble()));
    }

    static float metres(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
