/*
 * Builds one share button from the item layout, inflated with this LinearLayout as root, taking
 * its icon and label from the share_background and share_text attributes. The icon resource is
 * loaded with Glide, and an empty or missing label leaves the layout's own text. Only the
 * attribute constructor exists, so it can be created only with an AttributeSet, as XML inflation
 * supplies.
 */
package com.pellatia.lanbedor.feature.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellatia.lanbedor.feature.R;

public class FeatureUmengShareItemView extends LinearLayout {
     private  ImageView imgIcon;
     private TextView tvName;
     private int background;
     private String text;
    public FeatureUmengShareItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = View.inflate(context, R.layout.feature_feature_pop_umeng_item, this);
        imgIcon = (ImageView) v.findViewById(R.id.img_icon);
        tvName = (TextView) v.findViewById(R.id.tv_name);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeatureUmengShareItemView);
        // Resource id of the icon, 0 when the attribute is absent; it is passed to Glide as is.
        background = typedArray.getResourceId(R.styleable.FeatureUmengShareItemView_share_background, 0);
        text = typedArray.getString(R.styleable.FeatureUmengShareItemView_share_text);
        typedArray.recycle();
        if (!TextUtils.isEmpty(text)) {
            tvName.setText(text);
        }
        Glide.with(context).load(background).into(imgIcon);
    }

}
