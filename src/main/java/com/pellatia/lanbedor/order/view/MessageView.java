/*
 * Callbacks for a paged message list. They cover a first load or refresh, a further page, the end
 * of paging, a read-state hook, and separate list-failure and network-failure signals.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.order.bean.MessageItem;

import java.util.List;

public interface MessageView extends BaseMvpView {
    void onMessageListSuccess(List<MessageItem> mMessageItemList, boolean isRefresh);
    void onMessageMoreListSuccess(List<MessageItem> mMessageItemList);
    void onLoadMoreEnd();
    void messageListFail();

    void hideReading();

    void netWorkFail();

}
