/*
 * Binds each passenger item into a RecyclerView row through BaseQuickAdapter's convert. Each row
 * shows the head image with a placeholder, the addresses, the state text, the seat count and the
 * price, plus an action button whose text comes from actionText. Three child views per row store
 * the row position in their tag and share this adapter as their click listener. onClick reads the
 * tag back and forwards the view and position to the listener set by setOnItemClickListener. The
 * click is reported to the Sensors Data tracker whether or not a listener is set.
 */
package com.pellatia.lanbedor.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.lanbedor.order.R;

import java.util.List;

/**
 * Passengers of one published bus-car line. The state button (accept / passenger aboard /
 * arrived), the phone icon and the state area are handed to OnRecyclerViewItemClickListener with
 * the row position.
 */
public class BusCarOrderAdapter extends BaseQuickAdapter<BusCarOrderDetailResp.BuscarPassengerLineVo, BaseViewHolder> implements View.OnClickListener {

    private final Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public BusCarOrderAdapter(Context context, int layoutResId, @Nullable List<BusCarOrderDetailResp.BuscarPassengerLineVo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusCarOrderDetailResp.BuscarPassengerLineVo item) {
        ImageView head = helper.getView(R.id.iv_user_head);
        ImageUtils.glide(context, item.getPassengerHeadUrl(), head, R.mipmap.ic_baseinfo_head);
        helper.setText(R.id.tv_start_location, item.getStartAddr())
                .setText(R.id.tv_end_location, item.getEndAddr())
                .setText(R.id.tv_order_state, item.getOrderStatusRemark())
                .setText(R.id.tv_seat_num, item.getSeatNum() + "人")
                .setText(R.id.tv_seat_price, StandardDataUtils.standardPrice(2, item.getOrderMoney()) + "元");
        // A null action hides the button, because setGone shows the view only when its second
        // argument is true. Statuses other than 10, 40 and 50 therefore leave no button, and the
        // text is set only when there is one to show.
        String action = actionText(item.getStatus());
        helper.setGone(R.id.tv_confirm_order, action != null);
        if (action != null) {
            helper.setText(R.id.tv_confirm_order, action);
        }
        // The position is read at bind time and kept in the tags, so a tap reports the row's
        // position as of its last bind.
        int position = helper.getAdapterPosition();
        bindClick(helper.getView(R.id.tv_confirm_order), position);
        bindClick(helper.getView(R.id.iv_customer_phone), position);
        bindClick(helper.getView(R.id.rl_order_state), position);
    }

    /**
     * Button text for the passenger states that have an action (10 wait confirm, 40 wait
     * boarding, 50 on the way); null for the others.
     */
    private String actionText(int status) {
        switch (status) {
            case 10:
                return "确认接单";
            case 40:
                return "乘客上车";
            case 50:
                return "到达目的地";
            default:
                return null;
        }
    }

    /**
     * Every bound view gets the same listener, this adapter. The tag is overwritten on each bind,
     * so a recycled view carries the position of the row it now shows.
     */
    private void bindClick(View view, int position) {
        view.setTag(position);
        view.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The instanceof test also rejects a null tag, so the cast and unboxing cannot fail.
        // Without a listener, the tap is only tracked.
        if (mOnItemClickListener != null && view.getTag() instanceof Integer) {
            mOnItemClickListener.onClick(view, (Integer) view.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnRecyclerViewItemClickListener {
        void onClick(View view, int position);
    }
}
