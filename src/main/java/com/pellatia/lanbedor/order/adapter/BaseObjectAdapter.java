package com.pellatia.lanbedor.order.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list of any items; subclasses build the rows in getView.
 */
public abstract class BaseObjectAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<?> mDatas;

    public BaseObjectAdapter(Context context, List<?> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
