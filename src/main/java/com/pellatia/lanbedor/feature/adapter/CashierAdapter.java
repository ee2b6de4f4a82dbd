/*
 * Adapter for payment method rows. convert shows each method's name and icon by channel code, a
 * checked or unchecked selector, and an optional tip, and the adapter itself listens for taps on
 * the selector image. Each selector carries its PayTypeListResp as a view tag, so onClick can hand
 * the tapped item to the registered OnRecyclerViewItemClickListener. The selection state lives in
 * each item's isCheck flag, which is read again on every bind.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.PayTypeListResp;

import java.util.List;

public class CashierAdapter extends BaseQuickAdapter<PayTypeListResp, BaseViewHolder> implements View.OnClickListener {

    /**
     * Used to read drawables, and kept separately from the base adapter's context.
     */
    private Context context;

    public CashierAdapter(Context context, int resId, @Nullable List<PayTypeListResp> data) {
        super(resId, data);
        this.context = context;
    }

    /**
     * Null until setOnItemClickListener is called; taps made before that are still tracked but not
     * forwarded.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    protected void convert(BaseViewHolder helper, PayTypeListResp item) {
        ImageView contractIcon = helper.getView(R.id.contract_icon);
        TextView contractText = helper.getView(R.id.tv_pay_name);
        ImageView contractImg = helper.getView(R.id.contract_img);
        // The tag is set again on each bind, so a recycled view refers to the item it currently
        // shows.
        contractImg.setTag(item);
        contractImg.setOnClickListener(this);

        // Checked items show the filled oval and all others the empty one; it is set on every bind
        // because recycled rows keep their previous drawable.
        contractImg.setImageDrawable(item.isCheck() == true ?
                context.getResources().getDrawable(R.mipmap.button_hover_oval) :
                context.getResources().getDrawable(R.mipmap.button_oval));

        switch (item.getPayChannel()) {
            case 1:
                contractText.setText("支付宝");
                contractIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay_alipay));
                break;

            case 2:
                contractText.setText("微信");
                contractIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay_wechat));
                break;

            case 4:
                contractText.setText("云闪付");
                contractIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay_cloud));
                break;

            case 5:
                contractText.setText("京东");
                contractIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay_jd));
                break;

            // Channel 10010 is the entry for more payment methods; it replaces the selector image
            // set above with a down arrow, so this case has to run after the check state is
            // applied.
            case 10010:
                contractText.setText("更多支付方式");
                contractIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay_more));
                contractImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.rectangle_down));
                break;
        }

        // An empty or null remark hides the tip row entirely; setGone with true shows it.
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setGone(R.id.ll_tips, false);
        } else {
            helper.setText(R.id.tv_pay_tips, item.getRemark());
            helper.setGone(R.id.ll_tips, true);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PayTypeListResp selectType = (PayTypeListResp) v.getTag();
        if (mOnItemClickListener != null) {
            // Only the selector image is wired to this listener, so contract_img is the only id
            // forwarded.
            switch (v.getId()) {
                case R.id.contract_img:
                    mOnItemClickListener.onClick(v, selectType);
                    break;
            }
        }
        // Reports the click to Sensors Analytics whether or not a listener is set and whether or
        // not the id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnRecyclerViewItemClickListener {
        void onClick(View view, PayTypeListResp payTypeListResp);
    }
}
