/*
 * Renders POI search results as ListView rows with the view-holder pattern. A row is inflated
 * once, its three child views are looked up once and cached in the row's tag, and reused rows take
 * the holder back from that tag. Each row shows the POI name and address, with the area line shown
 * and the check icon hidden on every bind.
 */
package com.pellatia.lanbedor.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.resp.PoiMsgEntity;

import java.util.List;

/**
 * Rows of the POI search results on the location-sharing map: name and address.
 */
public class GeocodSearchAdapter extends BaseObjectAdapter {

    public GeocodSearchAdapter(Context context, List<PoiMsgEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_address_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // This cast holds because every row handed back as convertView was inflated and tagged
            // in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The base class keeps the list as List<?>, and the cast holds because the constructor
        // accepts only a List<PoiMsgEntity>.
        PoiMsgEntity poi = (PoiMsgEntity) mDatas.get(position);
        viewHolder.tvAddress.setText(poi.getName());
        viewHolder.tvArea.setVisibility(View.VISIBLE);
        viewHolder.tvArea.setText(poi.getAddress());
        viewHolder.ivCheck.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        private TextView tvAddress;
        private TextView tvArea;
        private ImageView ivCheck;

        public ViewHolder(View v) {
            tvAddress = (TextView) v.findViewById(R.id.tv_address);
            tvArea = (TextView) v.findViewById(R.id.tv_area);
            ivCheck = (ImageView) v.findViewById(R.id.iv_check);
        }
    }
}
