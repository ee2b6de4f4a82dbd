/*
 * Renders each wallet menu row from a WalletItemViewInfo. The name text view gets an optional left
 * icon and label, and the description view gets an optional right-side icon and text. A click
 * listener on the row layout routes taps to the adapter's child-click callback.
 */
package com.pellatia.lanbedor.feature.ui.improve.wallet.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.ui.improve.wallet.bean.WalletItemViewInfo;

public class WalletImproveAdapter extends BaseQuickAdapter<WalletItemViewInfo, BaseViewHolder> {

    public WalletImproveAdapter() {
        super(R.layout.list_wallet_menus_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletItemViewInfo item) {
        TextView itemName = helper.getView(R.id.tv_item_name);
        int leftResId = item.getWalletLeftIconId();
        // Zero, the int default when no icon id was set, skips the left icon entirely.
        if (leftResId>0) {
            Drawable drawable = mContext.getResources().getDrawable(leftResId);
            itemName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        String leftItemText = item.getWalletLeftText();
        if (!TextUtils.isEmpty(leftItemText)) {
            itemName.setText(leftItemText);
        }

        int rightResId = item.getWalletRightIconId();
        TextView itemDesc = helper.getView(R.id.tv_item_desc);
        // The right side is always written, with the drawable and text cleared when absent,
        // because row views are reused and would otherwise show the previous item's values.
        if (rightResId>0) {
            Drawable drawable = mContext.getResources().getDrawable(rightResId);
            itemDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            itemDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        String rightItemText = item.getWalletRightText();
        if (!TextUtils.isEmpty(rightItemText)) {
            itemDesc.setText(rightItemText);
        } else {
            itemDesc.setText("");
        }

        // Registering the row layout id lets the adapter's child-click listener tell which row was
        // tapped by position.
        helper.addOnClickListener(R.id.item_wall_layout);
    }
}
