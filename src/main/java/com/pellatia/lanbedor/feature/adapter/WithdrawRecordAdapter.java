/*
 * Binds withdrawal records into a layout chosen by the caller, showing the apply date, settle
 * state, bank label and amount. The status text uses color_999999 for 审核通过 and 提现成功 and
 * color_333333 for any other state. A null state also takes the color_333333 branch, because
 * equals is called on the literal.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.WithDrawRecordResp;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithDrawRecordResp, BaseViewHolder> {


    public WithdrawRecordAdapter(int layoutResId, @Nullable List<WithDrawRecordResp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawRecordResp item) {
        // TimeUtils.getTimeYMD turns getWithdrawApplyTime into the displayed date.
        helper.setText(R.id.tv_withdraw_time, TimeUtils.getTimeYMD(item.getWithdrawApplyTime()));
        helper.setText(R.id.tv_withdraw_status, item.getSettleState());
        if("审核通过".equals(item.getSettleState())|| "提现成功".equals(item.getSettleState())){
            helper.setTextColor(R.id.tv_withdraw_status, ContextCompat.getColor(mContext, R.color.color_999999));
        }else{
            helper.setTextColor(R.id.tv_withdraw_status, ContextCompat.getColor(mContext, R.color.color_333333));
        }
        // Shows the bank name plus the last four account digits, e.g. "name(1234)". Empty or
        // shorter accounts clear the bank text.
        if(!TextUtils.isEmpty(item.getBankAccount())&&item.getBankAccount().length()>=4){
            String bankInfo= item.getBankName()+"("+item.getBankAccount().substring(item.getBankAccount().length()-4,item.getBankAccount().length())+")";
            helper.setText(R.id.tv_bank_name, bankInfo);
        }else{
            helper.setText(R.id.tv_bank_name, "");
        }
        // getSettleAmount is a String parsed with Double.parseDouble, so a null or non-numeric
        // amount throws during binding rather than leaving the field blank.
        helper.setText(R.id.tv_withdraw_money, StandardDataUtils.standardPrice(1,Double.parseDouble(item.getSettleAmount())));
    }
}
