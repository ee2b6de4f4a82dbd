/*
 * Inflates a share item made of an icon and a name, and fills it from two XML attributes: the
 * text, and a resource id that Glide loads into the icon.
 */
package com.pellatia.library.widget;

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
import com.pellatia.library.R;

public class UmengShareItemView extends LinearLayout {

    private ImageView imgIcon;
    private TextView tvName;

    private int background;
    private String text;

    public UmengShareItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.pop_umeng_item, this);
        imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        tvName = (TextView) view.findViewById(R.id.tv_name);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.UmengShareItemLayout);
        // Zero when the attribute is absent; the id is still passed to Glide.
        background = array.getResourceId(R.styleable.UmengShareItemLayout_share_background,0);
        text = array.getString(R.styleable.UmengShareItemLayout_share_text);
        array.recycle();
        // An empty or missing text attribute keeps the name the layout already shows.
        if (!TextUtils.isEmpty(text)){
            tvName.setText(text);
        }
        Glide.with(context).load(background).into(imgIcon);
    }
}
