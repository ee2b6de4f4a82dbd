package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;

import java.util.List;

/**
 * Car brand / service centre search: history and results.
 */
public interface AccountCarBrandSearchView extends BaseMvpView {

    void refreHistoryView(List<String> list);

    void refreResultView(List<AccountCarBrandResp.CarBrandModel> list);
}
