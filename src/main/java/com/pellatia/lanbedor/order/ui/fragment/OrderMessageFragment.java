package com.pellatia.lanbedor.order.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.lanbedor.order.bean.MessageItem;
import com.pellatia.lanbedor.order.bean.eventbus.OrderUpdateRedDotEvent;
import com.pellatia.lanbedor.order.utils.OrderConstant;

import org.greenrobot.eventbus.EventBus;

/**
 * The list of the message centre (OrderImproveMessageActivity): the driver's notices
 * (/message/driver/notificationList, noticeType 2) with paging, read state and the jump of each
 * notice, as MessageNotifyFragment shows them. Each time the shown rows change, the read flag of
 * this type (OrderConstant.spArrTitle) is stored, true when every row is read, and the home
 * screen's unread mark is told (OrderUpdateRedDotEvent).
 */
public class OrderMessageFragment extends MessageNotifyFragment {

    @Override
    public void initView() {
        super.initView();
        final BaseQuickAdapter<MessageItem, ?> adapter = (BaseQuickAdapter<MessageItem, ?>) mMessageList.getAdapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                boolean read = true;
                for (MessageItem item : adapter.getData()) {
                    read &= item.isReading();
                }
                SharedPreferencesUtils.save(OrderConstant.spArrTitle[getNoticeType() - 1], read);
                EventBus.getDefault().post(new OrderUpdateRedDotEvent());
            }
        });
    }
}
