/* Stand-in for AMap's servers (stubs/amap-server): place search. The served search jar asks AMap's
 * servers (offline it fails fast with 1804 and no result); this shadow answers at that network
 * boundary from AmapServer's places, by keyword and city, as the SDK answers: code 1000, on the main
 * thread for searchPOIAsyn. */
package amapserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(PoiSearch.class)
public class ShadowPoiSearch {
    private PoiSearch.Query query;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected PoiSearch.Query getQuery() {
        return query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected PoiResult searchPOI() {
        List<PoiItem> found = AmapServer.search(query.getQueryString(), query.getCity());
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(0, Math.min(found.size(), query.getPageSize())));
        return PoiResult.createPagedResult(query, null, new ArrayList<String>(), new ArrayList<SuggestionCity>(),
                query.getPageSize(), page.isEmpty() ? 0 : 1, page);
    }

    @Implementation
    protected void searchPOIAsyn() {
        final PoiResult result = searchPOI();
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }
}
