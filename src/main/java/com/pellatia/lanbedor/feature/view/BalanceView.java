/*
 * Paged balance list callbacks. The first page arrives with total, is_user and bankNo alongside
 * the rows, while later pages carry rows only; each kind of load has its own failure callback.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.BalanceResp;

import java.util.List;

public interface BalanceView extends BaseMvpView {

    void onListSuccess(List<BalanceResp> list, long total, int is_user, String bankNo);

    void onListFail();

    void onMoreListSuccess(List<BalanceResp> list);

    void onMoreListFail();

}
