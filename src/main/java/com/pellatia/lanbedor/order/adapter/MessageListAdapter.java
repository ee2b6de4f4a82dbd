/*
 * Binds notice items into a two-type RecyclerView list. Both types use the same layout, so convert
 * tells them apart only by showing and loading the image for IMG_TEXT. The title colour follows
 * isReading.
 */
package com.pellatia.lanbedor.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.MessageItem;

import java.util.List;

/**
 * Notice list rows: text-only or image-and-text (MessageItem.getItemType). Read notices show
 * their title grey; the detail hint shows for notices that lead somewhere.
 */
public class MessageListAdapter extends BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder> {

    public MessageListAdapter(List<MessageItem> data) {
        super(data);
        addItemType(MessageItem.TEXT, R.layout.order_adapter_message_item);
        addItemType(MessageItem.IMG_TEXT, R.layout.order_adapter_message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageItem item) {
        helper.setText(R.id.adapter_message_title, item.getNoticeTitle())
                .setText(R.id.adapter_message_info, item.getNoticeContent())
                .setText(R.id.adapter_message_time, item.getCreateTime())
                .setTextColor(R.id.adapter_message_title, mContext.getResources()
                        .getColor(item.isReading() ? R.color.color_999999 : R.color.color_333333));
        ImageView img = helper.getView(R.id.adapter_message_img);
        if (item.getItemType() == MessageItem.IMG_TEXT) {
            // Both branches set the image's visibility because rows are recycled across types. A
            // TEXT row reusing an IMG_TEXT view would otherwise keep that image.
            helper.setGone(R.id.adapter_message_img, true);
            ImageUtils.glide(mContext, item.getNoticeImageUrl(), img, R.mipmap.icon_zone);
        } else {
            helper.setGone(R.id.adapter_message_img, false);
        }
        // The hint shows only when redirectType is non-zero and there is a target: a non-empty
        // redirectTypeUrl or a non-null jumpUrl. For example, redirectType 1 with an empty
        // redirectTypeUrl and a null jumpUrl hides it.
        helper.setGone(R.id.adapter_message_btn, item.getRedirectType() != 0
                && (!TextUtils.isEmpty(item.getRedirectTypeUrl()) || item.getJumpUrl() != null));
    }
}
