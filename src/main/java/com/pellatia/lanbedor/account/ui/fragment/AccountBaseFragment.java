package com.pellatia.lanbedor.account.ui.fragment;

import com.pellatia.library.base.BaseFragment;
import com.pellatia.library.base.BaseMvpPresenter;

/**
 * Base of the account fragments (personal page tabs, settlement tab).
 */
public abstract class AccountBaseFragment<P extends BaseMvpPresenter> extends BaseFragment<P> {
}
