/*
 * Loads one page of withdrawal records through WithdrawRecordModel, using the list path from
 * FeatureUrlManager resolved by AccessLayerHostNew. The data is decoded as a list of
 * WithDrawRecordResp, and the isMore flag chooses between the first-page and later-page callbacks
 * on WithdrawRecordView. Transport failures become onListFail after the base failed handler runs.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawRecordReq;
import com.pellatia.lanbedor.feature.bean.respbean.WithDrawRecordResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.WithdrawRecordModel;
import com.pellatia.lanbedor.feature.view.WithdrawRecordView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordPresenter extends BaseMvpPresenter<WithdrawRecordView> {

    private WithdrawRecordModel model=new WithdrawRecordModel();

    /**
     * isMore is final because the anonymous listener reads it after this method has returned.
     */
    public void getWithdrawRecordList(Context context, WithdrawRecordReq withdrawRecordReq, final boolean isMore){
        String api= FeatureUrlManager.getInstance().getWithdrawRecordListUrl();
        String url= AccessLayerHostNew.getInstance().getUrl(api);
        model.getWithdrawRecordList(context, url, withdrawRecordReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                List<WithDrawRecordResp> beans= entity.getDataListBean(WithDrawRecordResp.class);
                // A null list is replaced by a new empty list and always goes through
                // onListSuccess, whatever isMore is.
                if(beans==null){
                    if(getView()!=null)
                        getView().onListSuccess(new ArrayList<WithDrawRecordResp>());
                }else{
                    if(getView()!=null){
                        // A non-null list, even an empty one, goes to onMoreListSuccess when
                        // isMore is true and to onListSuccess otherwise.
                        if(isMore){
                            getView().onMoreListSuccess(beans);
                        }else {
                            getView().onListSuccess(beans);
                        }
                    }
                }
            }

            @Override
            public void failed(String s) {
                super.failed(s);
                if(getView()!=null)
                    getView().onListFail();
            }
        });
    }
}
