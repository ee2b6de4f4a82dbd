/*
 * Binds each order-pool entry to a list row and handles taking the order. Each row gets a
 * passenger label, shortened addresses, a circular avatar, the distance from the driver's stored
 * location and a formatted reservation time. The accept button runs network, audit and (for taxi
 * drivers) bank-card checks plus a click throttle before showing a confirmation dialog. Confirming
 * calls robOrder, which shows a matching dialog and publishes the request through MqttManager. A
 * one-second interval timer then closes that dialog, and its Disposable is kept in the shared
 * field.
 */
package com.pellatia.lanbedor.order.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.bean.OrderPoolRespBean;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.enums.OrderAuditStateEnum;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.GlideCircleTransform;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.manager.OrderDialogManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OrderPoolItemAdapter extends BaseQuickAdapter<OrderPoolRespBean, BaseViewHolder> {
    /**
     * Activity used for the Glide load, the confirmation dialog and the network check; the avatar
     * load is skipped when it is null.
     */
    private Activity context;
    private Gson gson = new Gson();
    /**
     * Holds the subscription of the most recent robOrder timer; each call overwrites it, so only
     * the latest timer can be disposed through this field.
     */
    private Disposable disposable;

    /**
     * The row layout is passed to BaseQuickAdapter, and the given list backs the adapter.
     */
    public OrderPoolItemAdapter(Activity context, List<OrderPoolRespBean> data) {
        super(R.layout.order_dapter_order_pool_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPoolRespBean item) {
        // Hides the divider only on the last row. With 3 items, position 2 hides it while
        // positions 0 and 1 show it; the else branch is needed because recycled rows may carry a
        // hidden divider.
        if (getData().size() > 0 && helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(item.getPassengerName())) {
            // A name longer than 5 characters is cut with toShortString at 4; names of 5
            // characters or fewer are shown whole.
            if (item.getPassengerName().length() > 5) {
                helper.setText(R.id.tv_passenger_name, StringUtils.toShortString(item.getPassengerName(), 4));
            } else {
                helper.setText(R.id.tv_passenger_name, item.getPassengerName());
            }
        } else if (!StringUtils.isEmpty(item.getPassengerPhone())) {
            // For a phone that passes validation, substring(7) keeps everything from index 7 on,
            // which is the last four digits of an 11-digit number; other phones are shortened like
            // names.
            if (StringUtils.isPhoneNumberValid(item.getPassengerPhone())) {
                helper.setText(R.id.tv_passenger_name, "尾号" + item.getPassengerPhone().substring(7));
            } else {
                helper.setText(R.id.tv_passenger_name, StringUtils.toShortString(item.getPassengerPhone(), 4));
            }

        } else {
            helper.setText(R.id.tv_passenger_name, "");
        }
        // Both addresses are cut with the same limit of 16 before display.
        String startAddress = StringUtils.toShortString(item.getStartAddress(), 16);
        String endAddress = StringUtils.toShortString(item.getEndAddress(), 16);
        helper.setText(R.id.tv_starting_point, startAddress)//起点
                .setText(R.id.tv_finishing_point, endAddress);//终点
        //设置头像
        if (!StringUtils.isEmpty(item.getPassengerHeadUrl())) {
            ImageView imageView = helper.getView(R.id.iv_passenger_head);
            // The URL tag is set before the asynchronous load so the callback can tell whether
            // this view has since been rebound to another passenger. The placeholder reset stops a
            // recycled row from showing the previous avatar meanwhile.
            imageView.setTag(item.getPassengerHeadUrl());
            imageView.setImageResource(R.mipmap.ic_baseinfo_head);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                    .placeholder(R.mipmap.ic_baseinfo_head)
                    .transform(new GlideCircleTransform(context));
            if (context != null) {
                Glide.with(context)
                        .load(item.getPassengerHeadUrl())
                        .apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // Applies the loaded image only while the view's tag still equals
                                // this item's URL; results for rows that were rebound are dropped.
                                if (item.getPassengerHeadUrl().equals(helper.getView(R.id.iv_passenger_head).getTag())) {
                                    imageView.setImageDrawable(resource);
                                }
                            }
                        });
            }
        } else {
            helper.setImageResource(R.id.iv_passenger_head, R.mipmap.ic_baseinfo_head);
        }
        // The distance needs both the order's start point and a stored driver location with
        // positive latitude and longitude; otherwise the distance text is cleared.
        BaseLocation.Location locationCurrent = OrderUtils.getLocation(mContext);
        //设置距离
        if (item.getStartPoint() != null && locationCurrent != null && locationCurrent.getLat() > 0 && locationCurrent.getLon() > 0) {
            //接驾点经纬度
            BaseLocation.Location locationStart = new BaseLocation.Location();
            locationStart.setLat(Double.parseDouble(item.getStartPoint().getLat()));
            locationStart.setLon(Double.parseDouble(item.getStartPoint().getLon()));
            //当前司机经纬度
            BaseLocation.Location locationEnd = new BaseLocation.Location();
            locationEnd.setLat(locationCurrent.getLat());
            locationEnd.setLon(locationCurrent.getLon());
            // The result is treated as metres: it is divided by 1000 and labelled km.
            float distance = (float) OrderUtils.getDistance(locationStart, locationEnd);
            // Anything under 100 is shown as 0.1 km. Otherwise, for example, 2360 gives 2.36,
            // which is formatted with one decimal as 2.4.
            if (distance < 100) {
                helper.setText(R.id.tv_distance, "距你0.1km");
            } else {
                helper.setText(R.id.tv_distance, "距你" + String.format(Locale.CHINA, "%.1f", distance / 1000) + "km");
            }
        } else {
            helper.setText(R.id.tv_distance, "");
        }
        //预约时间
        helper.setText(R.id.tv_start_time, getStartTime(item.getReserveStartTime()));

        //抢单
        TextView tvReceiverOrder = helper.getView(R.id.tv_receive_order);
        // Every branch of this handler ends with a SensorsData click-tracking call, including the
        // branches that only block the action.
        tvReceiverOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With the network unavailable, the tap is only tracked, with no message and no
                // dialog.
                if (NetWorkUtils.networkDisable(context)) SensorsDataAutoTrackHelper.trackViewOnClick(view);
                //判断审核状态
                else if (SharedPreferencesUtils.getInt("auditStatus") < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                    ToastUtils.showToast("您还没有完善资料，不能接单");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    if (DeviceInfo.isTaxiDriver()) {
                        // The default of -1 means a missing key does not block; only an explicit
                        // 0, checked for taxi drivers only, blocks taking orders.
                        if (SharedPreferencesUtils.getInt("bindCardStatus", -1) == 0) {
                            ToastUtils.showToast("未绑定银行卡，不能接单");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    // When Utils.enableClick() returns false, the tap is ignored apart from
                    // tracking.
                    if (!Utils.enableClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    } else {
                        BaseDialog dialog = new BaseDialog(context);
                        dialog.setTouchOutsideCancel(true)
                                .setTitle("")
                                .setMessage("是否确认接单？")
                                .setCancelButton(null)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view1) {
                                        // The order request is sent before the dialog is
                                        // dismissed; the cancel button is given no action.
                                        robOrder(item);
                                        dialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                                    }
                                });
                        dialog.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
            }
        });
    }

    /**
     * 转换出发时间
     */
    private String getStartTime(String time) {
        // Reads the string as epoch milliseconds. If it falls on the same calendar year and day of
        // year as now, the "today" pattern is used; otherwise the month/day pattern is used. An
        // empty string, or one that fails to parse, is returned unchanged.
        try {
            if (!StringUtils.isEmpty(time)) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(Long.parseLong(time));
                SimpleDateFormat simpleDateFormat;
                Calendar current = Calendar.getInstance();
                current.setTimeInMillis(System.currentTimeMillis());
                if (start.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                        && start.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)) {
                    simpleDateFormat = new SimpleDateFormat("今天 HH:mm 出发", Locale.CHINA);
                    time = simpleDateFormat.format(new Date(Long.parseLong(time)));
                } else {
                    simpleDateFormat = new SimpleDateFormat("M月d日 HH:mm 出发", Locale.CHINA);
                    time = simpleDateFormat.format(new Date(Long.parseLong(time)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    //接单
    public void robOrder(OrderPoolRespBean data) {

        // Requires a start point and a stored location with non-zero coordinates; otherwise the
        // method returns without any dialog or request.
        BaseLocation.Location locationCurrent = OrderUtils.getLocation(mContext);
        if (data.getStartPoint() != null && locationCurrent != null && locationCurrent.getLat() != 0 && locationCurrent.getLon() != 0) {
            if (locationCurrent != null) {
                //展示匹配dialog
                OrderDialogManager.getInstance().showRobBookingOrderDialog(context, "系统正在匹配，请稍后...", true, false);
                // The request carries the order id and the driver's current position, including
                // area code, elevation and address.
                RobOrder robOrder = new RobOrder();
                robOrder.setOrderId(data.getOrderId());
                Point positionBean = new Point();
                positionBean.setLat(locationCurrent.getLat());
                positionBean.setLon(locationCurrent.getLon());
                positionBean.setAreaCode(locationCurrent.getAreaCode());
                positionBean.setElevation(locationCurrent.getElevation());
                positionBean.setAddress(locationCurrent.getAddress() + "");
                robOrder.setPosition(positionBean);
                OrderComingResp orderComingResp = new OrderComingResp();
                // Only the order type, parsed from the bean's string value, is set on the message
                // passed to MqttManager.
                orderComingResp.setOrderType(StringUtils.stringToInt(data.getOrderType()));
                // All callback methods are empty, so publish success or failure does not affect
                // the dialog; only the timer below closes it.
                MqttManager.getInstance().robOrder(orderComingResp, robOrder, new MQTTService.PublishMessageCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String info, String s) {

                    }

                    @Override
                    public void onFailed(PicketEntity response) {

                    }
                });
                // intervalRange(1, 7, 0, 1, SECONDS) emits 1 through 7 at 0 to 6 seconds and then
                // completes, so the matching dialog closes about 6 seconds after publishing. Work
                // is subscribed on io and observed on the main thread, so the dismissal runs on
                // the UI thread.
                Observable.intervalRange(1, 7, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Keeps the handle in the shared field so that completion or error
                                // can dispose it.
                                disposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error or completion the dialog is dismissed and the stored
                                // subscription is disposed.
                                OrderDialogManager.getInstance().dismissRobBookingOrderDialog();
                                if (disposable != null)
                                    disposable.dispose();
                            }

                            @Override
                            public void onComplete() {
                                OrderDialogManager.getInstance().dismissRobBookingOrderDialog();
                                if (disposable != null)
                                    disposable.dispose();
                            }
                        });
            }
        }
    }
}
