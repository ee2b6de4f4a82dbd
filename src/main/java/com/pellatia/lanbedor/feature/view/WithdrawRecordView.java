/*
 * Paged withdraw record callbacks. First and later pages deliver WithDrawRecordResp rows, and only
 * the first page load has a failure callback.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.WithDrawRecordResp;

import java.util.List;

public interface WithdrawRecordView extends BaseMvpView {

    void onListSuccess(List<WithDrawRecordResp> list);

    void onListFail();

    void onMoreListSuccess(List<WithDrawRecordResp> list);

}
