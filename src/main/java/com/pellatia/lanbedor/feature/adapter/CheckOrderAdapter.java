/*
 * Adapter listing check steps. Each CheckOrderItem's OrderCheckEnum status decides whether the row
 * shows a result icon (success or error) or the status text (waiting or testing). The divider
 * below the last row is hidden.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.feature.OrderCheckEnum;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.CheckOrderItem;

import java.util.List;

public class CheckOrderAdapter extends BaseQuickAdapter<CheckOrderItem, BaseViewHolder> {


    public CheckOrderAdapter(int layoutResId, @Nullable List<CheckOrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckOrderItem item) {
        helper.setText(R.id.check_title, item.getTitle());

        ImageView statusIV = helper.getView(R.id.check_status_iv);
        OrderCheckEnum status = item.getStatus();
        TextView check_status_title = helper.getView(R.id.check_status_title);
        // The name is read before the switch and set on the text view for every state, including
        // the finished states where that view is hidden.
        String title = status.getName();
        switch (status) {
            // Finished states swap the text for an icon, and the other two show the text and hide
            // the icon; both views are set on every bind for recycled rows.
            case TEST_SUC:
                check_status_title.setVisibility(View.GONE);
                statusIV.setVisibility(View.VISIBLE);
                statusIV.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_detect_normal));
                break;
            case TEST_ERROR:
                check_status_title.setVisibility(View.GONE);
                statusIV.setVisibility(View.VISIBLE);
                statusIV.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_detect_error));
                break;
            case WAIT_TEST:
            case TESTING_ORDER:
                check_status_title.setVisibility(View.VISIBLE);
                statusIV.setVisibility(View.GONE);
                break;
        }
        check_status_title.setText(title);

        int position = helper.getAdapterPosition();
        // Compares the adapter position with the data size, so with 4 items only position 3 hides
        // its line.
        helper.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }


}
