/*
 * Presenter for the card-binding screen. Each method resolves an endpoint path, turns it into a
 * full URL through AccessLayerHostNew, and sends it with the request through the bind model. Each
 * reply arrives as a PicketEntity: a code of 1 means success, and other codes show the server
 * message as a toast. Every callback checks getView() for null before using it, so a reply with no
 * attached view reaches only the toast. Network failures run the listener's default failed
 * handling first, and for most operations they then call the view's matching fail method.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.presenter;

import android.content.Context;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawBankCheckReq;
import com.pellatia.lanbedor.feature.bean.respbean.AccountBankCheckResp;
import com.pellatia.lanbedor.feature.bean.respbean.BindCardInfoResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.bean.BankImproveInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.contract.BankBindContract;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.model.BankBindCardImproveModelImpl;

public class BankBindCardImprovePresenterImpl extends BankBindContract.AbsBankBindPresenter<BankBindContract.IBankBindView> {
    /**
     * Created with the presenter and not reassigned anywhere in this class.
     */
    private BankBindCardImproveModelImpl improveModel = new BankBindCardImproveModelImpl();

    @Override
    public void getrBankListInfo(Context context) {
        String url = FeatureUrlManager.getInstance().getBankListSelectedInfo();
        improveModel.getrBankListInfo(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                try {
                    // A code of 1 with a readable body delivers the card. A code of 1 with no
                    // body, any other code, or an exception while reading all end in
                    // onBankListInfoSuccess(null), so the view sees "no card" and "error" the same
                    // way.
                    if (picketEntity.getCode() == 1) {
                        BankImproveInfoJson bankImproveInfoJson = picketEntity.getDataBean(BankImproveInfoJson.class);
                        if (bankImproveInfoJson != null) {
                            if (getView() != null) {
                                getView().onBankListInfoSuccess(bankImproveInfoJson);
                            }
                        } else {
                            // The server message is shown here even though the code was 1, because
                            // the body held no card.
                            ToastUtils.showToast(picketEntity.getMsg());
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
                    // The exception path shows no toast, unlike the other null cases.
                    e.printStackTrace();
                    if (getView() != null) {
                        //模拟请求成功
                        getView().onBankListInfoSuccess(null);
                    }
                }
            }

            @Override
            public void failed(String s) {
                // super.failed runs the listener's default failure handling before the view is
                // told.
                super.failed(s);
                if (getView() != null) {
                    getView().onBankListFail(s);
                }
            }
        });
    }

    @Override
    public void getBankCheck(Context context, WithdrawBankCheckReq bankReq) {
        String url = FeatureUrlManager.getInstance().getBankCheckUrl();
        if (null != improveModel) {
            improveModel.getBankCheck(context, AccessLayerHostNew.getInstance().getUrl(url), bankReq, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity picketEntity) {
                    try {
                        if (picketEntity.getCode() == 1) {
                            // The check reply supplies only the bank name. The card number in the
                            // result is copied from the original request instead.
                            AccountBankCheckResp accountBankCheckResp = picketEntity.getDataBean(AccountBankCheckResp.class);
                            if (accountBankCheckResp != null) {
                                BindCardInfoResp bindCardInfoResp = new BindCardInfoResp();
                                // bankReq is read when the reply arrives, not when the call is
                                // made, so changing it in between changes the number passed to the
                                // view.
                                bindCardInfoResp.setBankCardNumber(bankReq.getBankCardNumber());
                                bindCardInfoResp.setBankName(accountBankCheckResp.getBankName());

                                if (getView() != null) {
                                    getView().onBankCheckSuccess(bindCardInfoResp);
                                }
                            } else {
                                ToastUtils.showToast(picketEntity.getMsg());
                                if (getView() != null) {
                                    //模拟请求成功
                                    getView().onBankCheckSuccess(null);
                                }
                            }
                        } else {
                            ToastUtils.showToast(picketEntity.getMsg());
                            if (getView() != null) {
                                //模拟请求成功
                                getView().onBankCheckSuccess(null);
                            }
                        }
                    } catch (Exception e) {
                        // Unlike getrBankListInfo, an exception here is only logged. The view gets
                        // no callback at all, so it must not wait on one.
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(String s) {
                    super.failed(s);
                    if (getView() != null) {
                        getView().onBankCheckFail(s);
                    }
                }
            });
        }
    }

    @Override
    public void bindCard(Context context, BindCardReq bindCardReq, String titleTips) {
        String url = FeatureUrlManager.getInstance().getBindCardUrl();
        if (null != improveModel) {
            improveModel.bindCard(context, AccessLayerHostNew.getInstance().getUrl(url), bindCardReq, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity picketEntity) {
                    // This callback has no try/catch because only the code is read, not a body.
                    if (picketEntity.getCode() == 1) {
                        if (getView() != null) {
                            // titleTips is handed back unchanged, so the view gets the same text
                            // it passed in.
                            getView().BindSuccess(true, titleTips);
                        }
                    } else {
                        ToastUtils.showToast(picketEntity.getMsg());
                        if (getView() != null) {
                            getView().BindSuccess(false, titleTips);
                        }
                    }
                }

                @Override
                public void failed(String s) {
                    super.failed(s);
                    if (getView() != null) {
                        getView().bindFail(s);
                    }
                }
            });
        }
    }

    @Override
    public void verify(Context context, VerifiCodeReq verifiCodeReq) {
        // The sign is the MD5 value of smsType, userPhone and accountCategory joined with "&:", in
        // that order. Changing the order or the separator changes the sign that is sent.
        String signStr = Md5.getMd5Value(verifiCodeReq.getSmsType() + "&:" + verifiCodeReq.getUserPhone() + "&:" + verifiCodeReq.getAccountCategory());
        // A fixed suffix is appended after hashing, and the result is written into the caller's
        // VerifiCodeReq. Calling verify again on the same object recomputes and overwrites
        // signStr.
        verifiCodeReq.setSignStr(signStr + "SIGN_KEY_PLACEHOLDER");
        // This path is a literal string, unlike the other calls, which take their path from
        // FeatureUrlManager.
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/verifyCode/getSmscode");
        if (null != improveModel) {
            improveModel.verify(context, url, verifiCodeReq, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity picketEntity) {
                    if (picketEntity.getCode() == 1) {
                        if (getView() != null) {
                            getView().onVerifySuccess();
                        }
                    } else {
                        // A code other than 1 only shows a toast; no view method is called.
                        ToastUtils.showToast(picketEntity.getMsg());
                    }
                }

                @Override
                public void failed(String s) {
                    // A network failure gets only the listener's default handling here, with
                    // nothing reported to the view.
                    super.failed(s);
                }
            });
        }
    }
}
