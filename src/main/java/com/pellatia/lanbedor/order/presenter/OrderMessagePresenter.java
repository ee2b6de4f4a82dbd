/*
 * Loads the driver's message notification list and routes the results to a MessageView.
 * getMessageNotifyList first checks network availability, showing a toast and calling netWorkFail
 * when offline. Otherwise it posts the request through OrderMessageModel to the notificationList
 * path. The isLoadMore and updaterAdapter flags pass from the caller straight into the success
 * callback, where they pick which view method receives the list.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;
import android.widget.Toast;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.MessageItem;
import com.pellatia.lanbedor.order.bean.http.MessageNotifyReq;
import com.pellatia.lanbedor.order.model.OrderMessageModel;
import com.pellatia.lanbedor.order.view.MessageView;

import java.util.List;

public class OrderMessagePresenter extends BaseMvpPresenter<MessageView> {

    private OrderMessageModel model;

    {
        model = new OrderMessageModel();
    }

    /**
     * 查询消息通知列表
     *
     */
    public void getMessageNotifyList(Context context, MessageNotifyReq messageNotifyReq, boolean isLoadMore, boolean updaterAdapter) {
        if (!NetWorkUtils.isNetWorkEnable(context)) {
            if (getView() != null) {
                Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                getView().netWorkFail();
            }
        } else {
            // An area code equal to "0" skips the request entirely and only calls hideReading on
            // the view.
            if (!messageNotifyReq.getAreaCode().equals("0")) {
                String url = "/message/driver/notificationList";
                model.getNotifyList(context, AccessLayerHostNew.getInstance().getUrl(url), messageNotifyReq, new OnResponeListener<PicketEntity>() {
                    @Override
                    public void success(PicketEntity deResponse) {
                        // A null response produces no view callback at all.
                        if (deResponse != null) {
                            List<MessageItem> list = deResponse.getDataListBean(MessageItem.class);
                            // An empty page ends paging: onLoadMoreEnd fires instead of a list
                            // callback, for first loads as well as load-more requests.
                            if (list.size() > 0) {
                                if (getView() != null) {
                                    // Load-more pages go to onMessageMoreListSuccess, while a
                                    // first load goes to onMessageListSuccess together with the
                                    // updaterAdapter flag.
                                    if (isLoadMore) {
                                        getView().onMessageMoreListSuccess(list);
                                    } else {
                                        getView().onMessageListSuccess(list, updaterAdapter);
                                    }
                                }

                            } else {
                                if (getView() != null) {
                                    getView().onLoadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        super.failed(msg);
                        if (getView() != null) {
                            getView().messageListFail();
                        }
                    }
                });
            } else {
                getView().hideReading();
            }

        }



    }
}
