/*
 * Shows a pull-to-refresh list of tutorial items for one type (0 tutorials, 1 novice) read from
 * the fragment arguments. initData reads the type and asks the presenter for the list. The
 * presenter answers through callBackTutorialsList, which ends the refresh and merges the items
 * into mDatas, the same list the adapter displays. A child-view click on a row opens a web page
 * for that item's URL. Load-more paging is turned off.
 */
package com.pellatia.lanbedor.order.ui.fragment.improve;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseSmartRecycleViewFragment;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.adapter.TutorialsListAdapter;
import com.pellatia.lanbedor.order.bean.TutorialsItemInfo;
import com.pellatia.lanbedor.order.contract.TutorialsListContract;
import com.pellatia.lanbedor.order.presenter.TutorialsListPresenter;

import java.util.ArrayList;
import java.util.List;

public class TutorialsListFragment extends BaseSmartRecycleViewFragment<TutorialsListPresenter>
        implements TutorialsListContract.ITutorialsListView {

    /**
     * 教程
     */
    public static final int TEACHER_TYPE_TUTORIALS = 0;

    /**
     * 带新
     */
    public static final int TEACHER_TYPE_NOVICE = 1;

    private TutorialsListAdapter mTutorialsAdapter;

    /**
     * The adapter is built on this same list instance, and setListData changes it in place.
     */
    private List<TutorialsItemInfo> mDatas = new ArrayList<>();
    /**
     * 参数 0 教程  1 带新
     */
    private int type = TEACHER_TYPE_TUTORIALS;


    /**
     * The args should hold an int "type". If the key is missing, getInt returns 0, which is the
     * tutorials type.
     */
    public static TutorialsListFragment newInstance(Bundle args) {
        TutorialsListFragment tutorialsFragment = new TutorialsListFragment();
        tutorialsFragment.setArguments(args);
        return tutorialsFragment;
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        mTutorialsAdapter = new TutorialsListAdapter(mDatas);

        mTutorialsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDatas directly, which works because the adapter was built
                // on that same list.
                TutorialsItemInfo tutorialsItemInfo = mDatas.get(position);
                if(tutorialsItemInfo != null){
                    String title = tutorialsItemInfo.getItemName();
                    String url = tutorialsItemInfo.getItemUrl();
                    // Rows with a null or empty URL do nothing when clicked. The title is passed
                    // on even if it is null.
                    if(!TextUtils.isEmpty(url)){
                        ActivityUtil.create(getActivity())
                                .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                                .put("url", url)
                                .put("isShowBack", false)
                                .put("isShowClose", false)
                                .put("title", title)
                                .startClass();
                    }

                }

            }
        });

        return mTutorialsAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        // Runs after type is read, so the first request uses the type from the arguments.
        loadRefreshData();

    }

    @Override
    protected boolean isHeaderRefresh() {
        return true;
    }

    @Override
    public void loadRefreshData() {
        // If there is no presenter, no request is made and no callback arrives.
        if (mPresenter != null) {
            mPresenter.requestGetTutorialList(mContext, type);
        }
    }

    /**
     * Left empty because isLoadMoreRefresh returns false.
     */
    @Override
    public void loadMoreData() {
    }

    @Override
    protected boolean isLoadMoreRefresh() {
        return false;
    }

    @Override
    protected TutorialsListPresenter createPresener() {
        return new TutorialsListPresenter();
    }

    @Override
    public void callBackTutorialsList(List<TutorialsItemInfo> tutorialsItemInfoList) {
        // Stops the header refresh before the result is applied.
        loadRefreshFinish();
        setListData(tutorialsItemInfoList);

    }

    private void setListData(List<TutorialsItemInfo>listData) {
        dismissTip();
        boolean noData = listData == null || listData.size() == 0;
        // During a refresh the old rows are cleared first, so an empty refresh result leaves no
        // rows and shows the empty layout.
        if(isRefreshing)mDatas.clear();
        if(!noData){
            mDatas.addAll(listData);
            mTutorialsAdapter.setNewData(mDatas);
        }else{
            // Example: an empty result outside a refresh, with 5 rows already shown, keeps those
            // rows and marks that there is no more data.
            if(mDatas.size() > 0){
                finishLoadMoreWithNoMoreData();
            }else{
                String title = mContext.getString(R.string.order_my_tutorial_title);
                // The empty text is "暂无" followed by the tutorial title. Type 1 uses the teacher
                // title instead, and any other value falls back to the tutorial title.
                if(type == TEACHER_TYPE_NOVICE){
                    title = mContext.getString(R.string.order_my_teacher_title);
                }
                setEmptyLayout("暂无"+title, R.mipmap.pic_income);
                mTutorialsAdapter.setNewData(mDatas);
            }
        }

    }
}
