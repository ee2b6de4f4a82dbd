/*
 * Adapter for selectable contract plans laid out side by side. Each card shows the price, days,
 * per-day cost and an achievements count. The card at the selected position gets a highlight
 * background, orange per-day text and a visible rl_component. setCurrPosition stores the selection
 * and rebinds every card, so the previous highlight is cleared.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.ContractItem;

import java.util.List;

public class ContractsAdapter extends BaseQuickAdapter<ContractItem, BaseViewHolder> {

    /**
     * Selected index; it starts at 0, so the first card is highlighted before any call to
     * setCurrPosition.
     */
    private int position;

    public ContractsAdapter(int resId, @Nullable List<ContractItem> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractItem item) {

        RelativeLayout rlContainer = helper.getView(R.id.rl_container);
        ViewGroup.LayoutParams lp = rlContainer.getLayoutParams();
        // With one or two plans the cards share the device width equally, so two plans on a
        // 1080-pixel-wide screen get 540 each; three or more keep the layout's own width.
        if (getData().size() < 3) {
            lp.width = DensityUtil.getDeviceWidth(mContext) / getData().size();
            rlContainer.setLayoutParams(lp);
        }

        int currPosition = helper.getLayoutPosition();
        helper.getView(R.id.rl_component).setVisibility(position == currPosition ? View.VISIBLE : View.INVISIBLE);
        // The price is stored in hundredths: 9900 becomes 99.0 and, being whole, prints as 99,
        // while 9950 prints as 99.5.
        double vipPricePer = ((double) item.getVipPricePer()) / 100;
        Number number = isIntegerForDouble(vipPricePer) ? (Number) Integer.valueOf((int) vipPricePer) : vipPricePer;
        helper.setText(R.id.adapter_contract_money, getSpannableString("￥" + number));
        helper.setText(R.id.adapter_contract_days, item.getVipDays() + "天");
        // The per-day cost is the price over the days, rounded, so 9900 for 30 days is 3.3 and
        // shows as 3.
        helper.setText(R.id.adapter_contract_money_by_month, Math.round(((double) item.getVipPricePer()) / item.getVipDays() / 100d) + "元/天");
        helper.setText(R.id.tv_achievements, item.getAchievements() + "");
        LinearLayout layout = helper.getView(R.id.adapter_contract_layout);
        TextView adapterContractMoneyByMonth = helper.getView(R.id.adapter_contract_money_by_month);
        if (position == currPosition) {
            layout.setBackgroundResource(R.mipmap.bj_pic_gradual);
            adapterContractMoneyByMonth.setTextColor(mContext.getResources().getColor(R.color.color_f18934));
        } else {
            layout.setBackgroundResource(R.mipmap.bj_pic_line);
            adapterContractMoneyByMonth.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }

    public void setCurrPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    private SpannableString getSpannableString(String string) {
        SpannableString spannableString = new SpannableString(string);
        // Shrinks only the first character, the currency sign, to 60 percent of the text size.
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private boolean isIntegerForDouble(double obj) {
        // Treats a value as whole when its fractional part is below 1e-10, which absorbs
        // floating-point error from the division by 100.
        double eps = 1e-10;  // 精度范围
        return obj - Math.floor(obj) < eps;
    }
}
