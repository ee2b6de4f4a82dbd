/*
 * Order detail callbacks on top of ReqView: the detail response, and an evaluate status result
 * that arrives either as TravelEvaluateStatusResp data or as an error message string.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.lanbedor.feature.bean.respbean.TravelEvaluateStatusResp;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderDetailResp;

public interface TravelOrderDetailView extends ReqView {

    void showOrderDetail(TravelOrderDetailResp travelOrderDetailResp);

    void travleDetaileFailed(String errRspMsg);

    void travleDetaileSuccess(TravelEvaluateStatusResp data);
}
