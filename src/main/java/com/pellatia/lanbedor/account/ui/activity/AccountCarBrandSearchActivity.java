/*
 * Lets the user search a car brand list that arrives as the "car_brand_list" intent extra, parsed
 * by AccountUtils.getDataListBean. A single RecyclerView switches between two adapters: the
 * presenter reports saved search terms through refreHistoryView and matches through
 * refreResultView, and each method re-attaches its own adapter. A search runs on the search
 * button, when the input loses focus, or when a history entry is tapped. Tapping a result posts an
 * AccountMessageEvent on the default EventBus and closes the screen. Back from results returns to
 * history, and back from history closes the screen.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.adapter.AccountCarBrandSearchHistoryAdapter;
import com.pellatia.lanbedor.account.adapter.AccountCarBrandSearchResultAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.dirverenum.AccountSearchType;
import com.pellatia.lanbedor.account.presenter.AccountCarBrandSearchPresenter;
import com.pellatia.lanbedor.account.util.AccountUtils;
import com.pellatia.lanbedor.account.view.AccountCarBrandSearchView;
import com.pellatia.lanbedor.account.widget.AccountSearchTopLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountCarBrandSearchActivity extends BaseMvpActivity<AccountCarBrandSearchPresenter> implements AccountCarBrandSearchView {

    @BindView(R2.id.carbrand_search_edit)
    AccountSearchTopLayout searchEdit;
    @BindView(R2.id.carbrand_search_recycler)
    RecyclerView recycler;
    @BindView(R2.id.carbrand_search_clear)
    TextView clearHistory;
    @BindView(R2.id.carbrand_search_emptyview)
    LinearLayout emptyView;
    @BindView(R2.id.carbrand_search_top)
    LinearLayout searchTop;
    @BindView(R2.id.no_record)
    TextView noRecord;
    private List<AccountCarBrandResp> carBrandList;
    private AccountCarBrandSearchResultAdapter resultAdapter;
    private AccountCarBrandSearchHistoryAdapter historyAdapter;
    /**
     * Chosen from the "search_type" extra; it decides which event key a picked result is posted
     * under.
     */
    private AccountSearchType searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_car_brand_search);
        ButterKnife.bind(this);

        // finish() only asks for the activity to close, so the setup below still runs when the
        // list is null or empty.
        String carBrandStr = getIntent().getStringExtra("car_brand_list");
        carBrandList = AccountUtils.getDataListBean(carBrandStr, AccountCarBrandResp.class);
        if (null == carBrandList || carBrandList.isEmpty()) {
            finish();
        }
        // A missing extra defaults to 1 before AccountSearchType.valueof maps it.
        searchType = AccountSearchType.valueof(getIntent().getIntExtra("search_type", 1));
        recycler.setLayoutManager(new LinearLayoutManager(this));

        // The stored history comes back through refreHistoryView, so the history adapter is the
        // first one attached.
        mPresenter.getHistoryList(this);
        // Searching starts when the input loses focus
        searchEdit.getEditView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    search();
                }
            }
        });
    }

    @Override
    public void refreHistoryView(List<String> list) {
        noRecord.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(View.GONE);
        clearHistory.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        if (historyAdapter == null) {
            historyAdapter = new AccountCarBrandSearchHistoryAdapter(R.layout.adapter_carbrand_search_history, list);
            recycler.setAdapter(historyAdapter);
        } else {
            recycler.setAdapter(historyAdapter);
            historyAdapter.setNewData(list);
        }
        historyAdapter.openLoadAnimation(3);
        // The listener is set again on each call, so positions index the list from the latest
        // call. A tap searches that term and also puts it in the input box.
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.getCarBrandSearchModle(carBrandList, list.get(position));
                searchEdit.getEditView().setText(list.get(position));
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (recycler.getAdapter() instanceof AccountCarBrandSearchResultAdapter) {
            initBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shared by the back key and the on-screen back view. History closes the screen, and results
     * reload the history. When no adapter is attached yet, nothing happens.
     */
    private void initBack() {
        if (recycler.getAdapter() instanceof AccountCarBrandSearchHistoryAdapter) {
            finish();
        } else if (recycler.getAdapter() instanceof AccountCarBrandSearchResultAdapter) {
            mPresenter.getHistoryList(this);
        }
    }

    @Override
    public void refreResultView(List<AccountCarBrandResp.CarBrandModel> list) {
        noRecord.setVisibility(View.GONE);
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        clearHistory.setVisibility(View.GONE);
        if (resultAdapter == null) {
            resultAdapter = new AccountCarBrandSearchResultAdapter(R.layout.adapter_carbrand_search_result, list);
            recycler.setAdapter(resultAdapter);
        } else {
            recycler.setAdapter(resultAdapter);
            resultAdapter.setNewData(list);
        }
        resultAdapter.openLoadAnimation(3);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccountMessageEvent event;
                // SERVICE_CENTER and TAXI_COMPANY post under their own keys. Any other type posts
                // under "car_brand_modle" and also carries the brand id as the event code. The
                // screen closes after posting.
                if (searchType == AccountSearchType.SERVICE_CENTER) {
                    event = new AccountMessageEvent("service_center_station", list.get(position));
                } else if (searchType == AccountSearchType.TAXI_COMPANY) {
                    event = new AccountMessageEvent("taxi_company", list.get(position));
                } else {
                    event = new AccountMessageEvent("car_brand_modle", list.get(position));
                    event.setCode(list.get(position).getBrandId());
                }
                EventBus.getDefault().post(event);
                AccountCarBrandSearchActivity.this.finish();
            }
        });
    }

    @Override
    protected AccountCarBrandSearchPresenter createPresenter() {
        return new AccountCarBrandSearchPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    /**
     * The clear action deletes the "car_brand_search_history" preference and switches the view to
     * the "no record" state. The tapped view is clearHistory itself.
     */
    @OnClick({R2.id.carbrand_search_back, R2.id.carbrand_search_clear, R2.id.carbrand_search_btn})
    void onClick(View view) {
        if (view.getId() == R.id.carbrand_search_btn) {
            search();
        } else if (view.getId() == R.id.carbrand_search_clear) {
            SharedPreferencesUtils.remove("car_brand_search_history");
            view.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            clearHistory.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
            if (historyAdapter != null) {
                historyAdapter.setNewData(null);
            }
        } else if (view.getId() == R.id.carbrand_search_back) {
            initBack();
        }
    }

    /**
     * A blank input only shows a toast saying the input is incorrect. Otherwise the term is saved
     * to history before the full brand list and the term go to the presenter, which answers
     * through refreResultView.
     */
    private void search() {
        if (TextUtils.isEmpty(searchEdit.getEditText())) {
            showToast("您的输入不正确");
        } else {
            mPresenter.saveSearchText(this, searchEdit.getEditText());
            mPresenter.getCarBrandSearchModle(carBrandList, searchEdit.getEditText());
        }
    }
}
