/*
 * Searches, in memory, the company list handed over as JSON by the company list screen, and
 * remembers up to ten recent search terms in shared preferences. onCreate loads the stored
 * history, decodes the company list and wires the edit box, history rows and result rows to
 * search. search saves the term, keeps companies whose name contains it, and swaps the history
 * view for the results. Choosing a result posts a "taxi_company" event, which the list screen also
 * receives and closes on, and then this screen finishes. No presenter is used.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.adapter.AccountTaxiCompanyAdapter;
import com.pellatia.lanbedor.account.adapter.AccountTaxiCompanySearchHistoryAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.respbean.AccountTaxiCompanyResp;
import com.pellatia.lanbedor.account.util.AccountUtils;
import com.pellatia.lanbedor.account.widget.AccountSearchTopLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountTaxiCompanySearchActivity extends BaseMvpActivity {

    @BindView(R2.id.search_edit)
    AccountSearchTopLayout searchEdit;


    @BindView(R2.id.history_search_recycler)
    RecyclerView historySearchRecycler;
    @BindView(R2.id.center_search_clear)
    TextView centerSearchClear;
    @BindView(R2.id.no_record)
    TextView noRecord;
    @BindView(R2.id.search_recycler)
    RecyclerView searchRecycler;
    @BindView(R2.id.empty_view)
    LinearLayout emptyView;
    @BindView(R2.id.search_top)
    LinearLayout searchTop;

    private AccountTaxiCompanyAdapter adapter;
    /**
     * Terms in newest-first order, stored as one comma-joined string under the
     * "taxi_company_search_history" key.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Companies decoded from the intent; vosList below holds the current matches and is reused on
     * every search.
     */
    private List<AccountTaxiCompanyResp> list;
    private List<AccountTaxiCompanyResp> vosList;
    private String history;
    private InputMethodManager imm;
    private AccountTaxiCompanySearchHistoryAdapter historyAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_service_center_search);
        ButterKnife.bind(this);

        searchEdit.getEditView().setHint("请输入出租车公司");

        getHistoryList();

        historyAdapter = new AccountTaxiCompanySearchHistoryAdapter(R.layout.adapter_taxicompany, new ArrayList<String>());
        historySearchRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historySearchRecycler.setAdapter(historyAdapter);
        historyAdapter.setNewData(historyList);

        // Either the no-record tip or the history list with its clear button is shown, depending
        // on stored history.
        if(historyList.isEmpty()){
            noRecord.setVisibility(View.VISIBLE);
            historySearchRecycler.setVisibility(View.GONE);
            centerSearchClear.setVisibility(View.GONE);
        }else {
            noRecord.setVisibility(View.GONE);
            historySearchRecycler.setVisibility(View.VISIBLE);
            centerSearchClear.setVisibility(View.VISIBLE);
        }


        // JSON built by the company list screen from its raw list, so it holds no index rows.
        String json = getIntent().getStringExtra("taxi_company_list");

        list = AccountUtils.getDataListBean(json, AccountTaxiCompanyResp.class);
        if (list == null || list.isEmpty()){
            finish();
        }

        vosList = new ArrayList<>();
        searchRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AccountTaxiCompanyAdapter(vosList);
        searchRecycler.setAdapter(adapter);


        //添加分割线
        RecyclerViewDivider.with(this)
                .color(ContextCompat.getColor(mActivity, R.color.color_ebebeb))
                .build()
                .addTo(searchRecycler);

        searchEdit.getEditView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus runs a search with the current text, so leaving an empty box shows
                // the hint toast.
                if (!hasFocus) {
                    String s = searchEdit.getEditView().getText().toString();
                    search(s);
                }
            }

        });

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history term searches for it, and search also writes it back into the
                // edit box.
                search(historyList.get(position));
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list screen's subscriber finishes on this same tag, so both screens close
                // after a pick.
                EventBus.getDefault().post(new AccountMessageEvent("taxi_company",(AccountTaxiCompanyResp)adapter.getData().get(position)));
                finish();
            }
        });
    }

    private void search(String s) {

        // Empty or null text only shows the hint toast; history and results stay untouched.
        if(TextUtils.isEmpty(s)){
            showToast("请输入出租车公司");
        }else {
            saveSearchText(s);
            if(historyList.isEmpty()){
                noRecord.setVisibility(View.VISIBLE);
            }else {
                noRecord.setVisibility(View.GONE);
            }
            vosList.clear();
            for(AccountTaxiCompanyResp resp:list){
                // Plain case-sensitive substring match; the term "Taxi" matches "City Taxi Co" but
                // not "city taxi co".
                if(resp.getCompanyName().contains(s)){
                    vosList.add(resp);
                }
            }
            adapter.setNewData(vosList);
            // The empty view appears only when no company matched; the history list is hidden in
            // both cases.
            emptyView.setVisibility(vosList.isEmpty() ? View.VISIBLE : View.GONE);
            historySearchRecycler.setVisibility(View.GONE);

            // Writing the term back keeps the box in step when the search came from a history tap.
            searchEdit.getEditView().setText(s);
        }
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    /**
     * One handler for the back button, the search button and the clear-history button, told apart
     * by view id.
     */
    @OnClick({R2.id.service_center_search_back, R2.id.center_search_btn, R2.id.center_search_clear})
    void onClick(View view) {
        if (view.getId() == R.id.service_center_search_back) {
            finish();
        }  else if (view.getId() == R.id.center_search_btn) {
            String s = searchEdit.getEditView().getText().toString();
            search(s);

        } else if (view.getId() == R.id.center_search_clear) {
            // Clears both the in-memory terms and the stored key, so the next load starts empty.
            historyList.clear();
            SharedPreferencesUtils.remove("taxi_company_search_history");
            noRecord.setVisibility(View.VISIBLE);
            historySearchRecycler.setVisibility(View.GONE);
            centerSearchClear.setVisibility(View.GONE);
        }

    }

    /**
     * Re-reads the stored string and rebuilds historyList as a new list before adding, so the
     * saved value always starts from what is stored.
     */
    public void saveSearchText(String text){

        // 获取搜索记录，记录之间以","分隔，最多保留10条
        history = SharedPreferencesUtils.getString("taxi_company_search_history");
        if (TextUtils.isEmpty(history)) {
            historyList=new ArrayList<>();
        }else {
            String[] split = history.split(",");
            historyList = new ArrayList<>(Arrays.asList(split));
        }

        // A repeated term leaves history and storage unchanged; it is not moved to the front.
        boolean contains = historyList.contains(text);
        if (!contains) {
            // Newest goes first; with ten stored terms an eleventh makes the size 11 and the
            // oldest, last entry is dropped.
            historyList.add(0,text);
            if(historyList.size()>10){
                historyList.remove(historyList.size()-1);
            }
            // Each term gets a trailing comma, and the last one is cut off when saving: ["b","a"]
            // becomes "b,a," and then "b,a". A term containing a comma reads back as several
            // entries.
            StringBuffer sb = new StringBuffer();
            for (String s : historyList) {
                s = s + ",";
                sb.append(s);
            }
            SharedPreferencesUtils.save("taxi_company_search_history",sb.substring(0, sb.length() - 1));
        }
    }

    public void getHistoryList() {
        // Clears and refills the same list object, so anything already holding historyList sees
        // the loaded terms.
        history = SharedPreferencesUtils.getString("taxi_company_search_history");
        historyList.clear();
        if (!TextUtils.isEmpty(history)) {
            String[] split = history.split(",");
            historyList.addAll(Arrays.asList(split));
        }
    }


}
