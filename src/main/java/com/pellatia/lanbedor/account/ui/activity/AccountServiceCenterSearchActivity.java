/*
 * Filters a flat list of stations, built from service centres passed in the intent as JSON, and
 * returns the chosen station to subscribers over the default EventBus. onCreate parses the extra,
 * copies each centre's name onto its stations and points the adapter at the results list. search
 * refills that same list when the search button is pressed. A click on a row posts the station at
 * that position and finishes. If no centres can be parsed, the screen finishes at once.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.adapter.AccountServiceCenterSearchAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;
import com.pellatia.lanbedor.account.util.AccountUtils;
import com.pellatia.lanbedor.account.widget.AccountSearchTopLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Searches the stations of the service centres passed as JSON ("service_center_list") by station
 * or centre name. A picked station is posted as "service_center_station", which also closes the
 * service centre list.
 */
public class AccountServiceCenterSearchActivity extends BaseMvpActivity {

    private AccountSearchTopLayout searchEdit;
    private View emptyView;
    /**
     * All stations of all centres, in input order; filled once in onCreate and only read after
     * that.
     */
    private List<AccountServiceCenterResp.DriverStationVos> stations = new ArrayList<>();
    /**
     * The adapter holds this list, and search changes it in place, so a clicked position always
     * indexes the rows that are on screen.
     */
    private final List<AccountServiceCenterResp.DriverStationVos> results = new ArrayList<>();
    private AccountServiceCenterSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_service_center_search);
        searchEdit = findViewById(R.id.service_center_search_edit);
        emptyView = findViewById(R.id.service_center_search_emptyview);
        // No search history here.
        findViewById(R.id.history_center_search_recycler).setVisibility(View.GONE);
        findViewById(R.id.center_search_clear).setVisibility(View.GONE);
        findViewById(R.id.no_record).setVisibility(View.GONE);
        searchEdit.getEditView().setHint("请输入服务站名称");

        List<AccountServiceCenterResp> centers = AccountUtils.getDataListBean(getIntent().getStringExtra("service_center_list"), AccountServiceCenterResp.class);
        // With nothing to search, the screen leaves before any view or listener is wired, so
        // search can never run without an adapter.
        if (centers == null || centers.isEmpty()) {
            finish();
            return;
        }
        // Each station remembers its centre's name for the result rows.
        for (AccountServiceCenterResp center : centers) {
            // A centre without a station list adds nothing instead of throwing.
            if (center.getDriverStationVos() == null) continue;
            for (AccountServiceCenterResp.DriverStationVos station : center.getDriverStationVos()) {
                // Copying the name onto the station lets search match on the centre name without a
                // link back to the centre object.
                station.setServiceCenterName(center.getServiceCenterName());
                stations.add(station);
            }
        }

        RecyclerView recycler = findViewById(R.id.service_center_search_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AccountServiceCenterSearchAdapter(R.layout.adapter_service_center_search, results);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // position indexes results, which is the list the adapter shows after the last
                // setNewData.
                EventBus.getDefault().post(new AccountMessageEvent("service_center_station", results.get(position)));
                finish();
            }
        });

        findViewById(R.id.service_center_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.center_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty.
                search(searchEdit.getEditView().getText().toString().trim());
            }
        });
    }

    /**
     * Case-sensitive substring match on station or centre name; empty input only shows a toast.
     */
    private void search(String s) {
        if (TextUtils.isEmpty(s)) {
            showToast("请输入服务站名称");
            return;
        }
        // Each search starts from an empty list; earlier matches never carry over.
        results.clear();
        for (AccountServiceCenterResp.DriverStationVos station : stations) {
            // Example: typing "North" matches a station named "Depot 3" when its centre is called
            // "North Centre", even though the station name alone does not contain it.
            if ((station.getStationName() != null && station.getStationName().contains(s))
                    || (station.getServiceCenterName() != null && station.getServiceCenterName().contains(s))) {
                results.add(station);
            }
        }
        // setNewData receives the same list instance the adapter already holds, which refreshes
        // the rows.
        adapter.setNewData(results);
        // No matches shows the empty view; any match hides it again.
        emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // No presenter: this screen makes no network calls and only filters the data from the
        // intent.
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        // No shared top bar; the layout has its own back button, which is wired in onCreate.
        return null;
    }
}
