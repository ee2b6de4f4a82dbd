/*
 * Presenter for the saved-card screen. It resolves the bank-list path to a full URL, asks the
 * model for it, and passes the parsed card to the view. The flow matches the bind presenter's
 * bank-list lookup, with two differences: there is no toast when the code is 1 but the body is
 * empty, and a network failure calls onBankListFail without a message.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.presenter;

import android.content.Context;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.bean.BankImproveInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.contract.BankListContract;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.model.BankCardImproveModelImpl;

public class BankCardImprovePresenterImpl extends BankListContract.AbsBankListPresenter<BankListContract.IBankListView> {
    /**
     * The field is typed as the model interface, so another IBankListModel implementation could be
     * put here without changing the calls below.
     */
    private BankListContract.IBankListModel iBankListModel = new BankCardImproveModelImpl();

    @Override
    public void getrBankListInfo(Context context) {
        String url = FeatureUrlManager.getInstance().getBankListSelectedInfo();
        iBankListModel.getrBankListInfo(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                try {
                    if (picketEntity.getCode() == 1) {
                        BankImproveInfoJson bankImproveInfoJson = picketEntity.getDataBean(BankImproveInfoJson.class);
                        // With a code of 1 and no card data, null goes to the view without a
                        // toast. Other codes show the server message first.
                        if (bankImproveInfoJson != null) {
                            if (getView() != null) {
                                getView().onBankListInfoSuccess(bankImproveInfoJson);
                            }
                        } else {
                            if (getView() != null) {
                                //模拟请求成功
                                getView().onBankListInfoSuccess(null);
                            }
                        }
                    } else {
                        ToastUtils.showToast(picketEntity.getMsg());
                        if (getView() != null) {
                            //模拟请求成功
                            getView().onBankListInfoSuccess(null);
                        }
                    }
                } catch (Exception e) {
                    // An exception while reading the reply is logged and also reported as null, so
                    // the view sees read errors as "no card".
                    e.printStackTrace();
                    if (getView() != null) {
                        //模拟请求成功
                        getView().onBankListInfoSuccess(null);
                    }
                }
            }

            @Override
            public void failed(String s) {
                // super.failed runs the listener's default failure handling, and then the view is
                // told without the message text.
                super.failed(s);
                if (getView() != null) {
                    getView().onBankListFail();
                }
            }
        });
    }
}
