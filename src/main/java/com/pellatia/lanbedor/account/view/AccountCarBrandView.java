package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;

import java.util.List;

/**
 * Car brand list, or the service centres for a plate.
 */
public interface AccountCarBrandView extends BaseMvpView {

    void showCarBrand(List<AccountCarBrandResp> carBrands);

    void showServiceCenter(List<AccountServiceCenterResp> serviceCenters);

    void reqFailed();
}
