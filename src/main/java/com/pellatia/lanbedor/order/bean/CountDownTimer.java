/*
 * Runs a per-order countdown for an incoming order as an RxJava interval whose ticks arrive on the
 * main thread. It has two phases: a cool phase that counts down, then a countdown phase that
 * counts up. Each tick reports progress to the ICountDownHandler for the stored row holder. After
 * the cool phase, orders with dispatch category 1 or 2 and receive model 1 go to robOrder; for
 * others, the last tick cancels the order as a system ignore. setOrderComingResp must be called
 * before startTimer, and row updates are skipped while the handler or holder is null.
 */
package com.pellatia.lanbedor.order.bean;

import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.utils.WSLog;
import com.pellatia.lanbedor.order.adapter.OrderComingAdapter;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.ui.fragment.order.IOrderHandler;
import com.pellatia.lanbedor.order.utils.OrderConstant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountDownTimer {

    private String TAG = CountDownTimer.class.getSimpleName();
    private OrderComingResp orderComingResp;
    /**
     * Set on subscribe and never disposed in this class; getDisposable lets the owner stop the
     * timer.
     */
    private Disposable mDisposable;
    /**
     * Holds the seconds left in the cool phase, then the seconds elapsed in the countdown phase.
     */
    private long progress = 0;
    private ICountDownHandler countDownHandler;
    private OrderComingAdapter.RobViewHolder holder;
    private long currentTimer;
    private int finalCoolTime;
    private int totalTime;
    /**
     * Guards against starting twice. It is set true on each tick and reset on completion, on
     * error, on auto-rob or on the system cancel.
     */
    private boolean isStartTime;

    public void setOrderComingResp(OrderComingResp orderComingResp) {
        this.orderComingResp = orderComingResp;
    }

    public void startTimer() {
        if (orderComingResp == null || isStartTime) {
            WSLog.d(TAG, "orderComingResp is null");
            return;
        }
        //设置计时总时间
        finalCoolTime = orderComingResp.getCoolTime() >= 0 ? orderComingResp.getCoolTime() : 3;
        // A negative cool time falls back to 3. Adding 1 turns, for example, coolTime 3 into
        // finalCoolTime 4, and with 15 countdown seconds totalTime becomes 19.
        finalCoolTime += 1;
        totalTime = orderComingResp.getCountDownTimes() + finalCoolTime;
        WSLog.d(TAG, "开始计时");
        // Emits 1 through totalTime, the first at once and then one per second, so the last tick
        // equals totalTime.
        Observable
                .intervalRange(1, totalTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        currentTimer = aLong;
                        isStartTime = true;
                        // Cool phase: with finalCoolTime 4, ticks 1 to 3 report 3, 2 and 1 with
                        // tag 1.
                        if (aLong < finalCoolTime) {
                            //进行倒计时
                            progress = finalCoolTime - aLong;
                            if (countDownHandler != null && holder != null) {
                                countDownHandler.updateDownTimer(progress, 1, holder, orderComingResp);
                            }
                        } else {
                            // The auto-rob branch returns on every tick from finalCoolTime onward,
                            // so such orders never get a tag 2 update.
                            if (orderComingResp.getDispatchCategory() == 2
                                    || orderComingResp.getDispatchCategory() == 1) {
                                if (orderComingResp.getReceiveOrderModel() == 1) {
                                    if (countDownHandler != null) {
                                        WSLog.d(TAG, "自动抢单 robOrder");
                                        countDownHandler.robOrder(orderComingResp);
                                    }
                                    //订单正在抢
                                    OrderConstant.orderAndroidQ = true;
                                    isStartTime = false;
                                    return;
                                }
                            }
                            // Countdown phase: in the example, tick 4 reports 0 and tick 19
                            // reports 15, the full countdown time.
                            progress = aLong - finalCoolTime;
                            // Only the final tick passes this test; the cancel is sent, and the
                            // tag 2 update below still runs.
                            if (aLong >= totalTime) {
                                // 自动忽略(计时器结束) 取消行程
                                OrderCancelId orderCancelId = new OrderCancelId(orderComingResp.getOrderId());
                                orderCancelId.setReceiveTimeout(orderComingResp.getReceiveTimeout());
                                orderCancelId.setOrderType(orderComingResp.getOrderType());
                                // Without a handler, nothing is cancelled and isStartTime stays
                                // true until onComplete.
                                if (countDownHandler != null) {
                                    orderCancelId.setDriverIgnoreType(IgnoreType.SYSTEM_IGNORE_TYPE);
                                    countDownHandler.cancelOrder(orderCancelId);
                                    countDownHandler.cancelOrderForSensorEvent(IgnoreType.SYSTEM_IGNORE_TYPE);
                                    isStartTime = false;
                                }
                            }
                            if (countDownHandler != null && holder != null) {
                                countDownHandler.updateDownTimer(progress, 2, holder, orderComingResp);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        isStartTime = false;
                    }

                    @Override
                    public void onComplete() {
                        isStartTime = false;
                    }
                });

    }

    @Override
    public String toString() {
        return "CountDownTimer{" +
                "orderComingResp=" + orderComingResp +
                ", mDisposable=" + mDisposable +
                ", progress=" + progress +
                '}';
    }

    public void setHolder(OrderComingAdapter.RobViewHolder holder) {
        this.holder = holder;
    }

    public long getCurrentTimer() {
        return currentTimer;
    }

    public int getFinalCoolTime() {
        return finalCoolTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setCountDownHandler(ICountDownHandler countDownHandler) {
        this.countDownHandler = countDownHandler;
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    /**
     * Tag 1 marks cool-phase updates and tag 2 marks countdown-phase updates; robOrder and the
     * cancel calls are inherited, not declared here.
     */
    public interface ICountDownHandler extends IOrderHandler {
        void updateDownTimer(long time, int tag, OrderComingAdapter.RobViewHolder holder, OrderComingResp orderComingResp);

        void dismissFrame();
    }

}
