/*
 * A popup anchored to the bottom of the screen that shows a title, a sample picture and a list of
 * requirements for the kind of photo to upload, chosen by FileType. The constructor inflates the
 * layout, wires both buttons to onClick and presets the group-photo content. showPop restyles the
 * popup for the given type, shows it, and dims the host window to 0.7 alpha; when the popup is
 * dismissed, alpha goes back to 1. Pressing confirm posts an AccountMessageEvent carrying
 * "show_take_photo" on the default EventBus for subscribers to handle, then closes the popup.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：自定义上传照片提示弹窗
 */

public class AccountCustomPromptPop extends PopupWindow implements View.OnClickListener{
    private Context mContext;
    private View view;
    private TextView title,msg;
    private ImageView cancel,driverImg;
    private LinearLayout sure;
    public AccountCustomPromptPop(Context context) {
        mContext = context;
        // The layout is inflated with no parent, so the popup size comes from the setWidth and
        // setHeight calls below.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_take_photo, null);
        //设置View
        setContentView(view);
        //初始化控件
        title = view.findViewById(R.id.take_photo_title);
        cancel = view.findViewById(R.id.take_photo_cancel);
        sure = view.findViewById(R.id.take_photo_sure);
        driverImg = view.findViewById(R.id.take_photo_groubimg);
        msg = view.findViewById(R.id.take_photo_msg);
        //添加监听
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        //设置样式类型
        setStyle(FileType.GROUP_PHOTO);
        //设置由外部关闭
        setOutsideTouchable(true);
        //设置宽高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup spans the full screen width and is as tall as its content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(null);
        //设置动画
        setAnimationStyle(R.style.take_photo_anim);
    }
    /****
     * 根据定义的类型修改界面描述信息
     * @param type 照片类型
     */
    public void setStyle(FileType type){
        // GROUP_PHOTO and any type not listed share the group-photo text. Both insurance types use
        // the same sample image, and a null type throws when the switch runs.
        switch (type){
            case WORK:
                title.setText("上传网约车驾驶员证照片");
                driverImg.setImageResource(R.mipmap.ic_pic_tips_paperworka);
                msg.setText("照片须符合以下条件\r\n ① 证件打开的正面照、字迹清晰\r\n ② 无反光，无遮挡");
                break;
            case NETCAR_TRANSPORT:
                title.setText("上传网约车运输证照片");
                driverImg.setImageResource(R.mipmap.ic_pic_tips_paperworkb);
                msg.setText("照片须符合以下条件\r\n ① 证件打开的正面照、字迹清晰\r\n ② 无反光，无遮挡");
                break;
            case BUSINESS_INSURACE:
                title.setText("上传商业险照片");
                //样例图片
                driverImg.setImageResource(R.mipmap.ic_pic_tips_insurancea);
                msg.setText("照片须符合以下条件\r\n ① 保险正面照、字迹清晰\r\n ② 四角对齐\r\n ③ 无反光无遮挡 ");
                break;
            case STRONG_INSURANCE:
                title.setText("上传交强险照片");
                driverImg.setImageResource(R.mipmap.ic_pic_tips_insurancea);
                msg.setText("照片须符合以下条件\r\n ① 保险正面照、字迹清晰\r\n ② 四角对齐\r\n ③ 无反光无遮挡 ");
                break;
            case GROUP_PHOTO:
            default:
                title.setText("上传人车合影照片");
                driverImg.setImageResource(R.mipmap.ic_pic_tips_driving);
                msg.setText("照片需符合以下条件\r\n ① 人站在车旁，面目清晰，无遮挡\r\n ② 能够清晰看到车牌号\r\n ③ 能看到车辆的整体外形");
                break;
        }

    }
    /**
     * The window must be the host's window, since its alpha is changed here and changed back on
     * dismiss.
     */
    public void showPop(View parent, FileType type, final Window window){
        setStyle(type);
        //显示弹窗 底部
        showAtLocation(parent,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        //设置背景透明度
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.7f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //添加pop窗口关闭监听，并还原背景透明度
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Cancel only closes the popup; confirm posts the event first and then closes.
        if (view.getId() == R.id.take_photo_cancel){
            dismiss();
        } else if (view.getId() == R.id.take_photo_sure){
            EventBus.getDefault().post(new AccountMessageEvent("show_take_photo"));
            dismiss();
        }
        // Click tracking runs for every click, including ids that match neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
