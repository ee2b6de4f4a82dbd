/*
 * Loads a tutorial list from the model and hands it to the view. The list is produced
 * synchronously, with no listener or request in this presenter.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.lanbedor.order.bean.TutorialsItemInfo;
import com.pellatia.lanbedor.order.contract.TutorialsListContract;
import com.pellatia.lanbedor.order.model.TutorialsListModel;

import java.util.List;

public class TutorialsListPresenter extends TutorialsListContract.AbsTutorialsListPresenter {

    private TutorialsListModel model = new TutorialsListModel();

    @Override
    public void requestGetTutorialList(Context context, int type) {
        if(model != null){
            List<TutorialsItemInfo> tutorialsItemInfoList = null;
            // type 1 selects the novice teaching list. Every other value, such as 0 or 2, falls
            // through to the general tutorial list.
            if(type == 1){
                tutorialsItemInfoList = model.getNoviceTeachList(context);
            }else{
                tutorialsItemInfoList = model.getTutorialList(context);
            }

            if(getView() != null){
                // The list is passed on unchecked, so the view receives whatever the model
                // returned, including null or an empty list.
                getView().callBackTutorialsList(tutorialsItemInfoList);
            }
        }
    }
}
