/*
 * Bottom sheet showing car colours in a two-column grid. Tapping a colour posts that list element
 * on the default EventBus as "car_color" and closes the sheet. Nothing shows until showPop is
 * called. showPop dims the host window and adds FLAG_DIM_BEHIND, and the dismiss listener it
 * registers restores the window's alpha to 1.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.adapter.AccountPopCarColorAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarColorResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountCarColorPop extends PopupWindow {

    private Context mContext;
    private View rootView;
    private RecyclerView recyclerView;
    private Window window;

    public AccountCarColorPop(Context mContext, Window window, final List<AccountCarColorResp> list) {
        this.mContext = mContext;
        this.window = window;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_car_color,null);
        setContentView(rootView);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.pop_carcolor_recycler);

        AccountPopCarColorAdapter adapter = new AccountPopCarColorAdapter(R.layout.account_pop_adapter_carcolor,list);
        // Two columns, so a list of 7 colours fills three full rows and a fourth row with one
        // cell.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(3);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter was built from, so the posted
                // element is the one the user tapped.
                EventBus.getDefault().post(new AccountMessageEvent("car_color",list.get(position)));
                dismiss();
            }
        });

        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // ARGB colour: the alpha byte 0xb0 is 176 of 255, about 69% opaque black behind the
        // sheet's content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

    public void showPop(){

        // The popup is shown first. The alpha and dim changes that follow apply to the activity
        // window, not the popup.
        showAtLocation(window.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        final WindowManager.LayoutParams params = window.getAttributes();
        //setting the alpha
        params.alpha = 0.7f;
        window.setAttributes(params);
        //add flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Restores alpha 1 on any dismissal, including a tap outside, since the sheet is
        // outside-touchable.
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
