/*
 * Renders a list of BaseLocation.Location items as address rows. It inflates adapter_address_list
 * only when no recycled view is offered, and it keeps the row's views in a ViewHolder stored as
 * the view's tag. Each row shows the address, and rows after the first also show the snippet. Only
 * the row at choiceIndex shows the check icon.
 */
package com.pellatia.lanbedor.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatia.library.bean.BaseLocation;
import com.pellatia.lanbedor.order.R;

import java.util.List;

public class SearchAddAdapter extends BaseObjectAdapter {
    /*定义属性*/
    private Context mContext;
    private List<?> datas;
    /**
     * Defaults to 0, so the first row is checked until setChoiceIndex is called. That setter only
     * stores the index and doesn't refresh any rows itself.
     */
    private int choiceIndex;

    public SearchAddAdapter(Context context, List<?> datas) {
        super(context, datas);
        this.datas = datas;
        mContext = context;
    }

    public void setChoiceIndex(int index){
        choiceIndex = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_address_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads the base class's mDatas rather than the datas field, so every item there must be a
        // BaseLocation.Location or the cast throws.
        BaseLocation.Location location = (BaseLocation.Location) mDatas.get(position);

        if(position ==0){
            viewHolder.tvArea.setVisibility(View.GONE);
        }else{
            viewHolder.tvArea.setVisibility(View.VISIBLE);
            viewHolder.tvArea.setText(location.getSnippet());
        }

        if(choiceIndex == position){
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivCheck.setVisibility(View.GONE);
        }
        viewHolder.tvAddress.setText(location.getAddress());

        return convertView;
    }

    class ViewHolder{
        private TextView tvAddress;
        private TextView tvArea;
        private ImageView ivCheck;

        public ViewHolder(View v){
            tvAddress = (TextView) v.findViewById(R.id.tv_address);
            tvArea = (TextView) v.findViewById(R.id.tv_area);
            ivCheck = (ImageView) v.findViewById(R.id.iv_check);
        }
    }
}
