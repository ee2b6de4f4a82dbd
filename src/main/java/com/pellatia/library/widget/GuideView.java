/*
 * Shows a single guide page by inflating the guide_items layout into this frame and using the
 * resource id given at construction as its background.
 */
package com.pellatia.library.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pellatia.library.R;

public class GuideView extends FrameLayout {

    private Context mContext;
    private ImageView imageView;
    private int resId;

    public GuideView(Context context, int resId) {
        super(context);
        this.mContext = context;
        this.resId = resId;
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so the background lands on the
        // GuideView.
        FrameLayout linearLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.guide_items, this,true);
        linearLayout.setBackgroundResource(resId);

    }

}
