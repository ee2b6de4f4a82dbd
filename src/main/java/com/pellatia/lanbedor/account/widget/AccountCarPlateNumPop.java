/*
 * On-screen keypad for entering plate-number text. A horizontal row of digits and a seven-column
 * grid of letter keys edit one shared StringBuffer, seeded from the constructor's text. After
 * every key press the whole current text, not the key, is posted on the default EventBus as
 * "car_plate_num". Both key handlers cap appends at seven characters. The second-to-last grid key
 * deletes a character, and the last grid key closes the popup. showPop hides a view the caller
 * supplies while the keypad is open and shows it again on dismiss.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.adapter.AccountPopCarNumberAdapter;
import com.pellatia.lanbedor.account.adapter.AccountPopCarTextAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountCarPlateNumPop extends PopupWindow {

    private Context mContext;
    private View rootView;
    private RecyclerView textRecycler;
    private RecyclerView numRecycler;
    private Window window;
    private LinearLayout cancel;
    /**
     * Text being edited. Both click handlers read and change it, and each event sends its full
     * current value.
     */
    private StringBuffer buffer;
    /**
     * Display width in pixels, passed to both adapters.
     */
    private int phoneWidth;

    public AccountCarPlateNumPop(final Context mContext,Window window, String resource) {
        this.mContext = mContext;
        this.window = window;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_car_platenum,null);
        setContentView(rootView);
        numRecycler = (RecyclerView) rootView.findViewById(R.id.pop_carnumber_num);
        textRecycler = (RecyclerView) rootView.findViewById(R.id.pop_carnumber_text);
        cancel = (LinearLayout) rootView.findViewById(R.id.pop_carnumber_cancel);
        phoneWidth = window.getWindowManager().getDefaultDisplay().getWidth();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        AccountPopCarNumberAdapter adapter = new AccountPopCarNumberAdapter(R.layout.pop_adapter_carnumber,getNumList(), phoneWidth);
        numRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        numRecycler.setAdapter(adapter);
        RecyclerViewDivider.with(mContext).color(Color.WHITE).build().addTo(numRecycler);

        // Seeded with the incoming text. If that text already has 7 or more characters, appends do
        // nothing until deletes bring it under 7. A null resource makes StringBuffer's constructor
        // throw.
        buffer = new StringBuffer(resource);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appends only while fewer than 7 characters are held. Positions map into
                // getNumList, so position 9 appends "0" and position 0 appends "1". The event is
                // posted even when the cap blocks the append.
                if (buffer.length() < 7) {
                    buffer.append(getNumList().get(position)).toString();
                }
                EventBus.getDefault().post(new AccountMessageEvent("car_plate_num",buffer.toString()));
            }
        });

        AccountPopCarTextAdapter textAdapter = new AccountPopCarTextAdapter(R.layout.pop_adapter_cartext,getTextList(), phoneWidth);
        // Seven columns: the 26 keys fill three full rows of 7 (21 keys) and a last row of 5.
        textRecycler.setLayoutManager(new GridLayoutManager(mContext,7));
        textRecycler.setAdapter(textAdapter);
        RecyclerViewDivider.with(mContext).color(Color.WHITE).build().addTo(textRecycler);
        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Key order matters. Index 25, the last key, dismisses without changing the text.
                // Index 24, the empty-label key, deletes the last character if there is one.
                // Indices 0 to 23 append a letter under the 7-character cap. Every branch, dismiss
                // included, then posts the current text.
                if (position == getTextList().size() - 1) {
                    dismiss();
                } else if (position == getTextList().size() - 2) {
                    if (buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                } else {
                    if (buffer.length() < 7) {
                        buffer.append(getTextList().get(position));
                    }
                }
                EventBus.getDefault().post(new AccountMessageEvent("car_plate_num",buffer.toString()));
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

    /**
     * Digit keys in keypad order, "1" through "9" then "0". A new list is built on every call,
     * including every digit click.
     */
    private List<String> getNumList(){
        List<String> list = new ArrayList<>();
        for(int i=1;i<10;i++){
            list.add(i+"");
        }
        list.add("0");
        return list;
    }

    private List<String> getTextList(){
        String[] perCode = {
                "A","B","C","D",
                "E","F","G","H",
                "J","K","L","M",
                "N","P","Q","R",
                "S","T","U","V",
                "W","X","Y","Z",
                "","\u786e\u5b9a"};
        return Arrays.asList(perCode);
    }

    /**
     * The caller's view is hidden while the keypad is up. The dismiss listener makes it visible
     * again and resets the window alpha to 1.
     */
    public void showPop(final View view){

        showAtLocation(window.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        final WindowManager.LayoutParams params = window.getAttributes();
        //setting the alpha
        params.alpha = 0.7f;
        window.setAttributes(params);
        //add flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        view.setVisibility(View.GONE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

}
