/*
 * Search results list of car models that shows each model name with its brand name, and a divider
 * below every row except the last.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;

import java.util.List;

public class AccountCarBrandSearchResultAdapter extends BaseQuickAdapter<AccountCarBrandResp.CarBrandModel,BaseViewHolder> {


    /**
     * The same list object passed to the superclass, kept here only to find the last position.
     */
    List<AccountCarBrandResp.CarBrandModel> list;
    public AccountCarBrandSearchResultAdapter( int layoutResId,  @Nullable List<AccountCarBrandResp.CarBrandModel>  data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountCarBrandResp.CarBrandModel item) {
        // With 5 results, position 4 hides its divider and positions 0 to 3 show it; the else
        // branch resets recycled views, and a null list leaves every divider visible.
        if(list != null && helper.getLayoutPosition() == list.size()-1){
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.adapter_carbrand_search_resutl_name,item.getBrandModel())
                .setText(R.id.adapter_carbrand_search_resutl_brand,item.getBrandName());
    }
}
