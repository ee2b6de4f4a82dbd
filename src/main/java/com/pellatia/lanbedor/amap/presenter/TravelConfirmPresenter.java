/*
 * Drives the order-confirmation countdown and formats the estimated-distance text for an
 * ITravelConfirmView. timerDown ticks once a second from the order's current timer up to its total
 * time. Before the cool time ends it reports the remaining cool time in mode 1. After that, an
 * auto order is robbed once; any other order reports the time elapsed past cool time in mode 2 and
 * is cancelled on the last tick. The subscription is kept so the caller can dispose it through
 * getDisposable.
 */
package com.pellatia.lanbedor.amap.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.google.gson.JsonObject;
import com.pellatia.library.bean.OrderConfirm;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.lanbedor.amap.view.ITravelConfirmView;
import com.pellatia.lanbedor.mapcommon.presenter.OrderHandlerPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 描    述： 接单确认显示界面presenter
 */

public class TravelConfirmPresenter extends OrderHandlerPresenter<ITravelConfirmView> {
    /**
     * Set in onSubscribe and overwritten by each timerDown call, so only the latest countdown can
     * be disposed through getDisposable.
     */
    private Disposable mDisposable;
    /**
     * Value last sent to the view, shared across ticks.
     */
    private long progress;

    public void timerDown(final OrderConfirm response, final TravelOrder runningOrder) {
        final int totalTime = response.getTotalTime();
        final long currentTimer = response.getCurrentTimer();
        final int finalCoolTime = response.getFinalCoolTime();
        // intervalRange(start, count, 0, 1s) emits currentTimer up to totalTime-1 with no initial
        // delay; for example, currentTimer 3 and totalTime 15 emit 3 through 14, which is 12
        // ticks. If currentTimer is above totalTime the count is negative, and intervalRange
        // rejects it with IllegalArgumentException.
        Observable.intervalRange(currentTimer, totalTime - currentTimer, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    // Per-subscription flag, so robOrder runs at most once per countdown.
                    private boolean robbed;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        boolean isAutoOrder = false;
                        if (response.getDispatchCategory() == 2 && response.getReceiveOrderModel() == 1) {
                            isAutoOrder = true;
                        }
                        // With finalCoolTime 5, tick 3 reports 2 seconds of cool time left in mode
                        // 1.
                        if (aLong < finalCoolTime) {
                            progress = finalCoolTime - aLong;
                            if (getView() != null) {
                                getView().updateDownTimer(progress, 1);
                            }
                        } else {
                            // An auto order (dispatchCategory 2 with receiveOrderModel 1) calls
                            // robOrder once, on the first tick after cool time.
                            if (isAutoOrder) {
                                if (!robbed) {
                                    robbed = true;
                                    robOrder(runningOrder);
                                }
                            } else {
                                // With finalCoolTime 5, tick 8 reports 3 in mode 2.
                                progress = aLong - finalCoolTime;
                                // The last emitted tick is totalTime-1, so cancelOrder runs on
                                // that tick, before the view update for it.
                                if (aLong >= totalTime - 1) {
                                    final JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("orderId", runningOrder.getOrderId());
                                    cancelOrder(jsonObject);
                                }
                                if (getView() != null) {
                                    getView().updateDownTimer(progress, 2);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    /**
     * Builds "预计<n>公里". The colour and 1.2x size spans run from just after "计" to just before "公",
     * which is exactly the number text returned by standardDistance.
     */
    public SpannableString getDistance(double distanceDouble) {
        final String distanceStr = StandardDataUtils.standardDistance(3, distanceDouble);
        String content = "预计" + distanceStr + "公里";
        SpannableString msp = new SpannableString(content);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F26229")), content.indexOf("计") + 1, content.indexOf("公"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new RelativeSizeSpan(1.2f), content.indexOf("计") + 1, content.indexOf("公"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return msp;
    }
}
