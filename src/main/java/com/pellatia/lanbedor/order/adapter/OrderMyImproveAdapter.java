/*
 * Binds a two-type list for a personal page: type 0 is a header showing the user's nickname, ID,
 * avatar, score and star rating, and type 1 is a titled section whose menu entries sit in a nested
 * three-column grid. Header text comes from DeviceInfo plus the item's DetailInfoResp, while
 * section rows come from the item's title and menu list. Taps on the header avatar, its edit icon
 * or any grid cell go to one OrderMyBeanClickListener, looked up at click time, so it can be set
 * after binding.
 */
package com.pellatia.lanbedor.order.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.OrderMyBean;
import com.pellatia.lanbedor.order.bean.PersonalCenterInfo;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;

import java.util.List;

public class OrderMyImproveAdapter extends BaseMultiItemQuickAdapter<PersonalCenterInfo, BaseViewHolder> {

    private OrderMyBeanClickListener orderMyBeanClickListener;
    /**
     * Overwritten on every section bind, so it refers only to the grid adapter of the most
     * recently bound type-1 row.
     */
    private OrderMyFragmentAdapter orderMyFragmentAdapter;

    public OrderMyImproveAdapter(List<PersonalCenterInfo> data) {
        super(data);
        // View types 0 and 1 must match the item type each PersonalCenterInfo reports.
        addItemType(0, R.layout.adapter_improve_my_header);
        addItemType(1, R.layout.adapter_improve_my_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PersonalCenterInfo item) {
        if (helper.getItemViewType() == 0) {

            String nickName = DeviceInfo.name;
            String id = DeviceInfo.getUserId();

            // A nickname that is empty or the literal text "null" is shown as "--".
            if (TextUtils.isEmpty(nickName) || "null".equals(nickName)) {
                nickName = "--";
            }
            // The ID line always carries the "ID:" prefix, e.g. "ID:1024", or "ID:--" when no user
            // ID is stored.
            if (TextUtils.isEmpty(id)) {
                id = "ID:--";
            } else {
                id = "ID:" + id;
            }
            helper.setText(R.id.tv_nickname, nickName);
            helper.setText(R.id.tv_userid, id);
            final DetailInfoResp detailInfoResp = item.getDetailInfoResp();
            // Avatar, score and star level are bound only when the response is present; without it
            // these views are left untouched.
            if (detailInfoResp != null) {
                ImageUtils.glide(mContext, DeviceInfo.headUrl, (ImageView) helper.getView(R.id.iv_personal), R.mipmap.icon_personal_portrait, true, true);
                helper.setText(R.id.tv_service_count, "" + detailInfoResp.getScore());
                // Star level is shown with one decimal in the default locale, e.g. 4.75 becomes
                // "4.8".
                helper.setText(R.id.tv_start_count, String.format("%.1f", Float.valueOf(detailInfoResp.getStarLevel())));
            }
            // The edit icon and the avatar both report a header click with the same response,
            // which is null when no details were loaded.
            helper.getView(R.id.iv_personal_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (getOrderMyBeanClickListener() != null) {
                        getOrderMyBeanClickListener().orderMyHeaderClick(detailInfoResp);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            helper.getView(R.id.iv_personal).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (getOrderMyBeanClickListener() != null) {
                        getOrderMyBeanClickListener().orderMyHeaderClick(detailInfoResp);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_item_title, item.getTitle());
            orderMyFragmentAdapter = new OrderMyFragmentAdapter(R.layout.order_view_more, item.getMenuList());

            RecyclerView recyclerView = helper.getView(R.id.item_recycle);
            // Nested scrolling is off so the grid moves with the outer list instead of scrolling
            // on its own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(orderMyFragmentAdapter);
            orderMyFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the same menu list handed to the grid adapter; a null
                    // entry or an unset listener makes the tap do nothing.
                    OrderMyBean orderMyBean = item.getMenuList().get(position);
                    if (orderMyBean != null && getOrderMyBeanClickListener() != null) {
                        getOrderMyBeanClickListener().orderMyItemClick(view, orderMyBean);
                    }
                }
            });
        }

    }

    public OrderMyBeanClickListener getOrderMyBeanClickListener() {
        return orderMyBeanClickListener;
    }

    public void setOrderMyBeanClickListener(OrderMyBeanClickListener orderMyBeanClickListener) {
        this.orderMyBeanClickListener = orderMyBeanClickListener;
    }

    /**
     * Receives header taps with the loaded details, and grid taps with the tapped view and its
     * menu entry.
     */
    public interface OrderMyBeanClickListener {
        public void orderMyHeaderClick(DetailInfoResp detailInfoResp);

        public void orderMyItemClick(View view, OrderMyBean orderMyBean);
    }

}
