/*
 * Lists navigation apps by name for a ListView and marks one row, whose index the caller sets,
 * with a check image. Rows are inflated once and then recycled, with their child views cached in a
 * ViewHolder kept in the row's tag.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.NaviInfo;

import java.util.List;

/**
 * Navigation apps the driver may choose; the chosen row (currPosition) shows a check mark.
 */
public class NaviSettingAdapter extends BaseAdapter {

    private final Context context;
    private final List<NaviInfo> list;
    /**
     * Index of the checked row; it is 0 until setCurrPosition runs, so the first app shows checked
     * by default, and an index outside the list checks no row.
     */
    private int currPosition = 0;

    public NaviSettingAdapter(Context context, List<NaviInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
        // Redraws the visible rows so the old check mark disappears and the new one appears.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public NaviInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.feature_item_navi_setting, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.navi_item_name);
            holder.check = convertView.findViewById(R.id.navi_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getName());
        // Set on every bind because a recycled row still carries the previous row's visibility;
        // INVISIBLE rather than GONE keeps the space the image takes, so the row's layout does not
        // shift.
        holder.check.setVisibility(position == currPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        ImageView check;
    }
}
