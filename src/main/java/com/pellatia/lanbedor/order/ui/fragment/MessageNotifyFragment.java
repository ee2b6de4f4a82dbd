/*
 * Shows a paged, pull-to-refresh list of notices and tracks which ones the user has read. The
 * presenter fetches pages built by getMessageNotifyReq from the shared pager and MessageCount
 * fields. Results come back through onMessageListSuccess for a first page and
 * onMessageMoreListSuccess for later pages. Read items are stored as a list in SharedPreferences
 * under READ_ING_ARR, and readingHandler flags matching items before the adapter shows them.
 * handlerRead keeps the newest effective time under RECORD and drives the IOnMessageUpdate
 * listener's unread marker. EventBus refresh events reload page 1; registration in onCreateView is
 * undone in onDestroyView.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.MessageListAdapter;
import com.pellatia.lanbedor.order.bean.MessageItem;
import com.pellatia.lanbedor.order.bean.http.MessageNotifyReq;
import com.pellatia.lanbedor.order.presenter.OrderMessagePresenter;
import com.pellatia.lanbedor.order.ui.activity.MessageDetailsActivity;
import com.pellatia.lanbedor.order.view.MessageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息通知 - 系统通知
 */

public class MessageNotifyFragment extends OrderBaseFragment<OrderMessagePresenter> implements MessageView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * 1-based page index sent with each request; it is reset to 1 on refresh and incremented
     * before each load-more request.
     */
    protected int pager = 1;
    /**
     * Page size. A returned page shorter than this ends load-more: for example, 7 items with size
     * 10 calls loadMoreEnd.
     */
    protected int MessageCount = 10;
    @BindView(R2.id.balance_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.layout_no_data)
    NetworkLayout layoutNoData;
    @BindView(R2.id.rv_message_list)
    RecyclerView mMessageList;
    @BindView(R2.id.txt_unread)
    TextView txt_unread;
    Unbinder unbinder;
    private MessageListAdapter messageListAdapter;
    /**
     * Overwritten in initView with the request's notice type, which is the value passed to the
     * IOnMessageUpdate callbacks.
     */
    private int noticeType = 1; //消息类型
    private IOnMessageUpdate OnMessageUpdate;
    /**
     * SharedPreferences key for the newest effective time seen, formed as the id tag plus "ID".
     */
    protected String RECORD; //存储最新消息
    /**
     * SharedPreferences key for the stored list of read items; a subclass gets its own list by
     * overriding getSetIdTag.
     */
    protected String READ_ING_ARR;
    private String TAG = MessageNotifyFragment.class.getSimpleName();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_notify_fragment, container, false);
        // Views must be bound before initView touches refreshLayout, txt_unread and the list.
        unbinder = ButterKnife.bind(this, view);
        // Unregistered in onDestroyView, so events reach this fragment only while its view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
    }

    public void initView() {
        // Keys are set first because readingHandler and saveMessageId read them on every later
        // load and click.
        READ_ING_ARR = getSetIdTag();
        RECORD = getSetIdTag() + "ID";
        noticeType = getNoticeType();
        // The mark-all-read button shows only when the key is still this class's own tag, that is,
        // when getSetIdTag is not overridden.
        txt_unread.setVisibility(READ_ING_ARR.equals(TAG) ? View.VISIBLE : View.GONE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.orange));
        // The spinner shows from the start and is stopped by the success, load-more-end or failure
        // callbacks.
        refreshLayout.setRefreshing(true);
        layoutNoData.init(getContext());
        // First-page request; false marks it as not a load-more request, and true asks for the
        // adapter data to be replaced.
        mPresenter.getMessageNotifyList(getContext(), getMessageNotifyReq(), false, true);
        layoutNoData.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.setRefreshing(true);
                mPresenter.getMessageNotifyList(getContext(), getMessageNotifyReq(), false, true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMessageList.setLayoutManager(layoutManager);
        messageListAdapter = new MessageListAdapter(new ArrayList<MessageItem>());
        mMessageList.setAdapter(messageListAdapter);
        messageListAdapter.setEnableLoadMore(true);
        messageListAdapter.setOnLoadMoreListener(this, mMessageList);
        messageListAdapter.setOnItemClickListener(this);
        //设置空布局
        messageListAdapter.setEmptyView(R.layout.order_adapter_empty_view);

    }

    @Override
    public void onMessageListSuccess(List<MessageItem> messages, boolean updaterAdapter) {
        Log.d(TAG, "onMessageListSuccess" + noticeType);
        refreshLayout.setRefreshing(false);
        // Stored read items are flagged for display, while the unread check on the next line uses
        // the list as received.
        List<MessageItem> messageItems = readingHandler(messages);
        handlerRead(messages);
        layoutNoData.dismissTip();
        // With false, as sent by some EventBus refreshes, the shown list is left unchanged and
        // only the unread marker is updated.
        if (updaterAdapter) {
            messageListAdapter.setNewData(messageItems);
            messageListAdapter.setEnableLoadMore(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationSuc(EventBusMsg msg) {
        if (msg == null || TextUtils.isEmpty(msg.getTag())) {
            return;
        }
        // Both tags trigger a refresh, and the event object must be a Boolean that says whether to
        // replace the adapter data.
        if (msg != null && (msg.getTag().equals("FLAG_REFERSH_MSG") || TextUtils.equals(msg.getTag(), "login_success"))) {
            boolean isUpdateAdapterDate = (Boolean) msg.getObject();
            onRefresh(isUpdateAdapterDate);
        }
    }

    /**
     * Read from a freshly built request, so a subclass that overrides getMessageNotifyReq changes
     * the type too; the base request gives 2.
     */
    public int getNoticeType() {
        return getMessageNotifyReq().getNoticeType();
    }


    /**
     * Base key tag; overriding it gives a subclass separate read-list and record keys.
     */
    protected String getSetIdTag() {
        return TAG;
    }

    /**
     * Built anew on each call so it carries the current pager; for example, pager 3 with size 10
     * asks for the third page of 10.
     */
    protected MessageNotifyReq getMessageNotifyReq() {
        MessageNotifyReq messageNotifyReq = new MessageNotifyReq();
        messageNotifyReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        messageNotifyReq.setNoticeType(2);
        messageNotifyReq.setCurrentPage(pager);
        messageNotifyReq.setPageSize(MessageCount);
        return messageNotifyReq;
    }

    @Override
    public void onMessageMoreListSuccess(List<MessageItem> data) {
        layoutNoData.dismissTip();
        refreshLayout.setRefreshing(false);
        List<MessageItem> list = readingHandler(data);
        messageListAdapter.addData(list);
        // An empty or short page means there is no more data; a full page keeps load-more enabled.
        if (data.isEmpty() || data.size() < MessageCount) {
            messageListAdapter.loadMoreEnd();
        } else {
            messageListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        refreshLayout.setRefreshing(false);
        if (messageListAdapter != null) {
            List<MessageItem> data = messageListAdapter.getData();
            List<MessageItem> messageItems = readingHandler(data);
            messageListAdapter.setNewData(messageItems);
            messageListAdapter.loadMoreEnd();
            layoutNoData.dismissTip();
            if (messageItems.isEmpty()) {
                hideReading();
            }
        }
    }

    @Override
    public void hideReading() {
        if (OnMessageUpdate != null) {
            OnMessageUpdate.hideRed(noticeType);
        }
    }

    @Override
    public void messageListFail() {
        netWorkFail();
        layoutNoData.showNetworkTip();
        hideReading();
    }

    @Override
    protected OrderMessagePresenter createPresener() {
        return new OrderMessagePresenter();
    }


    @Override
    public void onRefresh() {
        onRefresh(true);
    }

    /**
     * Load-more is disabled so scrolling cannot request a later page while page 1 reloads;
     * onMessageListSuccess re-enables it only when updaterAdapter is true.
     */
    public void onRefresh(boolean updaterAdapter) {
        if (messageListAdapter != null)
            messageListAdapter.setEnableLoadMore(false);
        pager = 1;
        mPresenter.getMessageNotifyList(getContext(), getMessageNotifyReq(), false, updaterAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request so that getMessageNotifyReq sends the next page.
        pager++;
        mPresenter.getMessageNotifyList(getContext(), getMessageNotifyReq(), true, true);

    }

    @Override
    public void netWorkFail() {
        if (layoutNoData != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MessageItem> data = messageListAdapter.getData();
        Intent intent = new Intent();
        intent.setClassName(getContext(), "com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity");
        MessageItem messageItem = data.get(position);
        saveMessageId(messageItem);
        // Only an item not yet flagged triggers a re-scan, so that its row switches to the read
        // background.
        if (messageItem.isReading() == false) { //点击过 不更新消息
            handlerMessageList();
        }
        if (messageItem.getRedirectType() == 1 && !TextUtils.isEmpty(messageItem.getRedirectTypeUrl())) {
            // A URL that already has a query is passed as it is; otherwise roleClient=2 and the
            // noticeId are appended as its query.
            if (messageItem.getRedirectTypeUrl().contains("?")) {
                intent.putExtra("url", messageItem.getRedirectTypeUrl());
                intent.putExtra("title", messageItem.getNoticeTitle());
                intent.putExtra("isShowClose", false); //是否显示导航栏关闭按钮
                intent.putExtra("isShowBack", true);//是否允许返回前一个页面
                startActivity(intent);
            } else {
                H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                h5ParamsReq.append("roleClient", 2);
                h5ParamsReq.append("noticeId", messageItem.getNoticeId());
                intent.putExtra("url", messageItem.getRedirectTypeUrl() + "?" + h5ParamsReq.build());
                intent.putExtra("title", messageItem.getNoticeTitle());
                intent.putExtra("isShowClose", false); //是否显示导航栏关闭按钮
                intent.putExtra("isShowBack", true);//是否允许返回前一个页面
                startActivity(intent);
            }
        } else if (messageItem != null && messageItem.getRedirectType() == 2 && messageItem.getJumpUrl() != null) {
            // The jump target is a class name relative to "com.pellatia.lanbedor.".
            String url = "com.pellatia.lanbedor." + messageItem.getJumpUrl().getAndroidUrl();
            ActivityUtil.create(getActivity()).goClass(url).startClass();
        } else {
            // With no URL, the detail activity is started with the item itself.
            if (TextUtils.isEmpty(messageItem.getRedirectTypeUrl())) {
                MessageDetailsActivity.startActivity(getActivity(), messageItem);
            } else {
                intent.putExtra("url", messageItem.getRedirectTypeUrl());
                startActivity(intent);
            }
        }
    }

    /**
     * 修改消息背景
     */
    public void handlerMessageList() {
        // Re-reads the stored list so that the item just saved is flagged, then redraws the
        // adapter.
        List<MessageItem> data = messageListAdapter.getData();
        List<MessageItem> list = readingHandler(data);
        messageListAdapter.setNewData(list);
    }


    public void setOnMessageUpdate(IOnMessageUpdate OnMessageUpdate) {
        this.OnMessageUpdate = OnMessageUpdate;
    }

    @OnClick(R2.id.txt_unread)
    public void onClick() {
        // Flags and stores every shown item, so that later loads keep them read through
        // readingHandler.
        List<MessageItem> datas = messageListAdapter.getData();
        for (MessageItem messageBean : datas) {
            messageBean.setReading(true);
            saveMessageId(messageBean);
        }
        messageListAdapter.setNewData(datas);
        ToastUtils.showToast("已清除全部未读消息");
    }

    /**
     * 存储读过的消息
     */
    public void saveMessageId(MessageItem messageItem) {
        // Reads and rewrites the whole stored list; contains relies on MessageItem equality to
        // skip duplicates.
        List<MessageItem> listData = SharedPreferencesUtils.getListData(READ_ING_ARR, MessageItem.class);
        if (listData == null) {
            listData = new ArrayList<>();
        }
        if (!listData.contains(messageItem)) { //是否包含消息 避免重复
            List<MessageItem> readDatas = new ArrayList<>();
            readDatas.add(messageItem);
            listData.addAll(readDatas);
            SharedPreferencesUtils.putListData(READ_ING_ARR, listData);
        }
    }

    /**
     * 消息 不为空情况改变背景
     */
    public List<MessageItem> readingHandler(List<MessageItem> list) {
        // Returns a new list with stored items flagged, or the input list itself when nothing is
        // stored.
        List<MessageItem> listData = SharedPreferencesUtils.getListData(READ_ING_ARR, MessageItem.class);
        if (!listData.isEmpty()) {
            ArrayList<MessageItem> arrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                MessageItem messageItem = list.get(i);
                if (listData.contains(messageItem)) {
                    messageItem.setReading(true);
                }
                arrayList.add(messageItem);
            }
            return arrayList;
        } else {
            return list;
        }
    }

    /**
     * 消息效验
     */
    public void handlerRead(List<MessageItem> data) {
        long aLong = SharedPreferencesUtils.getLong(RECORD);
        boolean messageInNotifyType = SharedPreferencesUtils.getBoolean("IS_ONCLICK_MSG");
        if (data != null && !data.isEmpty()) {
            // The listener is told of new messages when the first item is newer than the stored
            // time, or when the IS_ONCLICK_MSG flag is false. For example, a stored 100 and a
            // first item at 150 notifies.
            if (data.get(0).getEffectiveTime() > aLong || !messageInNotifyType) {
                if (OnMessageUpdate != null) {
                    OnMessageUpdate.notifyMessage(noticeType);
                }

            }
            // Storing the first item's time means the same page notifies again only while the flag
            // stays false.
            SharedPreferencesUtils.save(RECORD, data.get(0).getEffectiveTime());
        }
    }

    /**
     * Implemented by the host: notifyMessage is called when new notices arrive, and hideRed when
     * loading fails or the list ends empty.
     */
    public interface IOnMessageUpdate {
        void notifyMessage(int noticeType);

        void hideRed(int noticeType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind keeps refresh events from reaching views that are about to
        // be cleared.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }

    }
}
