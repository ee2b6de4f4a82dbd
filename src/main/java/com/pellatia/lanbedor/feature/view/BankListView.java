/*
 * Callbacks for a single bank list load: the BankResp rows on success, nothing on failure.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.BankResp;

import java.util.List;

public interface BankListView extends BaseMvpView {

    void onListSuccess(List<BankResp> list);

    void onListFail();

}
