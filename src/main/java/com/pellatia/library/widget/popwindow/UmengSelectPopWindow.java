/*
 * Shows a bottom sheet over an Activity with four share targets (WeChat, WeChat Moments, QQ, QQ
 * Zone) and a cancel button. The constructor inflates the layout and wires the buttons.
 * showPopAnimation displays the sheet and dims the host window through backgroundAlpha, and the
 * dismiss listener restores full opacity. A tapped target logs an analytics event and calls share,
 * which builds an H5 link from the popup mode and the driver's category, user id and area code,
 * passes it to ShareUtils and closes the sheet.
 */
package com.pellatia.library.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellatia.library.R;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ShareUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.widget.UmengShareItemView;

public class UmengSelectPopWindow extends PopupWindow {

    private TextView tvCancel;
    private UmengShareItemView umengQQ;
    private UmengShareItemView umengQzone;
    private UmengShareItemView umengWeichat;
    private UmengShareItemView umengWxcircle;
    private Activity mActivity;
    /**
     * Recomputed from the driver kind on every share call, so its initial value is overwritten
     * before it is read.
     */
    int accountCategory = 1;
    private int type;// 0 拉新 1 乘客推荐

    public UmengSelectPopWindow(final Activity context,int type) {
        this.type = type;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_umeng_layout, null);
        initView(view);
        // initView only registers listeners, so setting mActivity after it is fine: mActivity is
        // read only when a button is tapped or the sheet is shown.
        this.mActivity = context;
        // 加载弹窗
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.PopupTranAnimation);
        this.setFocusable(true);
        this.setTouchable(true);
        // A transparent background drawable is set together with outside-touchable, so a tap
        // outside the sheet dismisses it.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
                // Runs on every dismissal, whether from cancel, a share or an outside touch, and
                // restores the window alpha that showPopAnimation lowered to 0.5.
                backgroundAlpha(1f,mActivity);
            }
        });
        this.setContentView(view);
    }

    /**
     * 从下到上出现的动画效果
     */
    public void showPopAnimation() {
        // Dismissing first fires the dismiss listener, which resets alpha to 1 before the alpha is
        // lowered again below.
        if (isShowing())
            dismiss();
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f,mActivity);//0.0-1.0
    }
    /**
     * Changes the alpha of the whole host window, not of a separate scrim; callers pass 0.5 to dim
     * it and 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha,Activity context)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initView(View view) {
        umengWeichat = (UmengShareItemView) view.findViewById(R.id.umeng_weichat);
        umengWxcircle = (UmengShareItemView) view.findViewById(R.id.umeng_wxcircle);
        umengQQ = (UmengShareItemView) view.findViewById(R.id.umeng_QQ);
        umengQzone = (UmengShareItemView) view.findViewById(R.id.umeng_qzone);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        umengWeichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button acts only when Utils.enableClick(2000) allows it. It then logs a
                // TalkingData event and shares to its own channel constant.
                if (Utils.enableClick(2000)) {
                    TalkingDataManage.getInstace().setEvent("c_share_wx", "点击分享微信");
                    share(ShareUtils.WECHATE_SHARE);
                }
            }
        });

        umengWxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.enableClick(2000)) {
                    TalkingDataManage.getInstace().setEvent(" c_share_wxpyq", "点击分享微信朋友圈");
                    share(ShareUtils.WECHATE_TIMELINE_SHARE);
                }
            }
        });

        umengQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.enableClick(2000)) {
                    TalkingDataManage.getInstace().setEvent(" c_share_qq", "点击分享QQ");
                    share(ShareUtils.QQ_SHARE);
                }
            }
        });

        umengQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.enableClick(2000)) {
                    TalkingDataManage.getInstace().setEvent(" c_share_qzone", "点击分享QQ空间");
                    share(ShareUtils.QZONE_SHARE);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The parameter type is the ShareUtils channel and shadows the field; the switch reads
     * this.type, the popup mode. For example, a fast-car driver in mode 0 gets accountCategory 1
     * and a link of the form H5Path +
     * /recom-car?accountCategory=1&recommendUserId=<id>&areaCode=<code>. Any mode other than 0 or
     * 1 shares nothing but still dismisses.
     */
    private void share(int type) {
        // 快车、专车、大巴司机为 1，其余为 2
        if(DeviceInfo.isFastDriver() || DeviceInfo.isSpecialCarDriver() || DeviceInfo.isBusCarDriver()){
            accountCategory = 1;
        }else {
            accountCategory = 2;
        }
        switch (this.type){
            case 0:
                String urlCar = AccessLayerHostNew.getInstance().getH5Path() + "/recom-car?accountCategory="
                        + accountCategory + "&recommendUserId=" + DeviceInfo.getUserId()+ "&areaCode=" + DeviceInfo.getCurrentLocation().getAreaCode();
                ShareUtils.getInstance().shareInit(mActivity, type, "倒计时30天！订单量破亿！"
                        , "集团司机创新平台服务费运力缴费模式，真正给司机减负增收。", urlCar);
                break;
            case 1:
                String urlPassenger = AccessLayerHostNew.getInstance().getH5Path() + "/commuters?accountCategory="
                        + accountCategory + "&recommendUserId=" + DeviceInfo.getUserId()+ "&areaCode=" + DeviceInfo.getCurrentLocation().getAreaCode();
                ShareUtils.getInstance().shareInit(mActivity, type, "集团司机，平安出行"
                        , "安全舒适，集团司机合伙人接驾，感受不一样的服务热情", urlPassenger);
                break;
        }
        // Closing here also fires the dismiss listener, which restores the window alpha.
        dismiss();
    }

}
