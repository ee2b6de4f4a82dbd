package com.pellatia.lanbedor.amap.utils;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.pellatia.lanbedor.amap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route of a route search on the map: the line (one colour, or coloured by the
 * traffic state of each stretch), a marker at the start of each step and a marker at each
 * through point. Start and end markers are left to the caller, which places its own.
 */
public class DrivingRouteOverlay {

    private static final int COLOR_DEFAULT = Color.parseColor("#537EDC");
    private static final int COLOR_SMOOTH = Color.parseColor("#2DB84F");
    private static final int COLOR_SLOW = Color.parseColor("#FFC600");
    private static final int COLOR_JAM = Color.parseColor("#E8323C");
    private static final int COLOR_HEAVY_JAM = Color.parseColor("#990033");

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPointList;

    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;
    private float routeWidth = 25f;

    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> stepMarkers = new ArrayList<>();
    private final List<Marker> throughMarkers = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        this(context, aMap, path, start, end, null);
    }

    /**
     * @param throughPointList through points of the search, or null
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        this.mContext = context;
        this.mAMap = aMap;
        this.drivePath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
    }

    /**
     * Shows or hides the step markers, also those already drawn.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stepMarkers) {
            marker.setVisible(visible);
        }
    }

    /**
     * True colours the line by traffic (smooth, slow, jam, heavy jam); takes effect on addToMap.
     */
    public void setIsColorfulline(boolean colorfulline) {
        this.isColorfulline = colorfulline;
    }

    /**
     * Line width in pixels; takes effect on addToMap.
     */
    public void setRouteWidth(float width) {
        this.routeWidth = width;
    }

    public void addToMap() {
        if (mAMap == null || drivePath == null || drivePath.getSteps() == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        List<TMC> tmcs = new ArrayList<>();
        if (startPoint != null) {
            points.add(startPoint);
        }
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLng> stepPoints = AMapUtil.convertArrList(step.getPolyline());
            if (!stepPoints.isEmpty()) {
                addStepMarker(step, stepPoints.get(0));
            }
            points.addAll(stepPoints);
            if (step.getTMCs() != null) {
                tmcs.addAll(step.getTMCs());
            }
        }
        if (endPoint != null) {
            points.add(endPoint);
        }
        if (isColorfulline && !tmcs.isEmpty()) {
            addColorfulLine(tmcs);
        } else {
            polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points)
                    .width(routeWidth).color(COLOR_DEFAULT)));
        }
        addThroughMarkers();
    }

    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        for (Marker marker : stepMarkers) {
            marker.remove();
        }
        stepMarkers.clear();
        for (Marker marker : throughMarkers) {
            marker.remove();
        }
        throughMarkers.clear();
    }

    /**
     * One line through start, every traffic stretch and end; each point carries the colour of
     * the stretch it belongs to (start takes the first stretch's, end the last one's).
     */
    private void addColorfulLine(List<TMC> tmcs) {
        List<LatLng> points = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (startPoint != null) {
            points.add(startPoint);
            colors.add(getTrafficColor(tmcs.get(0).getStatus()));
        }
        int color = COLOR_DEFAULT;
        for (TMC tmc : tmcs) {
            color = getTrafficColor(tmc.getStatus());
            for (LatLng latLng : AMapUtil.convertArrList(tmc.getPolyline())) {
                points.add(latLng);
                colors.add(color);
            }
        }
        if (endPoint != null) {
            points.add(endPoint);
            colors.add(color);
        }
        polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points)
                .width(routeWidth).colorValues(colors)));
    }

    private void addStepMarker(DriveStep step, LatLng position) {
        Marker marker = mAMap.addMarker(new MarkerOptions()
                .position(position)
                .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                .snippet(step.getInstruction())
                .visible(nodeIconVisible)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_node)));
        if (marker != null) {
            stepMarkers.add(marker);
        }
    }

    private void addThroughMarkers() {
        if (throughPointList == null) {
            return;
        }
        for (LatLonPoint point : throughPointList) {
            if (point == null) {
                continue;
            }
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(point))
                    .title("途经点")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_through)));
            if (marker != null) {
                throughMarkers.add(marker);
            }
        }
    }

    /**
     * Traffic state text of the route search to a line colour; unknown states get the default.
     */
    private int getTrafficColor(String status) {
        if (status == null) {
            return COLOR_DEFAULT;
        }
        switch (status) {
            case "畅通":
                return COLOR_SMOOTH;
            case "缓行":
                return COLOR_SLOW;
            case "拥堵":
                return COLOR_JAM;
            case "严重拥堵":
                return COLOR_HEAVY_JAM;
            default:
                return COLOR_DEFAULT;
        }
    }
}
