/*
 * Binds each SeatBean to the tv_seat label of its row. The bean's select flag sets the view's
 * selected state and picks color_ffffff or color_333333 for the text, using the stored Context to
 * resolve the colors.
 */
package com.pellatia.lanbedor.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.SeatBean;

import java.util.List;

public class SelectSeatAdapter extends BaseQuickAdapter<SeatBean, BaseViewHolder> {

    private Context context;

    public SelectSeatAdapter(Context context, int layoutResId, @Nullable List<SeatBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeatBean seatBean) {
        TextView serviceTv = (TextView) helper.itemView.findViewById(R.id.tv_seat);
        serviceTv.setSelected(seatBean.isSelect());
        serviceTv.setTextColor(seatBean.isSelect() ? context.getResources().getColor(R.color.color_ffffff) :
                context.getResources().getColor(R.color.color_333333));
        // Appending an empty string turns the seat value into a String, so setText never takes it
        // as a resource id.
        serviceTv.setText(seatBean.getSeat() + "");
    }

}
