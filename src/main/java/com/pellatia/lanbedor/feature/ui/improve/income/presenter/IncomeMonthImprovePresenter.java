/*
 * Fetches a month income summary, turns the response into a total amount and a date-descending
 * list of entries, and hands both to the attached view. getNewMonthSun resolves the endpoint
 * through the URL manager and the access-layer host, then the model's request calls back success
 * or failed on the anonymous listener. The view is looked up again at delivery time, so a view
 * that has detached in the meantime receives nothing.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.presenter;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.WalletDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeImproveMonthJson;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.ui.improve.income.model.IncomeMonthImproveModel;
import com.pellatia.lanbedor.feature.ui.improve.income.view.IncomeImproveMonthView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IncomeMonthImprovePresenter extends BaseMvpPresenter<IncomeImproveMonthView> {
    private IncomeMonthImproveModel model=new IncomeMonthImproveModel();

    public void getNewMonthSun( WalletDetailReq req, IncomeImproveMonthView incomeImproveMonthView){

        String url = FeatureUrlManager.getInstance().getMonthSunUrl();
        model.getNewMonthSun(AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {

            @Override
            public void success(PicketEntity picketEntity) {

                // data and money start empty, so a non-1 code, a null bean, a null or empty list,
                // or an exception while parsing still reaches the view as an empty list and an
                // empty amount.
                ArrayList<IncomeImproveMonthJson.IncomeImproveMonth> data = new ArrayList<>();
                String money="";
                try {
                    // Only code 1 counts as success; any other code shows the server's message as
                    // a toast and leaves the results empty.
                    if (picketEntity.getCode()==1){
                        IncomeImproveMonthJson bean=picketEntity.getDataBean(IncomeImproveMonthJson.class);
                        if (bean!=null){
                            money=bean.getMoney();
                            List<IncomeImproveMonthJson.IncomeImproveMonth> list = bean.getList();
                            if (list!=null && list.size()>0){
                                data.addAll(list);
                            }
                        }
                    }else {
                        ToastUtils.showToast(picketEntity.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (data.size()>0){
                    Collections.sort(data, new Comparator<IncomeImproveMonthJson.IncomeImproveMonth>() {
                        @Override
                        public int compare(IncomeImproveMonthJson.IncomeImproveMonth o1, IncomeImproveMonthJson.IncomeImproveMonth o2) {

                            // Orders by String.compareTo, which compares character by character,
                            // so it follows chronological order only when every date string has
                            // the same fixed-width format.
                            return o1.getDate().compareTo(o2.getDate());
                        }
                    });
                    Collections.reverse(data);//按日期倒序排列
                }



                // Both the success and failure paths check for a null view, because the request
                // can finish after the view has gone.
                if (getView()!=null){
                    getView().onMonthListSuccess(data,money);
                }

            }

            @Override
            public void failed(String errorMsg) {
                // Runs the listener's own failure handling before the view is told.
                super.failed(errorMsg);
                if (getView()!=null){
                    getView().onListFail();
                }
            }
        });


    }


}
