/*
 * Runs the two withdraw requests for the view: confirmatWithDraw fetches the charge and received
 * amount, and withdraw submits the withdrawal and returns its number. Each one gets a path from
 * FeatureUrlManager, turns it into a full URL with AccessLayerHostNew, and hands it to the model
 * with a listener that reads the PicketEntity reply. A code of 1 counts as success. Any other code
 * shows the server's message as a toast and still calls the success callback, with null. A failed
 * request goes to the fail callback. Every callback first checks getView(), so nothing is
 * delivered when no view is attached.
 */
package com.pellatia.lanbedor.feature.ui.improve.withdraw.presenter;

import android.content.Context;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawReq;
import com.pellatia.lanbedor.feature.bean.respbean.WithDrawRecordResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.bean.ConfirmWithDrawInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.contract.WithDrawImproveContract;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.model.WithDrawImproveModel;

public class WithDrawImprovePresenter extends WithDrawImproveContract.AbsIWithDrawPresenter {

    /**
     * The model keeps no state, so one instance serves every request from this presenter.
     */
    private WithDrawImproveModel model = new WithDrawImproveModel();

    @Override
    public void withdraw(Context context, WithdrawReq params) {
        String withdraw = FeatureUrlManager.getInstance().getWithdrawUrl();
        model.withdraw(context, AccessLayerHostNew.getInstance().getUrl(withdraw), params, new
                OnResponeListener<PicketEntity>() {
                    @Override
                    public void success(PicketEntity entity) {
                        try {
                            // Only code 1 is success; for example 0 or -1 takes the toast branch.
                            if (entity.getCode() == 1) {
                                // If reading the data part into WithDrawRecordResp throws, the
                                // catch below reports null to the view.
                                WithDrawRecordResp resp = entity.getDataBean(WithDrawRecordResp.class);
                                if (getView() != null) {
                                    getView().onWithdrawSuccess(resp.getWithdrawDepositNumber());
                                }
                            } else {
                                // The view then gets onWithdrawSuccess(null) rather than
                                // onWithdrawFail, so it tells a rejection apart by the null
                                // number.
                                ToastUtils.showToast(entity.getMsg());
                                if (getView() != null) {
                                    getView().onWithdrawSuccess(null);
                                }


                            }
                        } catch (Exception e) {
                            // An exception while reading the reply is printed, and the view
                            // gets a null number, as for a rejected withdraw.
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().onWithdrawSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void failed(String errorMsg) {
                        // The listener's own failure handling runs before the view is told.
                        super.failed(errorMsg);
                        if (getView() != null) {
                            getView().onWithdrawFail(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void confirmatWithDraw(Context context, WithdrawReq params) {
        // Confirmation uses its own endpoint but the same request object and the same reply
        // handling as withdraw.
        String withdraw = FeatureUrlManager.getInstance().getBankConfirmationWithDraw();
        model.confirmatWithDraw(context, AccessLayerHostNew.getInstance().getUrl(withdraw), params, new
                OnResponeListener<PicketEntity>() {
                    @Override
                    public void success(PicketEntity entity) {
                        try {
                            // As in withdraw, code 1 is the only success value.
                            if (entity.getCode() == 1) {
                                ConfirmWithDrawInfoJson resp = entity.getDataBean(ConfirmWithDrawInfoJson.class);
                                if (getView() != null) {
                                    getView().onConfirmatWithDrawSuccess(resp);
                                }
                            } else {
                                ToastUtils.showToast(entity.getMsg());
                                if (getView() != null) {
                                    // A rejected confirmation reaches the view as a success call
                                    // with null, not as onConfirmatWithDrawFail.
                                    getView().onConfirmatWithDrawSuccess(null);
                                }


                            }
                        } catch (Exception e) {
                            // A reply that can't be read is printed and reported as null, the same
                            // as a rejection.
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().onConfirmatWithDrawSuccess(null);
                            }

                        }
                    }

                    @Override
                    public void failed(String errorMsg) {
                        super.failed(errorMsg);
                        if (getView() != null) {
                            // onConfirmatWithDrawFail is called only here, for a failed request,
                            // with its error text.
                            getView().onConfirmatWithDrawFail(errorMsg);
                        }
                    }
                });
    }
}
