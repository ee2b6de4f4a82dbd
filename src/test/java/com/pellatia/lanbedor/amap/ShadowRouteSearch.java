package com.pellatia.lanbedor.amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Host set-up (test only): AMap's drive routes come from AMap's servers, which can't be reached
 * here (the served jar then answers 1804 at once). This shadow stands at that network boundary: a
 * route is answered along a road the test knows that starts and ends within 200 m of the asked
 * points (length and time worked out from its points), otherwise with no path.
 */
@Implements(RouteSearch.class)
public class ShadowRouteSearch {
    static final List<List<LatLonPoint>> ROADS = Collections.synchronizedList(new ArrayList<>());

    private RouteSearch.OnRouteSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        final DriveRouteResult result = new DriveRouteResult();
        result.setStartPos(from);
        result.setTargetPos(to);
        result.setDriveQuery(query);
        List<DrivePath> paths = new ArrayList<>();
        synchronized (ROADS) {
            for (List<LatLonPoint> road : ROADS) {
                if (metres(road.get(0), from) < 200 && metres(road.get(road.size() - 1), to) < 200) {
                    paths.add(path(road));
                }
            }
        }
        result.setPaths(paths);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDriveRouteSearched(result, 1000));
    }

    private static DrivePath path(List<LatLonPoint> road) {
        float length = 0;
        for (int i = 1; i < road.size(); i++) length += metres(road.get(i - 1), road.get(i));
        DriveStep step = new DriveStep();
        step.setPolyline(new ArrayList<>(road));
        step.setDistance(length);
        step.setDuration(length / 10);
        DrivePath path = new DrivePath();
        path.setSteps(Collections.singletonList(step));
        path.setDistance(length);
        path.setDuration((long) (length / 10));
        return path;
    }

    private static float metres(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
    }

    static void reset() {
        ROADS.clear();
    }
}
