/*
 * Callback interface for reporting a finished version check, with an untyped result.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;

public interface AboutView extends BaseMvpView {

    /**
     * 检查版本完成
     */
    void checkAppComplete(Object bean);

}
