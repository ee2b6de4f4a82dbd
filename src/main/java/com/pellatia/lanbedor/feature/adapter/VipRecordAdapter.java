/*
 * Binds VIP purchase records into a layout chosen by the caller, using a pay-status label map
 * supplied at construction. Each row's colors and background depend on whether getPayStatus is 1
 * (success): success rows use one set of colors and every other status uses another. convert
 * divides the amount by 100 for display, derives a per-day price, and uses isIntegerForDouble to
 * decide whether the total shows decimals. getSpannableString then draws the currency sign
 * smaller.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.VipRecordItem;

import java.util.List;

public class VipRecordAdapter extends BaseQuickAdapter<VipRecordItem, BaseViewHolder> {
    /**
     * Maps getPayStatus codes to status labels. A code with no entry yields null, which string
     * concatenation prints as null after 付款状态:.
     */
    private SparseArray<String> payStatusHashMap;

    public VipRecordAdapter(int layoutResId, @Nullable List<VipRecordItem> data, SparseArray<String> payStatusHashMap) {
        super(layoutResId, data);
        this.payStatusHashMap = payStatusHashMap;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipRecordItem item) {
        Context mContext = AppUtils.getApplication();
        boolean isSuc = item.getPayStatus() == 1;// 支付成功
        helper.getView(R.id.refund_iv).setVisibility(item.getPayStatus() == 3 ? View.VISIBLE : View.GONE);//已退款的icon

        TextView pay_type = (TextView) helper.getView(R.id.pay_type);
        final int normal_color = Color.parseColor("#333333");
        final int abnormal_color = Color.parseColor("#999999");
        pay_type.setTextColor(isSuc ? normal_color : abnormal_color);

        // The per-day price is payMoney / payDay using integer division, left at 0 when payDay is
        // 0 so there is no division by zero. The label then divides by 100 again; for example,
        // 30000 over 30 days gives 1000, shown as 10/天.
        int day_money = 0;
        if (item.getPayDay() != 0) {
            day_money = Math.abs(item.getPayMoney() / item.getPayDay());
        }

        final int money_normal_color = Color.parseColor("#F18934");
        final int money_abnormal_color = Color.parseColor("#9C9C9C");

        TextView pay_status_to_money_day = (TextView) helper.getView(R.id.pay_status_to_money_day);
        String taday_money_text = day_money / 100 + "/天";
        pay_status_to_money_day.setText(taday_money_text);
        pay_status_to_money_day.setTextColor(isSuc ? money_normal_color : money_abnormal_color);

        TextView pay_status_day = (TextView) helper.getView(R.id.pay_status_day);
        pay_status_day.setText(item.getPayDay() + "天");
        pay_status_day.setTextColor(isSuc ? normal_color : money_abnormal_color);


        // 12345 becomes 123.45 and prints as such. 12300 becomes 123.0, which isIntegerForDouble
        // accepts, so it prints as the Integer 123 without a trailing .0.
        double moneyd = item.getPayMoney() / 100.0;
        Number money;
        if (isIntegerForDouble(moneyd)) {
            int i = (int) moneyd;
            money = i;
        } else {
            money = moneyd;
        }

        TextView pay_status_money = (TextView) helper.getView(R.id.pay_status_money);
        String money_text = "￥" + money;
        pay_status_money.setText(getSpannableString(money_text));
        pay_status_money.setTextColor(isSuc ? money_normal_color : money_abnormal_color);

        TextView order_id = (TextView) helper.getView(R.id.order_id);
        order_id.setText("订单号:" + item.getOrderId());
        order_id.setTextColor(isSuc ? normal_color : abnormal_color);

        TextView balance_mode = (TextView) helper.getView(R.id.balance_mode);
        balance_mode.setText("支付方式:" + item.getPayType());
        balance_mode.setTextColor(isSuc ? normal_color : abnormal_color);

        TextView pay_status = (TextView) helper.getView(R.id.pay_status);
        pay_status.setText("付款状态:" + payStatusHashMap.get(item.getPayStatus()));
        pay_status.setTextColor(isSuc ? normal_color : abnormal_color);

        TextView pay_time = (TextView) helper.getView(R.id.pay_time);
        pay_time.setText("购买时间:" + item.getPayTime());
        pay_time.setTextColor(isSuc ? normal_color : abnormal_color);

        TextView recommend_status = (TextView) helper.getView(R.id.recommend_status);
        recommend_status.setText("推荐状态:" + item.getRecommendStatus());
        recommend_status.setTextColor(isSuc ? normal_color : abnormal_color);
        recommend_status.setVisibility(isSuc ? View.VISIBLE : View.GONE);

        TextView recommend_person = (TextView) helper.getView(R.id.recommend_person);
        // A success row with a phone shows that phone. A success row with isRecommend but no phone
        // shows the 暂未填写 placeholder plus a 去填写 link with an icon. Failed rows keep the line
        // INVISIBLE so it still takes space, while other success rows hide it.
        String phone = "暂未填写";
        TextView play_fill = (TextView) helper.getView(R.id.play_fill);
        if (isSuc && !TextUtils.isEmpty(item.getRecommendPhone())) {
            recommend_person.setVisibility(View.VISIBLE);
            phone = item.getRecommendPhone();
            recommend_person.setText("推荐人:" + phone);
            play_fill.setVisibility(View.GONE);
        } else if (isSuc && item.isRecommend()) {
            recommend_person.setVisibility(View.VISIBLE);
            play_fill.setVisibility(View.VISIBLE);
            recommend_person.setText("推荐人:" + phone);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_pay_right);
            // setCompoundDrawables draws a drawable only if it has bounds, so its minimum size is
            // applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            play_fill.setText("去填写");
            play_fill.setCompoundDrawables(null, null, drawable, null);
        } else {
            play_fill.setVisibility(View.GONE);
            recommend_person.setVisibility(isSuc ? View.GONE : View.INVISIBLE);
        }

        RelativeLayout pay_status_container = (RelativeLayout) helper.getView(R.id.pay_status_container);
        pay_status_container.setBackgroundColor(isSuc ? Color.parseColor("#80565F82") : Color.parseColor("#30999999"));
    }

    //使其单位显示小了一号
    private SpannableString getSpannableString(String money_text) {
        SpannableString smallMoneySymbol = new SpannableString(money_text);
        // Only the span from 0 to 1, the currency sign, is scaled to 60% size. The input must
        // therefore be non-empty, which the caller's "￥" + money always is.
        smallMoneySymbol.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return smallMoneySymbol;
    }

    /**
     * Treats a value as whole when it lies less than 1e-10 above its floor, which absorbs rounding
     * left by dividing by 100.
     */
    private boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;
        return obj - Math.floor(obj) < eps;
    }
}
