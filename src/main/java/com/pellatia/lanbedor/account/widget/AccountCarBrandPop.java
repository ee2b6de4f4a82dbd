/*
 * Shows a side panel, anchored to the right, that lists car models or service stations after
 * sorting them with AccountCarBrandModleComparator, and reports the tapped row on the default
 * EventBus before closing. The constructor inflates the layout, sorts the caller's list in place,
 * wires the adapter and the cancel button, and sizes the panel from the host window's display.
 * showPop must then be called to display the panel. It lowers the host window's alpha, and the
 * dismiss listener it installs sets the alpha back.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.adapter.AccountPopCarBrandAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.dirverenum.AccountSearchType;
import com.pellatia.lanbedor.account.global.AccountCarBrandModleComparator;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆型号选择框
 *
 */

public class AccountCarBrandPop extends PopupWindow {

    private Context mContext;
    private View view;
    private RecyclerView recyclerView;
    private ImageView cancel;
    /**
     * Host window passed in by the caller. Its display width sizes the panel, and its attributes
     * are dimmed and restored by showPop.
     */
    private Window window;

    public AccountCarBrandPop(Context context, Window window, final List<AccountCarBrandResp.CarBrandModel> list, final AccountSearchType searchType, final AccountCarBrandResp accountCarBrandResp) {
        mContext = context;
        this.window = window;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_car_brand,null);
        setContentView(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.pop_carbrand_recycler);
        cancel = (ImageView) view.findViewById(R.id.pop_carbrand_cancel);
        // Sorts the caller's own list in place, so the caller sees the new order too. The click
        // handler looks positions up in this same sorted list.
        Collections.sort(list,new AccountCarBrandModleComparator());
        AccountPopCarBrandAdapter adapter = new AccountPopCarBrandAdapter(R.layout.pop_adapter_carbrand,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new AccountDividerGridItemDecoration(context));
        adapter.openLoadAnimation(3);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For CAR_BRAND, the chosen element itself is stamped with the parent brand name
                // and posted as "car_brand_modle", with the brand id as its code. For
                // SERVICE_CENTER, the element is posted unchanged as "service_center_station". Any
                // other search type posts nothing but still dismisses.
                if(searchType==AccountSearchType.CAR_BRAND){
                    AccountCarBrandResp.CarBrandModel carBrandModel = list.get(position);
                    carBrandModel.setBrandName(accountCarBrandResp.getBrandName());
                    AccountMessageEvent msgEvent = new AccountMessageEvent("car_brand_modle",carBrandModel);
                    msgEvent.setCode(accountCarBrandResp.getBrandId());
                    EventBus.getDefault().post(msgEvent);
                }else if(searchType==AccountSearchType.SERVICE_CENTER){
                    EventBus.getDefault().post(new AccountMessageEvent("service_center_station",list.get(position)));
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Panel width is three fifths of the display width in pixels. Integer math multiplies
        // first, so a display 1080 wide gives 1080*3/5 = 648.
        setWidth(window.getWindowManager().getDefaultDisplay().getWidth()*3/5);
        setFocusable(true);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.car_brand_anim);
    }

    public void showPop(){
        // Anchors to the right edge of the decor view at zero offset, then fades the activity
        // window behind the panel to alpha 0.7.
        showAtLocation(window.getDecorView(), Gravity.RIGHT, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.7f;
        window.setAttributes(lp);
        // Each call replaces the previous dismiss listener. The listener restores alpha 1 however
        // the panel closes: a row tap, cancel, or a touch outside.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }
}
