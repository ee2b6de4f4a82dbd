/*
 * Daily income list callbacks. The first page brings a totalCount with its rows, further pages
 * bring rows only, and only the first load reports failure.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeDayResp;

import java.util.List;

public interface IncomeDayView extends BaseMvpView {

    void onDayListSuccess(List<IncomeDayResp> list, long totalCount);

    void onDayListFail();

    void onMoreListSuccess(List<IncomeDayResp> list);

}
