/*
 * Builds the rows of a fare breakdown for a TravelOrder and prepares a payment confirmation
 * request. getOrderChargesList turns the order's fees into TravelChangesItem rows, each with a
 * title, a price in 元 and an optional description or detail. It then appends editable rows, and
 * which ones appear depends on DeviceInfo.isTaxiDriver(). pay copies the order's price, id and
 * type into a SureOrder.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.req.SureOrder;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.lanbedor.order.bean.TravelChangesItem;
import com.pellatia.lanbedor.order.view.OrderDetailsChargerView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsChargerPresenter extends BaseMvpPresenter<OrderDetailsChargerView> {

    /**
     * Rows come in a fixed order: start price, mileage, time, waiting, return trip, insurance,
     * reduction, meter amount, other amount. Most fee rows appear only when their fee is above
     * zero, and the start-price row only for charging type 10. A null order yields only the
     * trailing editable rows: a taxi driver gets meter amount plus other amount, anyone else just
     * other amount. The list is therefore never empty.
     */
    private List<TravelChangesItem> getOrderChargesList(TravelOrder runningOrder){
        ArrayList<TravelChangesItem> travelChangesArr = new ArrayList<>();
        if (runningOrder != null){
            if (runningOrder.getInsuranceFee() <= 0){
                TravelChangesItem travelChangesItem = new TravelChangesItem();
                travelChangesItem.setChangesTitle("基础费");
            }
            // The start-price row depends only on charging type 10, not on the size of the initial
            // fee. Its description combines the included mileage and time, formatted with the same
            // arguments used for the spill values below.
            if (runningOrder.getChargingType() == 10){
                String startPriceMile = StandardDataUtils.standardDistance(3, runningOrder.getInitialMileage()) ;// 起步价里程
                String startPriceTime = StandardDataUtils.standardTime(1, runningOrder.getInitialTime(), true);// 起步价时长
                TravelChangesItem travelChangesItem = new TravelChangesItem();
                travelChangesItem.setChangesTitle("起步价");
                travelChangesItem.setChangesValue(StandardDataUtils.standardPrice(1, runningOrder.getInitialFee()) + "元");
                travelChangesItem.setChangesDesc("含里程" + startPriceMile + "公里,时长" + startPriceTime );
                travelChangesArr.add(travelChangesItem);
            }
            if (runningOrder.getMileageFee() > 0){
                TravelChangesItem travelChangesItem = new TravelChangesItem();
                travelChangesItem.setChangesTitle("里程费");
                travelChangesItem.setChangesValue(StandardDataUtils.standardPrice(1, runningOrder.getMileageFee()) + "元");
                // The "beyond starting price" label needs charging type 10 and a positive spill
                // initial mileage.
                if (runningOrder.getSpillInitialMileage() > 0 && runningOrder.getChargingType() == 10){
                    travelChangesItem.setChangesDesc("超出起步价里程费");
                }
                // Every mileage row shows the spill mileage in 公里, even when the description above
                // is not set, so a zero spill still prints a bracketed distance.
                travelChangesItem.setChangesDetails("(" + StandardDataUtils.standardDistance(3, runningOrder.getSpillInitialMileage()) + "公里)");
                travelChangesArr.add(travelChangesItem);
            }
            if (runningOrder.getTimeFee() > 0){
                TravelChangesItem travelChangesItem = new TravelChangesItem();
                travelChangesItem.setChangesTitle("时长费");
                travelChangesItem.setChangesValue(StandardDataUtils.standardPrice(1, runningOrder.getTimeFee()) + "元");
                // As with mileage, every time row shows the bracketed spill time, whether or not
                // the description below is set.
                travelChangesItem.setChangesDetails("(" + StandardDataUtils.standardTime(1, runningOrder.getSpillInitialTime(), true) + ")");
                // This label needs charging type 10 and a
                // positive spill initial time.
                if (runningOrder.getChargingType() == 10 && runningOrder.getSpillInitialTime() > 0){
                    travelChangesItem.setChangesDesc("超出起步价时长费");
                }
                travelChangesArr.add(travelChangesItem);
            }
            if (runningOrder.getWaitingFee() > 0){
                TravelChangesItem travelChangesItem = new TravelChangesItem();
                travelChangesItem.setChangesTitle("等待费");
                travelChangesItem.setChangesValue(StandardDataUtils.standardPrice(1, runningOrder.getWaitingFee()) + "元");
                travelChangesArr.add(travelChangesItem);
            }
            if (runningOrder.getFarReturnFee() > 0){
                TravelChangesItem travelChangesItem = new TravelChangesItem();
                travelChangesItem.setChangesTitle("运途费");
                travelChangesItem.setChangesDetails("(" + StandardDataUtils.standardDistance(3, runningOrder.getFarReturnMileage()) + "公里)");
                travelChangesItem.setChangesValue(StandardDataUtils.standardPrice(1, runningOrder.getFarReturnFee()) + "元");
                travelChangesArr.add(travelChangesItem);
            }
            if (runningOrder.getInsuranceFee() > 0){
                TravelChangesItem travelChangesItem = new TravelChangesItem();
                travelChangesItem.setChangesTitle("保险费");
                // Insurance is the only fee whose value text starts with "- ".
                travelChangesItem.setChangesValue("- " + StandardDataUtils.standardPrice(1, runningOrder.getInsuranceFee()) + "元");
                travelChangesArr.add(travelChangesItem);
            }
            // This editable row carries no value and is offered only to non-taxi drivers on orders
            // flagged derate.
            if (!DeviceInfo.isTaxiDriver() && runningOrder.isDerate()){
                TravelChangesItem reductionChangesItem = new TravelChangesItem();
                reductionChangesItem.setChangesTitle("减免费 ");
                reductionChangesItem.setChangesDetails("给乘客减免，非必填");
                reductionChangesItem.setEdit(true);
                travelChangesArr.add(reductionChangesItem);
            }
        }
        // This check sits outside the null check, so a taxi driver gets the editable meter-amount
        // row even when there is no order.
        if (DeviceInfo.isTaxiDriver()){
            TravelChangesItem travelChangesItem = new TravelChangesItem();
            travelChangesItem.setChangesTitle("打表金额");
            travelChangesItem.setChangesDetails("请输入打表金额");
            travelChangesItem.setEdit(true);
            travelChangesArr.add(travelChangesItem);
        }
        // This row is always appended last, so the final row is always the editable other-amount
        // field.
        TravelChangesItem travelChangesItem = new TravelChangesItem();
        travelChangesItem.setChangesTitle("其他金额");
        travelChangesItem.setChangesDetails("其他费用,非必填");
        travelChangesItem.setEdit(true);
        travelChangesArr.add(travelChangesItem);
        return travelChangesArr;
    }

    /**
     * runningOrder must be non-null because its getters are called directly. The price becomes
     * text by concatenation with an empty string.
     */
    public void pay(Context context, TravelOrder runningOrder) {
        SureOrder sureOrder = new SureOrder();
        sureOrder.setOrderPrice(runningOrder.getOrderPrice() + "");
        sureOrder.setOrderId(runningOrder.getOrderId());
        Point curPoint = new Point();
        sureOrder.setPosition(curPoint);
        int orderType = runningOrder.getOrderType();
        sureOrder.setOrderType(orderType);
    }

}
