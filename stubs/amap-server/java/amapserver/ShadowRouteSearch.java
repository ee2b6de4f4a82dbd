/* Stand-in for AMap's servers (stubs/amap-server): drive routes. The served search jar asks AMap's
 * servers (offline it answers 1804 at once); this shadow answers at that network boundary with
 * AmapServer's route between the asked points (along a known road where one fits, else the straight
 * line), its length and time worked out from its points: code 1000, on the main thread for the
 * asynchronous call. */
package amapserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

@Implements(RouteSearch.class)
public class ShadowRouteSearch {
    private RouteSearch.OnRouteSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected DriveRouteResult calculateDriveRoute(RouteSearch.DriveRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        DriveRouteResult result = new DriveRouteResult();
        result.setStartPos(from);
        result.setTargetPos(to);
        result.setDriveQuery(query);
        result.setPaths(Collections.singletonList(path(AmapServer.route(from, to))));
        return result;
    }

    @Implementation
    protected void calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery query) {
        final DriveRouteResult result = calculateDriveRoute(query);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDriveRouteSearched(result, 1000));
    }

    private static DrivePath path(List<LatLonPoint> line) {
        float length = AmapServer.length(line);
        DriveStep step = new DriveStep();
        step.setPolyline(new ArrayList<>(line));
        step.setDistance(length);
        step.setDuration(length / AmapServer.SPEED);
        DrivePath path = new DrivePath();
        path.setSteps(Collections.singletonList(step));
        path.setDistance(length);
        path.setDuration((long) (length / AmapServer.SPEED));
        return path;
    }
}
