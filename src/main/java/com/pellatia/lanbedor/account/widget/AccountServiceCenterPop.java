/*
 * A popup anchored to the right edge of the window that lists service stations grouped under
 * letter headers. The constructor sorts the incoming list once and gives that same list to the
 * adapter and the click handler, so adapter positions index it directly. Tapping a station (any
 * entry not of item type 1) posts an EventBus event carrying that station, dismisses the popup and
 * finishes the hosting activity. For that reason the context must be an
 * AccountServiceCenterActivity. showPop dims the host window to 0.7 alpha, and the dismiss
 * listener it installs restores full opacity.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.adapter.AccountPopServiceCenterAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp.DriverStationVos;
import com.pellatia.lanbedor.account.global.AccountServiceCenterStationComparator;
import com.pellatia.lanbedor.account.ui.activity.AccountServiceCenterActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AccountServiceCenterPop extends PopupWindow {
    private Context mContext;
    private Window window;
    private ImageView cancel;
    private RecyclerView recyclerView;
    private View view;

    /**
     * 初始化构造器传值
     * @param context
     * @param window
     */
    public AccountServiceCenterPop(Context context, Window window, List<DriverStationVos> sList) {
        this.mContext = context;
        this.window = window;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_service_center, null);
        this.setContentView(view);
        recyclerView = view.findViewById(R.id.pop_service_center_recycler);
        cancel = view.findViewById(R.id.pop_service_center_cancel);
        // The same sorted list backs the adapter and the click lookup below, so a clicked position
        // always maps to the entry shown there.
        List<DriverStationVos> sortList = sortList(sList);
        AccountPopServiceCenterAdapter carsAdapter = new AccountPopServiceCenterAdapter(sortList);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(carsAdapter);
        RecyclerViewDivider.with(context).size(1).color(ContextCompat.getColor(context, R.color.color_ebebeb)).build().addTo(recyclerView);
        carsAdapter.openLoadAnimation(3);
        carsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item type 1 is a letter header
                if(sortList.get(position).getItemType()!=1){
                    // Subscribers receive the key "service_center_station" together with the
                    // chosen station. The context is then cast to AccountServiceCenterActivity and
                    // finished.
                    EventBus.getDefault().post(new AccountMessageEvent("service_center_station",sortList.get(position)));
                    AccountServiceCenterPop.this.dismiss();
                    ((AccountServiceCenterActivity)mContext).finish();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AccountServiceCenterPop.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.setOutsideTouchable(true);
        // 设置弹窗宽高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // The popup is three fifths of the display width: on a 1080 px screen that is 1080*3/5 =
        // 648 px, with full height.
        this.setWidth(window.getWindowManager().getDefaultDisplay().getWidth() * 3 / 5);
        // Outside-touchable and focusable let the popup take key input and react to touches
        // outside it.
        this.setFocusable(true);

        //设置popup动画
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(R.style.car_brand_anim);// 设置弹窗动画
    }

    private List<DriverStationVos> sortList(List<DriverStationVos> list) {
        // Stations whose first letter is a single A–Z letter go into one group, and all others go
        // into a "#" group. Each group gets header entries and is sorted on its own, and the
        // letter group always comes before the "#" group. Each station needs a non-null first
        // letter, because isLetter calls toUpperCase on it.
        List<DriverStationVos> entities = new ArrayList<>();
        List<DriverStationVos> entitiesError = new ArrayList<>();
        Set<String> tempLetters = new HashSet<>();
        Set<String> tempErrorLetters = new HashSet<>();
        List<DriverStationVos> entitiesHeader = new ArrayList<>();
        List<DriverStationVos> entitiesErrorHeader = new ArrayList<>();

        for (DriverStationVos cars : list) {
            if (isLetter(cars.getFirstLetter())) {
                tempLetters.add(cars.getFirstLetter().toUpperCase());
                entities.add(cars);
            } else {
                // All non-letter stations share one "#" header, and it is added only if at least
                // one such station exists.
                tempErrorLetters.add("#");
                entitiesError.add(cars);
            }

        }

        // Headers are new entries with both letter fields set to the letter, in upper case, so
        // "b" and "B" share one header.
        for (String s : tempLetters) {
            DriverStationVos cars = new DriverStationVos();
            cars.setFirstLetter(s);
            cars.setFullLetter(s);
            entitiesHeader.add(cars);
        }
        for (String s : tempErrorLetters) {
            DriverStationVos cars = new DriverStationVos();
            cars.setFirstLetter(s);
            cars.setFullLetter(s);
            entitiesErrorHeader.add(cars);
        }
        entities.addAll(entitiesHeader);
        entitiesError.addAll(entitiesErrorHeader);
        List<DriverStationVos> sortList = new ArrayList<>();
        // Where headers land among their stations depends on the comparator, since headers carry
        // the same letter in both letter fields as the stations they head.
        Collections.sort(entities, new AccountServiceCenterStationComparator());
        Collections.sort(entitiesError, new AccountServiceCenterStationComparator());
        sortList.addAll(entities);
        sortList.addAll(entitiesError);
        return sortList;
    }

    /**
     * Only a single letter counts; "AB" and the empty string do not.
     */
    public boolean isLetter(String str) {
        // The match is done after upper-casing, so "b" counts. Letters outside A–Z, such as
        // accented or CJK characters, do not.
        Pattern p = Pattern.compile("[A-Z]");
        Matcher m = p.matcher(str.toUpperCase());
        return m.matches();
    }

    public void showPop(){
        // The popup is shown at the right edge over the host window's decor view, and the host
        // window is then dimmed by lowering its alpha.
        this.showAtLocation(window.getDecorView(), Gravity.RIGHT, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.7f;
        window.setAttributes(lp);
        // The listener is installed after showing, which is still before any dismiss can reach it
        // on the UI thread. It returns the host window to alpha 1.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }
}
