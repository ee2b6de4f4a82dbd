package com.pellatia.lanbedor.amap;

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
import java.util.Collections;
import java.util.List;

/**
 * Host set-up (test only): AMap's place search answers from AMap's servers, which can't be reached
 * here (the served jar then fails fast with 1804 and no result). This shadow stands at that network
 * boundary: the places the test knows are searched by keyword and answered as the SDK answers,
 * code 1000 on the main thread.
 */
@Implements(PoiSearch.class)
public class ShadowPoiSearch {
    static final List<PoiItem> PLACES = Collections.synchronizedList(new ArrayList<>());
    static final List<PoiSearch.Query> ASKED = Collections.synchronizedList(new ArrayList<>());

    private PoiSearch.Query query;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchPOIAsyn() {
        ASKED.add(query);
        final ArrayList<PoiItem> hits = new ArrayList<>();
        synchronized (PLACES) {
            for (PoiItem p : PLACES) {
                if (p.getTitle().contains(query.getQueryString()) && hits.size() < query.getPageSize()) hits.add(p);
            }
        }
        final PoiResult result = PoiResult.createPagedResult(query, null, new ArrayList<String>(),
                new ArrayList<SuggestionCity>(), query.getPageSize(), hits.isEmpty() ? 0 : 1, hits);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }

    static void reset() {
        PLACES.clear();
        ASKED.clear();
    }
}
