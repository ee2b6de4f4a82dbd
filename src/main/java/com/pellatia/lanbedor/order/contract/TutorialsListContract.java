/*
 * Declares the model-view-presenter roles for a tutorials list: the presenter requests the list
 * with a context and an int flag, and the view receives it as TutorialsItemInfo items.
 */
package com.pellatia.lanbedor.order.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.order.bean.TutorialsItemInfo;

import java.util.List;

public interface TutorialsListContract {

    abstract class AbsTutorialsListPresenter extends BaseMvpPresenter<ITutorialsListView> {
        public abstract void requestGetTutorialList(Context context, int flag);
    }

    interface ITutorialsListView extends BaseMvpView {
        void callBackTutorialsList(List<TutorialsItemInfo> list);
    }

    interface ITutorialsListModel {
    }
}
