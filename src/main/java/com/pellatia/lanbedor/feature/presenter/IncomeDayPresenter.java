/*
 * Loads a page of daily income records with the day's total amount and passes them to
 * IncomeDayView as either a first page or an appended page. The isLoadMore flag picks the view
 * callback and is also passed to the model as its last argument.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.IncomeDayReq;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeDayData;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeDayResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.IncomeDayModel;
import com.pellatia.lanbedor.feature.view.IncomeDayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 每日收入详情
 */
public class IncomeDayPresenter extends BaseMvpPresenter<IncomeDayView> {

    private IncomeDayModel model;
    public IncomeDayPresenter(){
        model = new IncomeDayModel();
    }

    /**
     * 每日收入数据列表
     */
    public void getDayDetailList(final Context context,IncomeDayReq incomeDayReq, final boolean isLoadMore){
        String url = FeatureUrlManager.getInstance().getDayDetailListUrl();
        model.getDayDetailList(context, AccessLayerHostNew.getInstance().getUrl(url), incomeDayReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The view always receives a list, never null. It is empty when the code is not 1,
                // data is missing or parsing throws, and Amount stays 0 in those cases.
                ArrayList<IncomeDayResp> dayList = new ArrayList<IncomeDayResp>();
                long Amount = 0L;
                try {
                    // A non-1 code toasts the server message but still reports the empty list to
                    // the view below.
                    if (picketEntity.getCode() == 1) {
                        IncomeDayData dayResp = picketEntity.getDataBean(IncomeDayData.class);
                        if (dayResp != null) {
                            List<IncomeDayResp> list = dayResp.getList();
                            Amount = dayResp.getAmount();
                            if (list != null && list.size() > 0) {
                                dayList.addAll(list);
                            }
                        }
                    } else {
                        ToastUtils.showToast(picketEntity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(getView()!=null){
                    // Load-more delivers only the records; the total amount is passed only with
                    // the first page.
                    if(isLoadMore){
                        getView().onMoreListSuccess(dayList);
                    }else {
                        getView().onDayListSuccess(dayList,Amount);
                    }
                }
            }

            @Override
            public void failed(String s) {
                super.failed(s);
                // The view is told that the load failed and receives no list.
                if(getView()!=null){
                    getView().onDayListFail();
                }
            }
        },isLoadMore);
    }

}
