/*
 * A bottom-anchored popup with two wheel pickers for choosing a start hour and an end hour from
 * the lists supplied by OrderReMapUtils. The constructor inflates the layout and calls initView,
 * which wires both wheels and presets them to the default pair from
 * OrderReMapUtils.setStartAndEndTime. Wheel changes reach onChanged, which keeps startTime and
 * endTime in step with the selection. The confirm button checks the pair by list position, hands
 * it to the ReMapTimeListener and dismisses. showPop dims the host window, and its dismiss
 * listener restores the alpha.
 */
package com.pellatia.lanbedor.order.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.datadialog.GenWheelText;
import com.pellatia.library.widget.datadialog.WheelGeneralAdapter;
import com.pellatia.library.widget.wheelView.OnWheelChangedListener;
import com.pellatia.library.widget.wheelView.OnWheelScrollListener;
import com.pellatia.library.widget.wheelView.WheelView;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.utils.OrderReMapUtils;

import java.util.Date;

/**
 * Registers itself as the click listener for the buttons and as the change and scroll listener for
 * both wheels, so all of the popup's input arrives through this one object.
 */
public class OrderReMapTimePop extends PopupWindow implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener{

    private WheelView mStartTimeWheel, mEndTimeWheel;

    private GenWheelText genView;
    private WheelGeneralAdapter startAdapter, endAdapter;
    private Context mContext;
    private Window window;
    private Date startDate = new Date();
    private String startTime, endTime;
    protected int textColor = 0xffdddddd;   //显示的文字颜色
    protected int selectColor = 0xff444444; //滚动选中的颜色

    private ReMapTimeListener mapTimeListener;

    /**
     * Positions of startTime and endTime in the left and right hour lists, recomputed from the
     * strings before they are used.
     */
    private int tempStartIndex,tempEndIndex;

    public OrderReMapTimePop(Context context, Window curWindow) {
        super();
        this.window = curWindow;
        this.mContext = context;
        // Inflating with a null root ignores the XML root's layout params; the popup's own width
        // and height are set just below instead.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.view_order_remap_pop, null);
        setContentView(view);
        initView(view);
        // Together with setFocusable and the background drawable set below, a touch outside the
        // popup dismisses it.
        setOutsideTouchable(true);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A translucent black fill behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

    private void initView(View view) {

        view.findViewById(R.id.ib_close).setOnClickListener(this);
        view.findViewById(R.id.btn_reset).setOnClickListener(this);
        view.findViewById(R.id.btn_comfir).setOnClickListener(this);
        mStartTimeWheel = view.findViewById(R.id.start_time_view);
        mEndTimeWheel = view.findViewById(R.id.end_time_view);
        genView = new GenWheelText(textColor);
        startDate = new Date();
        startAdapter = new WheelGeneralAdapter(mContext, genView);
        startAdapter.setData(OrderReMapUtils.getLefttHourList());  //自定义的起始时间列表
        mStartTimeWheel.setViewAdapter(startAdapter);
        endAdapter = new WheelGeneralAdapter(mContext, genView);
        endAdapter.setData(OrderReMapUtils.getRightHourList()); //自定义的结束时间列表
        mEndTimeWheel.setViewAdapter(endAdapter);
        // The wheels are zeroed before any listener is attached, so these calls do not yet reach
        // onChanged.
        mStartTimeWheel.setCurrentItem(0);
        mEndTimeWheel.setCurrentItem(0);
        // Both wheels are non-cyclic, so scrolling stops at the first and last hour.
        setWheelListener(mStartTimeWheel,false);
        setWheelListener(mEndTimeWheel,false);

        // The defaults are applied after the listeners are attached, so the setCurrentItem calls
        // below also pass through onChanged and store the strings found at those positions.
        setStartAndEndTime();
        tempStartIndex = getIndexFromDataList(startTime,true);
        tempEndIndex = getIndexFromDataList(endTime,false);
        mStartTimeWheel.setCurrentItem(tempStartIndex);      //设置默认选中的时间
        mEndTimeWheel.setCurrentItem(tempEndIndex);
    }

    private void setStartAndEndTime(){
        String[] timeResult = OrderReMapUtils.setStartAndEndTime();
        startTime = timeResult[0];
        endTime = timeResult[1];
    }

    /**
     * Looks up str in the left list when left is true, otherwise in the right list; indexOf gives
     * -1 for a string that is absent, and any exception leaves the index at 0.
     */
    private int getIndexFromDataList(String str,boolean left){
        int index = 0;
        try {
            if (left)
                index = OrderReMapUtils.getLefttHourList().indexOf(str);
            else index = OrderReMapUtils.getRightHourList().indexOf(str);
        }catch (Exception e){}
        return index;
    }

    /**
     * 滚动的滚轮展示配置
     */
    protected void setWheelListener(WheelView wheel, boolean cyclic) {
        // The first colour is used for unselected rows and the second for the selected row.
        wheel.setSelectTextColor(textColor, selectColor);
        wheel.setCyclic(cyclic);
        // The change listener is the part that matters, since onChanged updates startTime and
        // endTime; the scroll callbacks are empty.
        wheel.addChangingListener(this);
        wheel.addScrollingListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.ib_close) {
            dismiss();
        } else if (vId == R.id.btn_reset) {
            // Reset reapplies the same defaults and positions as initView.
            setStartAndEndTime();
            tempStartIndex = getIndexFromDataList(startTime,true);
            tempEndIndex = getIndexFromDataList(endTime,false);
            mStartTimeWheel.setCurrentItem(tempStartIndex);      //设置默认选中的时间
            mEndTimeWheel.setCurrentItem(tempEndIndex);
        } else if (vId == R.id.btn_comfir) {
            // Only the strings are updated while scrolling, so the indices are derived again here
            // before validation.
            tempStartIndex = getIndexFromDataList(startTime,true);
            tempEndIndex = getIndexFromDataList(endTime,false);
            Log.i("TAG",tempStartIndex+"=====tempStartIndex=============tempEndIndex===="+tempEndIndex);
            // An identical start and end is rejected as an empty range.
            if (startTime.equals(endTime)){
                ToastUtils.showToast("结束时间不能早于开始时间");
                // Analytics tracking is called before every early return, so a rejected click is
                // also recorded.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // A start at position 23 or later passes only with end position 23; for example, start
            // 23 with end 22 stops here.
            if (tempStartIndex>=23&&tempEndIndex!=23){
                ToastUtils.showToast("结束时间不能早于开始时间");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The check compares list positions, not the time strings. For example, start 5 with
            // end 3 is rejected, while start 3 with end 5 passes.
            if (tempEndIndex<tempStartIndex){
                ToastUtils.showToast("结束时间不能早于开始时间");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }


            // The listener is optional; without one, a valid confirm only dismisses.
            if (getMapTimeListener()!=null){
                getMapTimeListener().selectedTimeResult(startTime,endTime);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showPop(){
        // Anchored to the host window's decor view at the bottom, and full width through the
        // MATCH_PARENT set in the constructor.
        showAtLocation(window.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // The host window is dimmed to 0.7 alpha only while the popup is showing.
        params.alpha = 0.7f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A new dismiss listener is set on every showPop call, replacing the previous one; it sets
        // the window alpha back to 1.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    public ReMapTimeListener getMapTimeListener() {
        return mapTimeListener;
    }

    public void setMapTimeListener(ReMapTimeListener mapTimeListener) {
        this.mapTimeListener = mapTimeListener;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Any wheel other than the start wheel is treated as the end wheel, and newValue indexes
        // straight into the matching list.
        int vId = wheel.getId();
        if (vId == R.id.start_time_view) {
            startTime = OrderReMapUtils.getLefttHourList().get(newValue);
        } else {
            endTime = OrderReMapUtils.getRightHourList().get(newValue);
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

    }

    /**
     * Receives the confirmed start and end strings exactly as they appear in the hour lists.
     */
    public interface  ReMapTimeListener{
        void selectedTimeResult(String startTime,String endTime);
    }
}
