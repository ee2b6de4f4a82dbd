/*
 * Declares the model-view-presenter roles for the personal-center screen. The model returns the
 * PersonalCenterInfo list directly from a DetailInfoResp. City configuration is fetched
 * asynchronously through a listener typed to PicketEntity. The presenter asks for city
 * configuration with an int type, and the view's result method carries an int type parameter next
 * to the OrderMyFragmentResp.
 */
package com.pellatia.lanbedor.order.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.bean.PersonalCenterInfo;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.bean.http.OrderMyFragmentResp;

import java.util.List;

public interface PersonalCenterInfoContract {

    abstract class AbsPersonalCenterInfoPresenter extends BaseMvpPresenter<IPersonalCenterInfoView> {
        public abstract void requestGetPersonalCenterInfo(Context context, DetailInfoResp info);

        public abstract void intoHome(Context context);

        public abstract void getCityConiguration(Context context, int type);

    }

    interface IPersonalCenterInfoView extends BaseMvpView {
        void callBackPersonalCenterInfo(List<PersonalCenterInfo> list);

        void jumpOrderTransportActivity();

        void getCityConigurationResult(OrderMyFragmentResp result, int type);
    }

    /**
     * Unlike the presenter's request, the model's city request takes an area-code string rather
     * than the int type.
     */
    interface IPersonalCenterInfoModel {
        List<PersonalCenterInfo> requestGetPersonalCenterInfo(Context context, DetailInfoResp info);

        void getCityConiguration(Context context, String areaCode, OnResponeListener<PicketEntity> callback);
    }
}
