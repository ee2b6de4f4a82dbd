/* Stand-in for AMap's servers (stubs/amap-server): reverse geocoding. The served search jar asks
 * AMap's servers (offline: 1804, no address); this shadow answers at that network boundary from
 * AmapServer: the nearest district gives the address, the known places within the asked radius its
 * nearby places. Code 1000, on the main thread for getFromLocationAsyn. */
package amapserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GeocodeSearch.class)
public class ShadowGeocodeSearch {
    private GeocodeSearch.OnGeocodeSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        double lat = query.getPoint().getLatitude();
        double lon = query.getPoint().getLongitude();
        JsonObject d = AmapServer.district(lat, lon);
        RegeocodeAddress a = new RegeocodeAddress();
        a.setProvince(d.get("province").getAsString());
        a.setCity(d.get("city").getAsString());
        a.setCityCode(d.get("citycode").getAsString());
        a.setAdCode(d.get("adcode").getAsString());
        a.setDistrict(d.get("district").getAsString());
        a.setFormatAddress(AmapServer.address(d));
        a.setPois(AmapServer.near(lat, lon, query.getRadius()));
        return a;
    }

    @Implementation
    protected void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        new Handler(Looper.getMainLooper()).post(() -> listener.onRegeocodeSearched(result, 1000));
    }
}
