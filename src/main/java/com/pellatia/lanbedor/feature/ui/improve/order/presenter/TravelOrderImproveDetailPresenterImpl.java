/*
 * Drives the travel-order detail screen: each public method asks the model to send one request and
 * turns the response into a callback on the view. The model is created once in the constructor and
 * shared by all four calls. Each result is checked against a null view, so responses that arrive
 * after the view detaches are dropped. Order detail and evaluation status resolve their URLs
 * through AccessLayerHostNew, while the two unpaid-order calls pass FeatureUrlManager URLs to the
 * model unchanged.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.TravelEvaluateStatusResp;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderDetailResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.ui.improve.order.bean.TravelOrderNoPayStatusInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.order.contract.TravelOrderImproveDetailContract;
import com.pellatia.lanbedor.feature.ui.improve.order.model.TravelOrderImproveDetailModelImpl;

/**
 * 功能：出行订单详情
 */

public class TravelOrderImproveDetailPresenterImpl extends TravelOrderImproveDetailContract.TravelOrderImproveDetailPresenter {

    /**
     * Set in the constructor and never reassigned in this class, so the null checks in each method
     * do not trigger after construction.
     */
    private TravelOrderImproveDetailModelImpl model;

    public TravelOrderImproveDetailPresenterImpl() {
        model = new TravelOrderImproveDetailModelImpl();
    }

    @Override
    public void getOrderDetail(Context mContext, TravelOrderDetailReq req) {
        // The URL path is read fresh on every call and made absolute by AccessLayerHostNew only
        // when it is passed to the model.
        String url = FeatureUrlManager.getInstance().getOrderDetailUrl();
        if (model != null) {
            model.getOrderDetail(mContext, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity picketEntity) {
                    TravelOrderDetailResp travelOrderDetailResp = picketEntity.getDataBean(TravelOrderDetailResp.class);
                    if (getView() != null) {
                        // A decoded bean with an empty or missing order id counts as a failed
                        // load, so the view never gets a detail without an order id.
                        if (travelOrderDetailResp != null && !TextUtils.isEmpty(travelOrderDetailResp.getOrderId())) {
                            getView().showOrderDetail(travelOrderDetailResp);
                        } else {
                            getView().reqFailed();
                        }
                    }
                }

                @Override
                public void failed(String err) {
                    // Base failure handling runs first; the view then gets the same reqFailed it
                    // receives for an unusable success body.
                    super.failed(err);
                    if (getView() != null) {
                        getView().reqFailed();
                    }
                }
            });
        }
    }

    @Override
    public void getTravelEvaluateStatus(Context mContext, String orderId) {
        if (model != null) {
            model.getTravelEvaluateStatus(mContext, orderId, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity picketEntity) {
                    // A null entity is ignored with no view callback; otherwise the decoded bean
                    // is forwarded even if it is null.
                    if (picketEntity != null) {
                        TravelEvaluateStatusResp travelEvaluateStatusResp = picketEntity.getDataBean(TravelEvaluateStatusResp.class);
                        if (getView() != null) {
                            getView().travleDetaileSuccess(travelEvaluateStatusResp);
                        }
                    }
                }

                @Override
                public void failed(String err) {
                    super.failed(err);
                    if (getView() != null) {
                        // The error text from the listener is passed to the view unchanged.
                        getView().travleDetaileFailed(err);
                    }
                }
            });
        }
    }

    /**
     * 识别调用接口返回
     *
     * @param context
     * @param orderId
     */
    @Override
    public void getOrderNoPayStatus(Context context, String orderId) {
        if (model != null) {
            // Unlike getOrderDetail, this URL goes to the model as FeatureUrlManager returns it,
            // without AccessLayerHostNew.getUrl.
            String url = FeatureUrlManager.getInstance().getOrderNopayStatusUrl();
            model.getOrderNoPayStatus(context, url, orderId, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity picketEntity) {
                    if (picketEntity != null) {
                        // Only code 1 delivers data to the view; for any other code the server
                        // message is shown as a toast and the view hears nothing for that request.
                        if (picketEntity.getCode() == 1) {
                            TravelOrderNoPayStatusInfoJson travelOrderNoPayStatusInfoJson = picketEntity.getDataBean(TravelOrderNoPayStatusInfoJson.class);
                            if (getView() != null) {
                                if (travelOrderNoPayStatusInfoJson != null) {
                                    // Both branches report success, passing null when the data
                                    // cannot be decoded, so the view must handle a null status.
                                    getView().getOrderNoPayStatusSuccess(travelOrderNoPayStatusInfoJson);
                                } else {
                                    getView().getOrderNoPayStatusSuccess(null);
                                }
                            }
                        } else {
                            ToastUtils.showToast(picketEntity.getMsg());
                        }
                    }
                }

                @Override
                public void failed(String err) {
                    super.failed(err);
                    if (getView() != null) {
                        getView().getOrderNoPayStatusFaile(err);
                    }
                }
            });
        }
    }

    /**
     * 将关注的公众号用户设置为支付
     * @param context
     * @param orderId
     * @param userPhone
     */
    @Override
    public void getToAttentionUserToPayForOrderNoPay(Context context, String orderId, String userPhone) {
        if (model != null) {
            String url = FeatureUrlManager.getInstance().getOrderNopayToPayUrl();
            model.getToAttentionUserToPayForOrderNoPay(context, url, orderId,userPhone, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity picketEntity) {
                    if (picketEntity != null) {
                        // Code 1 passes the decoded bean, possibly null, to the view.
                        if (picketEntity.getCode() == 1) {
                            TravelOrderNoPayStatusInfoJson travelOrderNoPayStatusInfoJson = picketEntity.getDataBean(TravelOrderNoPayStatusInfoJson.class);
                            if (getView() != null) {
                                if (travelOrderNoPayStatusInfoJson != null) {
                                    getView().getOrderNoPayUserToPaySuccess(travelOrderNoPayStatusInfoJson);
                                } else {
                                    getView().getOrderNoPayUserToPaySuccess(null);
                                }
                            }
                        } else {
                            if (getView() != null) {
                                // Unlike getOrderNoPayStatus, a code other than 1 still reaches an
                                // attached view as a success with null before the server message
                                // is shown, so any non-null entity gets an answer.
                                getView().getOrderNoPayUserToPaySuccess(null);
                            }
                            ToastUtils.showToast(picketEntity.getMsg());
                        }
                    }
                }

                @Override
                public void failed(String err) {
                    super.failed(err);
                    if (getView() != null) {
                        // A network failure calls the no-argument failure callback, so the error
                        // text is not passed on here.
                        getView().getOrderNoPayUserToPayFaile();
                    }
                }
            });
        }
    }
}
