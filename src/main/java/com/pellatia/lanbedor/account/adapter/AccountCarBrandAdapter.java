/*
 * Adapter for a sectioned car-brand list in which each AccountCarBrandResp reports its own view
 * type. Type 1 rows are letter headers showing the first letter, and type 2 rows show a brand name
 * and logo. Headers and brands share one data list, so their order in that list fixes the section
 * layout.
 */
package com.pellatia.lanbedor.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;

import java.util.List;

public class AccountCarBrandAdapter extends BaseMultiItemQuickAdapter<AccountCarBrandResp, BaseViewHolder> {

    public AccountCarBrandAdapter(List<AccountCarBrandResp> data) {
        super(data);
        addItemType(1, R.layout.adapter_carbrand_index);
        addItemType(2, R.layout.adapter_carbrand_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountCarBrandResp item) {
        // The type comes from the item itself through the multi-item adapter; types other than 1
        // and 2 fall to default and bind nothing.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.adapter_carbrand_index, item.getFirstLetter());
                break;
            case 2:
                helper.setText(R.id.adapter_carbrand_name, item.getBrandName());
                ImageView ivCarBrand = helper.getView(R.id.adapter_carbrand_logo);
                // isEmpty is true for both a null and an empty URL, and hiding the logo keeps a
                // recycled row from showing an earlier brand's image.
                if (TextUtils.isEmpty(item.getBrandLogoUrl())) {
                    ivCarBrand.setVisibility(View.GONE);
                } else {
                    ImageUtils.glide(mContext, item.getBrandLogoUrl(), ivCarBrand,R.color.transparent_color);
                    ivCarBrand.setVisibility(View.VISIBLE);
                }
            default:
                break;
        }
    }

}
