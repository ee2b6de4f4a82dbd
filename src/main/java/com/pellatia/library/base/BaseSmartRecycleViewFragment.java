/*
 * Fragment showing a RecyclerView inside a SmartRefreshLayout with pull-to-refresh and load-more,
 * plus a NetworkLayout for no-network and empty tips. initWidget looks up the views from a fixed
 * layout, takes the adapter and layout manager from subclass hooks, and installs the refresh
 * listener. When offline, the listener only stops the refresh animation, and a pull-to-refresh
 * also shows the network tip. When online, it sets isRefreshing and calls loadRefreshData or
 * loadMoreData. Subclasses then call loadRefreshFinish, finishLoadMoreWithNoMoreData,
 * setEmptyLayout or dismissTip, which post their UI changes instead of running them directly.
 */
package com.pellatia.library.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.R;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.RecyclerViewNoBugLinearLayoutManager;

public abstract class BaseSmartRecycleViewFragment<P extends BaseMvpPresenter>
        extends BaseMvpFragment<P> {

    /**
     * These view fields are null until initWidget fills them from the layout.
     */
    SmartRefreshLayout mSmartRefreshLayout;
    NetworkLayout mNetWorkLayout;
    ClassicsHeader mClassicsHeadler;
    ClassicsFooter mClassicsFooter;
    protected RecyclerView.Adapter mAdapter = null;
    RecyclerView mRecyclerView;
    /**
     * True for pull-to-refresh, auto refresh and reRequestData; false for load-more. It lets
     * subclasses tell the two apart in their load callbacks.
     */
    protected boolean isRefreshing;

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setmRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    protected int getLayoutId() {
        // initWidget requires this layout to contain refreshLayout, layout_no_data and
        // recyclerView, and it dereferences all three.
        return R.layout.fragment_base_smart_recycleview;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mSmartRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        mNetWorkLayout = (NetworkLayout) root.findViewById(R.id.layout_no_data);
        mClassicsHeadler = (ClassicsHeader) root.findViewById(R.id.classicsHeader);
        mClassicsFooter = (ClassicsFooter) root.findViewById(R.id.classicsFooter);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        // getRecyclerAdapter is called once here; null leaves the list without an adapter, but the
        // layout manager is still set.
        mAdapter = getRecyclerAdapter();
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
        mRecyclerView.setLayoutManager(getLayoutManager());

        // Both enable hooks are read only once, here.
        mSmartRefreshLayout.setEnableRefresh(isHeaderRefresh());
        mSmartRefreshLayout.setEnableLoadMore(isLoadMoreRefresh());
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When offline, load-more only stops the footer without showing a tip, while
                // refresh below also shows the network tip.
                if (NetWorkUtils.networkDisable(mContext)) {
                    loadRefreshFinish();

                } else {
                    isRefreshing = false;
                    loadMoreData();

                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetWorkUtils.networkDisable(mContext)) {
                    loadRefreshFinish();
                    showNetworkTip();

                } else {
                    isRefreshing = true;
                    loadRefreshData();
                }
            }
        });

        // 无网络监听
        mNetWorkLayout.init(mContext);
        mNetWorkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                reRequestData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    protected boolean isHeaderRefresh() {
        return true;
    }

    protected boolean isLoadMoreRefresh() {
        return true;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new RecyclerViewNoBugLinearLayoutManager(getActivity());
    }

    public void refreshAutoData() {
        // The flag is set at once; the refresh itself is posted so that it runs after the view has
        // been laid out.
        isRefreshing = true;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSmartRefreshLayout.autoRefresh();
                }
            });
        }
    }

    public void refreshAutoLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSmartRefreshLayout.autoLoadMore();
                }
            });
        }
    }

    /**
     * Skips the network check and calls loadRefreshData directly; the reconnect button in the
     * network layout uses it.
     */
    public void reRequestData() {
        isRefreshing = true;
        loadRefreshData();
    }


    /** 加载成功后，成功失败适用 */
    public void loadRefreshFinish() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Both finish calls run, so one method ends either gesture.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            });
        }
    }

    public void setEmptyLayout(final String tips, final int resId){
        if (mNetWorkLayout != null) {
            // Posted through baseHandler from BaseFragment, which exists only between onCreate and
            // onDestroy.
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    mNetWorkLayout.showOtherTip(tips, resId);
                }
            });
        }
    }

    public void showNetworkTip() {
        if (mNetWorkLayout != null) {
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    mNetWorkLayout.showNetworkTip();
                }
            });
        }
    }

    public void dismissTip() {
        if (mNetWorkLayout != null) {
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    mNetWorkLayout.dismissTip();
                }
            });
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Marks the footer as having no more data to load.
                    mSmartRefreshLayout.setNoMoreData(true);
                }
            });
        }
    }

    /**
     *  业务实现
     */
    protected abstract RecyclerView.Adapter getRecyclerAdapter();

    /**
     *  上拉刷新，获取更多数据
     */
    public abstract void loadMoreData();

    /**
     * 下拉刷新，重新获取数据
     */
    public abstract void loadRefreshData();

}
