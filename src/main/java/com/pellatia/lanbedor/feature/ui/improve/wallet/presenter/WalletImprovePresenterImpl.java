/*
 * Drives the wallet screen's two requests. Each method takes a base URL from FeatureUrlManager,
 * turns it into the request URL through AccessLayerHostNew, and has the model fetch it with a
 * listener that reports to the attached view. A response with code 1 is parsed into its data bean
 * and passed to the view's success callback. Any other code toasts the server message and passes
 * null, and so does an exception. Only the listener's failed path reaches the view's fail
 * callback, so the success callbacks must also handle null.
 */
package com.pellatia.lanbedor.feature.ui.improve.wallet.presenter;

import android.content.Context;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.respbean.WalletResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.ui.improve.wallet.bean.WithdrawImproveInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.wallet.contract.WalletImproveContract;
import com.pellatia.lanbedor.feature.ui.improve.wallet.model.WalletImproveModelImpl;

public class WalletImprovePresenterImpl extends WalletImproveContract.WalletImprovePresenter {
    private WalletImproveModelImpl walletImproveModel;

    public WalletImprovePresenterImpl() {
        walletImproveModel = new WalletImproveModelImpl();
    }

    @Override
    public void getWallet(Context context) {
        String baseUrl = FeatureUrlManager.getInstance().getWalletUrl();

        walletImproveModel.getWallet(context, AccessLayerHostNew.getInstance().getUrl(baseUrl),new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity response) {
                try {
                    // Code 1 is the only success value; a response with code 0, for example, takes
                    // the else branch below and toasts its message.
                    if (response.getCode() == 1) {
                        WalletResp walletResp = response.getDataBean(WalletResp.class);
                        if (walletResp != null) {
                            // getView can be null by the time the asynchronous response arrives,
                            // and every view callback is skipped in that case.
                            if (getView() != null) {
                                getView().onWalletSuccess(walletResp);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onWalletSuccess(null);
                            }
                        }

                    } else {
                        ToastUtils.showToast(response.getMsg());
                        if (getView() != null) {
                            getView().onWalletSuccess(null);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors land here, and so does an exception thrown inside the view's
                    // own success handler, which then leads to a second onWalletSuccess call with
                    // null.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().onWalletSuccess(null);
                    }
                }
            }

            @Override
            public void failed(String message) {
                super.failed(message);
                if (getView() != null) {
                    getView().onWalletFail();
                }
            }
        });
    }

    @Override
    public void getCheckWithdrawInfo(Context context) {
        String baseUrl = FeatureUrlManager.getInstance().getWithdrawInfoUrl();

        walletImproveModel.getCheckWithdrawInfo(context, AccessLayerHostNew.getInstance().getUrl(baseUrl), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity response) {
                try {
                    // Uses the same code-1 rule as the wallet request, with
                    // WithdrawImproveInfoJson as the data bean.
                    if (response.getCode() == 1) {
                        WithdrawImproveInfoJson withdrawInfoJson = response.getDataBean(WithdrawImproveInfoJson.class);
                        if (withdrawInfoJson != null) {
                            if (getView() != null) {
                                getView().onCheckWithDrawInfoSuccess(withdrawInfoJson);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onCheckWithDrawInfoSuccess(null);
                            }
                        }

                    } else {
                        // A non-success code shows the server message and reports null, the same
                        // result as an empty data bean or a caught exception.
                        ToastUtils.showToast(response.getMsg());
                        if (getView() != null) {
                            getView().onCheckWithDrawInfoSuccess(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().onCheckWithDrawInfoSuccess(null);
                    }
                }
            }

            @Override
            public void failed(String message) {
                super.failed(message);
                if (getView() != null) {
                    // onCheckWithdrawFail is reached only from this failed path, never from a bad
                    // response code.
                    getView().onCheckWithdrawFail();
                }
            }
        });

    }
}
