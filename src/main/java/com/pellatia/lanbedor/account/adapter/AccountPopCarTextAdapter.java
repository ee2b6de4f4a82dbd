/*
 * Seven-column popup key grid whose last two strings get special cells. The second-to-last becomes
 * a double-width cell that shows an image instead of its text. The last becomes a double-width
 * orange cell shifted right by one cell. Every other cell shows its text in the layout's original
 * colors, which are saved in the view's tag so that recycled views can get them back.
 */
package com.pellatia.lanbedor.account.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;

import java.util.List;

public class AccountPopCarTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int width;
    public AccountPopCarTextAdapter(int layoutResId, @Nullable List<String> data,int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView view = helper.itemView.findViewById(R.id.pop_adapter_cartext_info);
        view.setText(item);
        // Saved only on the first bind, before any color change, so the tag holds the layout's own
        // colors.
        if(view.getTag(R.id.pop_adapter_cartext_info) == null){
            view.setTag(R.id.pop_adapter_cartext_info, view.getTextColors());
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // With a width of 1050, cells are 148 wide and 128 tall, double cells are 298 wide, and
        // the last cell's left margin is 150.
        params.width = width/7 -2;
        params.height = params.width-20;
        // Items are matched by text, so the list needs at least two items, and any item equal to
        // the second-to-last string is drawn this way.
        if(TextUtils.equals(item,mData.get(mData.size()-2))){
            params.width = params.width*2+2;
            helper.setVisible(R.id.pop_adapter_cartext_img,true).setVisible(R.id.pop_adapter_cartext_info,false);
        }else{
            helper.setVisible(R.id.pop_adapter_cartext_img,false).setVisible(R.id.pop_adapter_cartext_info,true);
        }
        if(TextUtils.equals(item,mData.get(mData.size()-1))){
            params.setMargins(params.width+2,0,0,0);
            params.width = params.width*2+2;
            view.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff9435));
        }else{
            params.setMargins(0,0,0,0);
            view.setTextColor((ColorStateList) view.getTag(R.id.pop_adapter_cartext_info));
        }
        helper.itemView.setLayoutParams(params);
    }
}
