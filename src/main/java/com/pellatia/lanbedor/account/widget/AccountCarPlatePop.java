/*
 * Bottom sheet showing the entries of Constant.CAR_PLATE in a six-column grid. Tapping an entry
 * posts it on the default EventBus as "car_plate" and closes the sheet. The cancel row closes the
 * sheet without posting. No window is stored: showPop takes the anchor view and the host window,
 * dims that window to alpha 0.7, and its dismiss listener restores alpha 1.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.Constant;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.adapter.AccountCarPlateAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class AccountCarPlatePop extends PopupWindow {

    private Context mContext;
    private View view;
    private RecyclerView carPlateRecycler;
    private LinearLayout cancle;

    public AccountCarPlatePop(Context context) {
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_car_plate, null);
        setContentView(view);
        carPlateRecycler = (RecyclerView) view.findViewById(R.id.car_plate_recycler);
        cancle = (LinearLayout) view.findViewById(R.id.car_plate_cancle);

        // Arrays.asList wraps the constant array as a fixed-size list backed by it. Adapter
        // positions therefore equal indexes into Constant.CAR_PLATE.
        AccountCarPlateAdapter carPlateAdapter = new AccountCarPlateAdapter(R.layout.adapter_car_plate, Arrays.asList(Constant.CAR_PLATE));
        carPlateRecycler.setLayoutManager(new GridLayoutManager(context, 6));
        carPlateRecycler.setAdapter(carPlateAdapter);
        RecyclerViewDivider.with(context).color(Color.WHITE).build().addTo(carPlateRecycler);

        carPlateAdapter.openLoadAnimation(3);

        carPlateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads directly from the array at the tapped position. This matches the row shown
                // because the adapter list is backed by the same array.
                EventBus.getDefault().post(new AccountMessageEvent("car_plate",Constant.CAR_PLATE[position]));
                dismiss();
            }
        });
        // Cancel closes without posting anything, then reports the click to the analytics helper.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

    public void showPop(View rootView,final Window window){

        // Anchors to whatever view the caller passes, at the bottom and centred horizontally with
        // no offset.
        showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        final WindowManager.LayoutParams params = window.getAttributes();
        //setting the alpha
        params.alpha = 0.7f;
        window.setAttributes(params);
        //add flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Uses the window passed to this call, so the window dimmed here is the one that gets
        // restored.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }
}
