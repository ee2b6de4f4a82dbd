/*
 * Shows string labels in a settings list, reusing row views through a ViewHolder in the row's tag.
 * Only the row whose label equals the change-phone text gets a second text, the phone read from
 * DeviceInfo.phone at bind time, so the value shown is as fresh as the last redraw.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.feature.R;

import java.util.List;

/**
 * Rows of the settings and permission lists. The change-phone row also shows the current phone
 * number, so notifyDataSetChanged after a phone change shows the new one.
 */
public class SettingAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public SettingAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.feature_item_setting, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.setting_item_name);
            holder.value = convertView.findViewById(R.id.setting_item_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label is both the shown text and the key the phone check below compares exactly, so
        // renaming that row in the caller's list without changing the check hides the number.
        holder.name.setText(list.get(position));
        String phone = DeviceInfo.phone;
        // A null or empty phone falls to the else branch, so the row shows no value at all rather
        // than an empty field.
        if ("更换手机号".equals(list.get(position)) && !TextUtils.isEmpty(phone)) {
            holder.value.setText(phone);
            holder.value.setVisibility(View.VISIBLE);
        } else {
            // Reset on every other row because a recycled view may still hold the number from the
            // change-phone row.
            holder.value.setText("");
            holder.value.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView value;
    }
}
