/*
 * Supplies a MagicIndicator CommonNavigator with one ColorTransitionPagerTitleView per
 * IndicatorItem and one LinePagerIndicator under the selected title. Titles shift between grey
 * when unselected and dark when selected. A tap on a title only reports its index to the
 * OnClickCurrentItem set on this adapter, and moving the pager is left to that listener. A null
 * item list gives zero tabs.
 */
package com.pellatia.lanbedor.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.pellatia.library.utils.DensityUtil;
import com.pellatia.lanbedor.order.bean.IndicatorItem;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * Tab titles of the home screen; a tap on a title is handed to OnClickCurrentItem.
 */
public class IndicatorAdapter extends CommonNavigatorAdapter {

    private final Context context;
    private final List<IndicatorItem> items;
    private OnClickCurrentItem onClickCurrentItem;

    public IndicatorAdapter(Context context, List<IndicatorItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnClickCurrentItem(OnClickCurrentItem onClickCurrentItem) {
        this.onClickCurrentItem = onClickCurrentItem;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(items.get(index).getTitle());
        titleView.setNormalColor(Color.parseColor("#999999"));
        titleView.setSelectedColor(Color.parseColor("#333333"));
        titleView.setTextSize(18f);
        // The listener field is read when the tap happens, not when the view is built, so a
        // listener set after the titles exist still receives taps. With none set, the tap does
        // nothing.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCurrentItem != null) {
                    onClickCurrentItem.onClickItem(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, 20dp, instead of the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(DensityUtil.dp2px(context, 20));
        indicator.setLineHeight(DensityUtil.dp2px(context, 4));
        // The 2dp corner radius is half of the 4dp line height, so both ends of the line are fully
        // rounded.
        indicator.setRoundRadius(DensityUtil.dp2px(context, 2));
        indicator.setColors(Color.parseColor("#fe9949"));
        return indicator;
    }

    public interface OnClickCurrentItem {
        void onClickItem(int index);
    }
}
