/*
 * Shows a bottom sheet of four share targets plus cancel, and dims the host activity's window
 * while the sheet is open. The constructor's type picks the shared content. Types 0 and 1 build
 * fixed-text H5 links from the driver's category, user id and area code. Type 2 shares the url,
 * title and content passed to the six-argument constructor, and other values share nothing. Each
 * target click is throttled, logged as an event, reported with its channel and share type, handed
 * to ShareUtils, and then closes the window; the dismiss listener undoes the dimming.
 */
package com.pellatia.lanbedor.feature.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.ShareUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.utils.FeatureOutDataUtil;

/**
 * 选择框自定义
 */
public class FeatureUmengSelectPopWindow extends PopupWindow {

    /**
     * Host activity, assigned during construction; showPopAnimation anchors to its decor view, and
     * every share passes it to ShareUtils.
     */
    private Activity mActivity;
    private TextView tvCancel;
    private FeatureUmengShareItemView umengWeichat;
    private FeatureUmengShareItemView umengWxcircle;
    private FeatureUmengShareItemView umengQQ;
    private FeatureUmengShareItemView umengQzone;
    /**
     * Content kind: 0, 1 or 2 selects the branch in share, and 1 also switches the reported share
     * type to 2002.
     */
    private int type;
    /**
     * Only the six-argument constructor sets shareUrl, title, content and ico; with the
     * two-argument one they stay null.
     */
    private String shareUrl;
    private String content;
    private String title;
    private String ico;
    /**
     * Sent in the H5 link: 1 for fast, special or bus car drivers, 2 otherwise. share recomputes
     * it on every share, so the initial 1 is only a default.
     */
    int accountCategory = 1;

    public FeatureUmengSelectPopWindow(Activity mContext, int type) {
        super();
        initView(mContext, type);
    }

    public FeatureUmengSelectPopWindow(Activity mContext, int type, String shareUrl,String title, String content,String ico) {
        super();
        this.shareUrl = shareUrl;
        this.content = content;
        this.title = title;
        this.ico = ico;
        initView(mContext, type);
    }

    /**
     * Inflates the content layout, wires its buttons, and configures the window as full-width,
     * content-height, focusable and dismissable by outside touches.
     */
    public void initView(Activity mContext, int type) {
        this.type = type;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.feature_feature_pop_umeng_layout, null);
        initView(contentView);
        mActivity = mContext;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置popWindow的width
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置popWindow的height

        setAnimationStyle(R.style.PopupTranAnimation);
        setFocusable(true);
        setTouchable(true);
        // A transparent background keeps only the layout's own drawing visible; together with
        // setOutsideTouchable, it lets a touch outside close the window.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        setOutsideTouchable(true);
        // On any dismissal (cancel, a share, an outside touch or a re-show), the host window's
        // alpha returns to 1.0.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
                backgroundAlpha(1.0f, mActivity);
            }
        });
        setContentView(contentView);

    }

    /**
     * 在底部显示popWindow
     */
    public void showPopAnimation() {
        // Re-showing an open window first dismisses it, so the listener restores alpha 1.0 before
        // the 0.5 dimming below is applied again.
        if (isShowing()) {
            dismiss();
        }
        // Anchored to the decor view with BOTTOM gravity and zero offsets, so the sheet sits along
        // the screen's bottom edge.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f, mActivity);
    }

    /**
     * Applies the alpha to the activity window. getAttributes returns the params, and the change
     * takes effect only through setAttributes; 0.5 dims on show and 1.0 restores on dismiss.
     */
    public void backgroundAlpha(float bgAlpha, Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Looks up the four share items and the cancel button and attaches click handlers; each item's
     * handler passes a different ShareUtils channel constant to share.
     */
    private void initView(View mainView) {
        umengWeichat = (FeatureUmengShareItemView) mainView.findViewById(R.id.umeng_weichat);
        umengWxcircle = (FeatureUmengShareItemView) mainView.findViewById(R.id.umeng_wxcircle);
        umengQQ = (FeatureUmengShareItemView) mainView.findViewById(R.id.umeng_QQ);
        umengQzone = (FeatureUmengShareItemView) mainView.findViewById(R.id.umeng_qzone);
        tvCancel = (TextView) mainView.findViewById(R.id.tv_cancel);

        umengWeichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Utils.enableClick(2000) gates repeated taps, the same way in all four handlers;
                // when it returns false, the tap is dropped with no event and no share.
                if (!Utils.enableClick(2000)) {
                    return;
                } else {
                    TalkingDataManage.getInstace().setEvent("c_share_wx", "点击分享微信");
                    share(ShareUtils.WECHATE_SHARE);
                }
            }

        });
        umengWxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Utils.enableClick(2000)) {
                    return;
                } else {
                    TalkingDataManage.getInstace().setEvent(" c_share_wxpyq", "点击分享微信朋友圈");
                    share(ShareUtils.WECHATE_TIMELINE_SHARE);
                }
            }

        });
        umengQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Utils.enableClick(2000)) {
                    return;
                } else {
                    TalkingDataManage.getInstace().setEvent(" c_share_qq", "点击分享QQ");
                    share(ShareUtils.QQ_SHARE);
                }
            }

        });
        umengQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Utils.enableClick(2000)) {
                    return;
                } else {
                    TalkingDataManage.getInstace().setEvent(" c_share_qzone", "点击分享QQ空间");
                    share(ShareUtils.QZONE_SHARE);
                }
            }

        });

        // Cancel only closes the window; nothing is shared or reported.
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Reports a share to the sensors helper. The parameter type is the chosen channel and shadows
     * the field, while this.type is the content kind.
     */
    private void sensorShare(int type, String url_path) {
        // Example: content type 1 shared to QQ reports shareType 2002 with channel QQ; content
        // type 0 or 2 shared to the timeline reports 2001 with 朋友圈.
        String shareType = "2001"; //分享内容
        if (this.type == 1) {
            shareType = "2002";
        }
        // Any channel constant other than the four checked keeps this WeChat friends label as its
        // default.
        String shareChannel = "微信好友";
        if (type == ShareUtils.QZONE_SHARE) {
            shareChannel = "QQ空间";
        } else if (type == ShareUtils.QQ_SHARE) {
            shareChannel = "QQ";
        } else if (type == ShareUtils.WECHATE_TIMELINE_SHARE) {
            shareChannel = "朋友圈";
        } else if (type == ShareUtils.WECHATE_SHARE) {
            shareChannel = "微信好友";
        }
        LogUtil.save("神策ContentShare上报","shareType="+shareType+">>>>>share_channel="+shareChannel+">>>>>>>url_path="+url_path);
        // An empty url is only logged as an extra entry; the report below is still sent.
        if(TextUtils.isEmpty(url_path)){
            LogUtil.save("神策ContentShare上报异常",">>空>>>url_path="+url_path);
        }

        SensorsDataHelper.getInstance().shareContentEvent(shareType, shareChannel,url_path);
    }

    /**
     * Builds the link for the current content type, reports it, and starts the share through
     * ShareUtils on the host activity. It closes the window in every case, including an unknown
     * type that shares nothing.
     */
    private void share(int type) {
        if (DeviceInfo.isFastDriver() || DeviceInfo.isSpecialCarDriver() || DeviceInfo.isBusCarDriver()) {
            accountCategory = 1;
        } else {
            accountCategory = 2;
        }
        String url_path;
        switch (this.type) {
            case 0:
                // Example: a fast car driver sharing type 0 gets
                // /recom-car?accountCategory=1&recommendUserId=<user id>&areaCode=<area code>,
                // which is appended to the H5 base path.
                url_path = "/recom-car?accountCategory="+accountCategory+"&recommendUserId=" + DeviceInfo.getUserId()+ "&areaCode="+ FeatureOutDataUtil.getAreaCode(AppUtils.getAppContext());

                String url = AccessLayerHostNew.getInstance().getH5Path() + url_path;
                // The report receives the full url, the same string that is shared, not just the
                // path.
                sensorShare(type,url);
                ShareUtils.getInstance().shareInit(mActivity, type, "倒计时30天！订单量破亿！",
                        "集团司机创新平台服务费运力缴费模式，真正给司机减负增收。", url);
                break;
            case 1:
                // Same query layout as type 0 under a different path; only the path, title and
                // description differ.
                url_path = "/commuters?accountCategory=" +accountCategory+"&recommendUserId="+ DeviceInfo.getUserId()+ "&areaCode="+ FeatureOutDataUtil.getAreaCode(AppUtils.getAppContext());
                String url_pass = AccessLayerHostNew.getInstance().getH5Path() + url_path;
                sensorShare(type,url_pass);
                ShareUtils.getInstance().shareInit(mActivity, type, "集团司机，平安出行",
                        "安全舒适，集团司机合伙人接驾，感受不一样的服务热情", url_pass);
                break;

            case 2:
                // Shares the caller-supplied values unchanged; no account category, user id or
                // area code is added.
                sensorShare(type,shareUrl);
                ShareUtils.getInstance().shareInit(mActivity, type,title, content,shareUrl);
                break;
            default:
                break;
        }
        // Closes the sheet after every tap that passed the throttle, whatever the type, and the
        // dismiss listener then restores the window's alpha.
        dismiss();
    }

}
