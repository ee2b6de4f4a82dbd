/*
 * Binds message-centre entries to list rows through BaseQuickAdapter, which calls convert once per
 * visible item. Each row shows a title, description and time, plus an image and a button that are
 * shown only when the message carries an image and a link.
 */
package com.pellatia.lanbedor.order.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.http.OrderMessageResp;

import java.util.List;

public class OrderMessageAdapter extends BaseQuickAdapter<OrderMessageResp, BaseViewHolder> {
    public OrderMessageAdapter(int layoutResId, @Nullable List<OrderMessageResp> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMessageResp item) {
         // BaseViewHolder setters return the holder, so the three text fields are set in one
         // chained call.
         helper.setText(R.id.adapter_message_title,item.getTitle())
                .setText(R.id.adapter_message_info,item.getDescribe())
                .setText(R.id.adapter_message_time,item.getCreateTime());
         ImageView img=(ImageView) helper.getView(R.id.adapter_message_img);
         // Rows without an image address hide the view, which also clears any picture left from an
         // earlier item bound to this row.
         if(TextUtils.isEmpty(item.getImg())){
             img.setVisibility(View.GONE);
         }else{
             img.setVisibility(View.VISIBLE);
             // The image is loaded with the icon_zone resource passed to ImageUtils.glide.
             ImageUtils.glide(mContext,item.getImg(),img,R.mipmap.icon_zone);
         }

        // The action button is visible only when the message has a link.
        helper.setVisible(R.id.adapter_message_btn,!TextUtils.isEmpty(item.getUrl()));
    }
}
