/* Stand-in for AMap's servers (stubs/amap-server): the address of a location fix. The served location
 * jar takes the device's GPS fixes, but their address (adcode, city, district) comes from AMap's
 * servers, so offline a fix has none. This shadow hands the client's listener each successful fix
 * with the address AmapServer gives its point (the nearest district, and the name of a known place
 * within NEAR_PLACE metres), as the SDK does with a network. */
package amapserver;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    static final float NEAR_PLACE = 200;
    @RealObject
    private AMapLocationClient real;
    private final Map<AMapLocationListener, AMapLocationListener> served = new ConcurrentHashMap<>();

    @Implementation
    protected void setLocationListener(final AMapLocationListener listener) {
        AMapLocationListener withAddress = listener == null ? null : fix -> {
            if (fix != null && fix.getErrorCode() == 0 && (fix.getAdCode() == null || fix.getAdCode().isEmpty())) address(fix);
            listener.onLocationChanged(fix);
        };
        if (listener != null) served.put(listener, withAddress);
        reflector(Client.class, real).setLocationListener(withAddress);
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        AMapLocationListener withAddress = listener == null ? null : served.remove(listener);
        reflector(Client.class, real).unRegisterLocationListener(withAddress == null ? listener : withAddress);
    }

    private static void address(AMapLocation fix) {
        JsonObject d = AmapServer.district(fix.getLatitude(), fix.getLongitude());
        fix.setProvince(d.get("province").getAsString());
        fix.setCity(d.get("city").getAsString());
        fix.setCityCode(d.get("citycode").getAsString());
        fix.setAdCode(d.get("adcode").getAsString());
        fix.setDistrict(d.get("district").getAsString());
        fix.setAddress(AmapServer.address(d));
        List<PoiItem> near = AmapServer.near(fix.getLatitude(), fix.getLongitude(), NEAR_PLACE);
        if (!near.isEmpty()) fix.setPoiName(near.get(0).getTitle());
    }

    @ForType(AMapLocationClient.class)
    interface Client {
        @Direct
        void setLocationListener(AMapLocationListener listener);

        @Direct
        void unRegisterLocationListener(AMapLocationListener listener);
    }
}
