/*
 * Bottom sheet whose title, message and visible sample image are switched by FileType. Confirming
 * posts a "show_take_photo" event on the default EventBus and closes the sheet, while cancel only
 * closes it. The constructor applies the DRIVER style, and showPop applies whatever type it is
 * given before showing, so one instance can be reused for different types. The class is its own
 * click listener for the cancel and confirm views.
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

public class AccountCardPromptPop extends PopupWindow implements View.OnClickListener{

    private Context mContext;
    private TextView title;
    private ImageView cancel;
    private ImageView driverImg;
    private ImageView travelImg;
    private ImageView groubImg;
    private ImageView workImg;
    private TextView msg;
    private LinearLayout sure;

    /**
     * Inflated root of the sheet; every other view field is found inside it.
     */
    private View view;

    public AccountCardPromptPop(Context context) {
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_take_photo, null);
        setContentView(view);
        title = (TextView) view.findViewById(R.id.take_phone_title);
        cancel = (ImageView) view.findViewById(R.id.take_phone_cancel);
        driverImg = (ImageView) view.findViewById(R.id.take_phone_drivelimg);
        travelImg = (ImageView) view.findViewById(R.id.take_phone_travelimg);
        groubImg = (ImageView) view.findViewById(R.id.take_phone_groubimg);
        workImg = (ImageView) view.findViewById(R.id.take_phone_workimg);
        msg = (TextView) view.findViewById(R.id.take_phone_msg);
        sure = (LinearLayout) view.findViewById(R.id.take_phone_sure);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        // Puts the views in the DRIVER state from the start, so they are consistent even before
        // showPop chooses a type.
        setStyle(FileType.DRIVER);

        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.take_photo_anim);
    }

    /**
     * Each case makes exactly one of the four images VISIBLE and the other three GONE, so a reused
     * instance never keeps an image from a previous type. A null type makes the enum switch throw
     * before any view changes.
     */
    public void setStyle(FileType type){
        switch (type){
            case TRAVEL:
                title.setText("\u4e0a\u4f20\u884c\u9a76\u8bc1\u7167\u7247");
                groubImg.setVisibility(View.GONE);
                driverImg.setVisibility(View.GONE);
                travelImg.setVisibility(View.VISIBLE);
                workImg.setVisibility(View.GONE);
                msg.setText("\u7167\u7247\u987b\u7b26\u5408\u4ee5\u4e0b\u6761\u4ef6\r\n \u2460 \u6b63\u526f\u4e24\u9875\u6b63\u9762\u7167\u3001\u5b57\u8ff9\u6e05\u6670\r\n \u2461 \u56db\u89d2\u5bf9\u9f50\r\n \u2462 \u65e0\u53cd\u5149\u65e0\u906e\u6321 ");
                break;
            // DRIVER shares its branch with default, so any type without its own case gets the
            // DRIVER title, image and message. TRAVEL uses the same message string as this branch,
            // with a different title and image.
            case DRIVER:default:
                title.setText("\u4e0a\u4f20\u9a7e\u9a76\u8bc1\u7167\u7247");
                groubImg.setVisibility(View.GONE);
                driverImg.setVisibility(View.VISIBLE);
                travelImg.setVisibility(View.GONE);
                workImg.setVisibility(View.GONE);
                msg.setText("\u7167\u7247\u987b\u7b26\u5408\u4ee5\u4e0b\u6761\u4ef6\r\n \u2460 \u6b63\u526f\u4e24\u9875\u6b63\u9762\u7167\u3001\u5b57\u8ff9\u6e05\u6670\r\n \u2461 \u56db\u89d2\u5bf9\u9f50\r\n \u2462 \u65e0\u53cd\u5149\u65e0\u906e\u6321 ");
                break;
            case GROUP_PHOTO:
                title.setText("\u4e0a\u4f20\u4eba\u8f66\u5408\u5f71\u7167\u7247");
                groubImg.setVisibility(View.VISIBLE);
                driverImg.setVisibility(View.GONE);
                travelImg.setVisibility(View.GONE);
                workImg.setVisibility(View.GONE);
                msg.setText("\u7167\u7247\u987b\u7b26\u5408\u4ee5\u4e0b\u6761\u4ef6\r\n \u2460 \u4eba\u7ad9\u5728\u8f66\u65c1\uff0c\u9762\u76ee\u6e05\u6670\uff0c\u65e0\u906e\u6321\r\n \u2461 \u80fd\u591f\u6e05\u6670\u770b\u5230\u8f66\u724c\u53f7\r\n \u2462 \u80fd\u770b\u5230\u8f66\u8f86\u7684\u6574\u4f53\u5916\u5f62");
                break;
            case WORK:
                title.setText("\u4e0a\u4f20\u4e0a\u5c97\u8bc1\u7167\u7247");
                groubImg.setVisibility(View.GONE);
                driverImg.setVisibility(View.GONE);
                travelImg.setVisibility(View.GONE);
                workImg.setVisibility(View.VISIBLE);
                msg.setText("\u7167\u7247\u987b\u7b26\u5408\u4ee5\u4e0b\u6761\u4ef6\r\n \u2460 \u4e0a\u5c97\u8bc1\u6216\u670d\u52a1\u76d1\u7763\u5361\u7167\u7247\r\n \u2461 \u65e0\u53cd\u5149\uff0c\u65e0\u906e\u6321");
                break;
        }
    }

    /**
     * The style is applied before showing, so the sheet first appears with the requested content.
     * The window passed here is dimmed and later restored by the dismiss listener.
     */
    public void showPop(View rootView, FileType type,final Window window){
        setStyle(type);
        showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        final WindowManager.LayoutParams params = window.getAttributes();
        //setting the alpha
        params.alpha = 0.7f;
        window.setAttributes(params);
        //add flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only cancel and confirm are registered with this listener. Confirm posts the event
        // before dismissing. Both clicks are then reported to the analytics helper.
        if (v.getId() == R.id.take_phone_cancel) {
            dismiss();
        } else if (v.getId() == R.id.take_phone_sure) {
            EventBus.getDefault().post(new AccountMessageEvent("show_take_photo"));
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
