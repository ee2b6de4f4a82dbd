/*
 * Builds coloured display text for the travel screen and loads or updates the driver's current
 * order for OrderTravelView. The two text builders use the constructor's context for colour
 * lookups, while the network methods take their own context. Running-order loads go through
 * OrderTravelModel and also record the order id in OrderInterfaceManager. End-address updates call
 * RetrofitHelper directly.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.NumberForamtUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.bean.req.UpdateEndAddressReq;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.model.OrderTravelModel;
import com.pellatia.lanbedor.order.view.OrderTravelView;

public class OrderTravelPresenter extends BaseMvpPresenter<OrderTravelView> {
    private Point point = new Point();
    private OrderTravelModel modle = new OrderTravelModel();
    /**
     * ContextCompat.getColor needs this in both text builders, so it must be non-null before
     * either one is called.
     */
    private Context context;


    public OrderTravelPresenter(Context context) {
        this.context = context;
    }

    /**
     * address must not be null. An address longer than 10 characters is cut to 10 plus "...", so a
     * 15-character address becomes 13 characters.
     */
    public SpannableStringBuilder getEndAndressText(boolean isEnd, String address){

        if (address.length() > 10){
            address = address.substring(0,10) + "...";
        }

        SpannableStringBuilder stringBuilder  = new SpannableStringBuilder(address);

        ForegroundColorSpan myColor;
        if (isEnd){
            myColor = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ef5150));
        } else {
            myColor = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ef5150));
        }
        // The colour span runs from index 1 to the end, so the first character keeps the default
        // colour.
        stringBuilder.setSpan(myColor, 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * 已行驶12.5公里，时长56分钟
     * @return
     */
    public SpannableStringBuilder getTravelDetailText(TravelOrder travelOrder){
        // A null order shows the defaults "0.0" and "0". Otherwise totalMile is divided by 1000
        // and totalTime is formatted by StandardDataUtils.
        String distantNum = "0.0";
        String timeNum = "0";

        if (travelOrder != null){
            distantNum = NumberForamtUtils.div(travelOrder.getTotalMile(),1000);
            timeNum = StandardDataUtils.standardTime(1, travelOrder.getTotalTime(), false);
        }

        String describe = "已行驶"+distantNum+"公里，时长"+timeNum+"分钟";

        SpannableStringBuilder stringBuilder  = new SpannableStringBuilder(describe);

        ForegroundColorSpan myColor1 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f18934));
        // The text before the distance is three characters long, so this span covers exactly the
        // distance. For "12.5" it covers 3 to 7.
        stringBuilder.setSpan(myColor1, 3, 3+distantNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan myColor2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f18934));
        // The text ends with a two-character unit, so the time span stops two characters before
        // the end. For the 16-character text with distance "12.5" and time "56", it covers 12 to
        // 14.
        stringBuilder.setSpan(myColor2, stringBuilder.length()-timeNum.length()-2, stringBuilder.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * 获取司机行程
     *
     */
    public void getRunningOrder(Context context) {

        // The view gets the parsed order even when it is null, but the order id is stored only for
        // a non-null order.
        String url= OrderUrlManager.getInstance().getRunningOrderUrl();

        modle.getRunningOrder(AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                TravelOrder runningOrder=picketEntity.getDataBean(TravelOrder.class);
                if(getView()!=null){
                    getView().getRunningOrder(runningOrder);
                }
                if(runningOrder!=null){
                    OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                // Only error code -17008 reaches the view. Any other failure is left to the base
                // listener.
                if(getView()!=null&&errorCode==-17008){
                    getView().getRunningOrderFail();
                }
            }
        }, context);
    }


    /**
     * 更新终点地址
     * @param context
     * @param req
     */
    public void postUpdateEndAddress(Context context, UpdateEndAddressReq req){
        // Modes 1 and 2 use the oldManMode endpoint. Any other value uses the charteredbus path.
        String url = "/carOrder/charteredbus/driverUpdateEndAddress";
        if (req.getIsOldManMode() == 1 || req.getIsOldManMode() == 2){
            url = "/carOrder/oldManMode/driverUpdateEndAddress";
        }

        // Only success is handled, so a failed update gives the view no callback.
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if(getView()!=null){
                    getView().updateAddressScu();
                }
            }

        });

    }


}
