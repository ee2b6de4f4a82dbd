/*
 * Binds OrderMyBean entries to a grid or list row through BaseQuickAdapter, showing each item's
 * icon and title.
 */
package com.pellatia.lanbedor.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.OrderMyBean;

import java.util.List;

public class OrderMyFragmentAdapter extends BaseQuickAdapter<OrderMyBean, BaseViewHolder> {


    public OrderMyFragmentAdapter(int layoutResId, List<OrderMyBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMyBean item) {
        // The icon's resource id is also stored as the view's tag, so code reading the tag gets
        // the same id that is displayed.
        helper.getView(R.id.myragmentadapter_top).setTag(item.getImgRes());
        helper.setImageResource(R.id.myragmentadapter_top, item.getImgRes())
                .setText(R.id.myragmentadapter_name, item.getTitle());

    }
}
