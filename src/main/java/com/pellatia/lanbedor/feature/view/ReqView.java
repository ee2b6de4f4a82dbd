/*
 * Base callback type adding only reqFailed, a payload-free request failure signal, for other views
 * to extend.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;

public interface ReqView extends BaseMvpView {

    public void reqFailed();
}
