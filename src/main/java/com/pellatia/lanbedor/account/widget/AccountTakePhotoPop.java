/*
 * Shows a bottom popup for choosing a head photo source, either camera or album, and reports the
 * choice through EventBus instead of a callback. The constructor inflates the layout and wires all
 * three rows to onClick. showPop anchors the popup to the given window's decor view and dims that
 * window, and the dismiss listener set there restores its alpha. Every click first runs the camera
 * permission check, and both its success and failure paths end by dismissing the popup.
 */
package com.pellatia.lanbedor.account.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.PermissionHelp;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountTakePhotoPop extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View rootView;
    private Window window;
    private TextView camera;
    private TextView album;
    private TextView cancel;
    private String[] permissions={Manifest.permission.CAMERA
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public AccountTakePhotoPop(Context context, Window window) {
        this.mContext = context;
        this.window = window;
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_take_head_photo, null);
        setContentView(rootView);
        camera = (TextView) rootView.findViewById(R.id.take_head_photo_camera);
        album = (TextView) rootView.findViewById(R.id.take_head_photo_album);
        cancel = (TextView) rootView.findViewById(R.id.take_head_photo_cancel);
        cancel.setOnClickListener(this);
        album.setOnClickListener(this);
        camera.setOnClickListener(this);

        // Outside touch together with focus lets a tap outside the popup close it, which also
        // fires the alpha-restoring listener set in showPop.
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // ARGB colour with a high alpha over black, drawn behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.take_photo_anim);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The cancel row also goes through this check; on success it matches neither id, so it
        // only dismisses.
        PermissionHelp.getInstance().checkCamera(mContext, new PermissionHelp.OnPermissionListener() {
            @Override
            public void onSucceed() {
                if (view.getId() == R.id.take_head_photo_camera) {
                    // Subscribers tell camera from album by the string key carried in
                    // AccountMessageEvent.
                    EventBus.getDefault().post(new AccountMessageEvent("take_photo_by_camera"));

                } else if (view.getId() == R.id.take_head_photo_album) {
                    EventBus.getDefault().post(new AccountMessageEvent("take_photo_by_album"));
                }
                dismiss();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // The toast asks the user to enable the camera permission in settings; no event is
                // posted on this path.
                ToastUtils.showToast("获取权限失败，请在设置中开启拍照权限");
                dismiss();
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showPop() {
        // Placed at the bottom, centred, with zero offsets; the width set in the constructor fills
        // the window.
        showAtLocation(window.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // The host window is drawn at 70% opacity while the popup is showing.
        params.alpha = 0.7f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Each call sets a new listener, replacing the previous one; it puts the host window's
        // alpha back to 1.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }


}
