/*
 * Single-layout list adapter that shows each bank's name and icon and hides the divider above the
 * first row.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.BankResp;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankResp, BaseViewHolder> {

    public BankListAdapter(int layoutId, @Nullable List<BankResp> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankResp item) {
        // Recycled rows need both branches: the divider is hidden only at position 0 and restored
        // everywhere else.
        if(helper.getLayoutPosition()==0){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        ImageView bankIcon = helper.getView(R.id.iv_bank_icon);
        // Loads the icon from the bank's image URL through ImageUtils.glide, passing the local
        // ic_bank_card mipmap along with the URL.
        ImageUtils.glide(mContext, item.getBankImgUrl(), bankIcon, R.mipmap.ic_bank_card);

        helper.setText(R.id.tv_bank_name, item.getBankName());

    }
}
