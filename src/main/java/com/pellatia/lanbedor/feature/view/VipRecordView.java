/*
 * Paged record list callbacks. First and further pages each come with a has_next flag, and one
 * failure callback covers both. onLoadMoreEnd and switchScreen are separate signals.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.VipRecordItem;

import java.util.List;

public interface VipRecordView extends BaseMvpView {
    void onMessageListSuccess(List<VipRecordItem> list, boolean has_next);

    void onMessageMoreListSuccess(List<VipRecordItem> list, boolean has_next);

    void getListFail();

    void switchScreen(boolean isSwitch);

    void onLoadMoreEnd();
}
