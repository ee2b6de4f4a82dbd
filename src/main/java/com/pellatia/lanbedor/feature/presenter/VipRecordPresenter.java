/*
 * Loads a paged list of VIP payment records and checks a recommendation flag, passing each outcome
 * to the attached VipRecordView. Both methods resolve a fixed API path into a full URL through
 * AccessLayerHostNew and send a GET through RetrofitHelper with a listener. Every listener checks
 * getView() for null before calling the view, so a reply that arrives with no view attached is
 * dropped.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;
import android.widget.Toast;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.VipRecordItem;
import com.pellatia.lanbedor.feature.view.VipRecordView;

import java.util.List;

public class VipRecordPresenter extends BaseMvpPresenter<VipRecordView> {

    /**
     * The req object is sent as the request parameters. isLoadMore chooses between the two list
     * callbacks, and isUpdateAll is handed to the view unchanged.
     */
    public void getVipRecordList(Context context,Object req, boolean isLoadMore, boolean isUpdateAll) {
        // With no network, a toast is shown and failure is reported at once, and no request is
        // made. getView() is not null-checked here, so a view must already be attached.
        if (!NetWorkUtils.isNetWorkEnable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            getView().getListFail();
            return;
        }

        String api = "/driver/vip/vipPayRecordList";
        final String url = AccessLayerHostNew.getInstance().getUrl(api);
        RetrofitHelper.getInstance().get(null, url, req, new OnResponeListener<PicketEntity>() {
                    @Override
                    public void success(PicketEntity entity) {
                        if (entity != null) {
                            List<VipRecordItem> list = entity.getDataListBean(VipRecordItem.class);
                            // A null or empty list is reported as onLoadMoreEnd even for a
                            // first-page request. A null entity leads to no view callback at all.
                            if (list != null && list.size() > 0) {
                                if (getView() != null) {
                                    if (isLoadMore) {
                                        getView().onMessageMoreListSuccess(list, isUpdateAll);
                                    } else {
                                        getView().onMessageListSuccess(list, isUpdateAll);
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
                    public void failed(String s) {
                        // The base listener's failure handling runs first, and then the view is
                        // told the list failed.
                        super.failed(s);
                        if (getView() != null) {
                            getView().getListFail();
                        }
                    }
                }, true);
    }

    /**
     * Sends req to the recommendation-check endpoint and switches the view's screen according to
     * the reply.
     */
    public void vipRecommendCheck(Context context, Object req) {
        String api = "/driver/vip/vipRecommendCheck";
        final String url = AccessLayerHostNew.getInstance().getUrl(api);
        RetrofitHelper.getInstance().get(null, url, req, new OnResponeListener<PicketEntity>() {
                    @Override
                    public void success(PicketEntity entity) {
                        if (getView() != null) {
                            // The flag is true only when the response data equals the string
                            // "true". Any other value, such as "false" or "1", passes false.
                            getView().switchScreen(entity.getData().equals("true"));
                        }
                    }

                    @Override
                    public void failed(String s) {
                        super.failed(s);
                        if (getView() != null) {

                        }
                    }
                }, true);
    }
}
