/*
 * A themed alert dialog built from one layout whose title row, image, message, custom content area
 * and two buttons are shown or hidden by chained setters. The constructor inflates the layout and
 * sizes the window. Callers then combine setTitle or setImg, setMessage or addView, and the button
 * setters, and finally call show. A button given a null listener falls back to a shared listener
 * that dismisses the dialog and reports the click to Sensors Data.
 */
package com.pellatia.library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.R;
import com.pellatia.library.utils.LogUtil;

/**
 * 显示提示窗口
 */
public class BaseDialog extends Dialog {
    private Context context;
    private TextView title, message;
    private ImageView img;
    private TextView ok, cancel;
    private View line;
    private LinearLayout layoutContent;
    private LinearLayout layoutTitle;

    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // The content view must be set before initView, since every findViewById there reads from
        // it.
        setContentView(R.layout.dialog_base);
        initView();
    }


    /**
     * 初始化各个布局
     */
    private void initView() {
        this.title = findViewById(R.id.tv_title);
        this.img = findViewById(R.id.iv_warning);
        this.message = findViewById(R.id.tv_msg);
        this.ok = findViewById(R.id.tv_ok);
        this.cancel = findViewById(R.id.tv_cancel);
        this.line = findViewById(R.id.line);
        this.layoutContent = findViewById(R.id.layout_content);
        this.layoutTitle = findViewById(R.id.layout_title);
        this.setCanceledOnTouchOutside(true);
        WindowManager manager = getWindow().getWindowManager();
        Display d = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        // The window is 80 percent of the display width, e.g. a 1080-pixel-wide display gives 864
        // pixels. The cast drops any fraction.
        params.width = (int) (size.x * 0.8);
        getWindow().setAttributes(params);
    }


    /**
     * 设置点击空白处取消弹窗
     *
     * @param touchOutsideCancel
     */
    public BaseDialog setTouchOutsideCancel(boolean touchOutsideCancel) {
        this.setCanceledOnTouchOutside(touchOutsideCancel);
        return this;
    }


    /**
     * 添加一个自定义布局
     *
     * @param view
     */
    public void addView(View view) {
        // Custom content replaces the message: the message view is hidden and the view is appended
        // to the content area, after anything added earlier.
        message.setVisibility(View.GONE);
        layoutContent.addView(view);
    }

    /**
     * 添加一个自定义布局
     *
     * @param context 上下文
     * @param resId   layout id
     */
    public void addView(Context context, int resId) {
        message.setVisibility(View.GONE);
        View view = View.inflate(context, resId, null);
        layoutContent.addView(view);
    }


    /**
     * 设置标题
     *
     * @param strTitle
     */
    public BaseDialog setTitle(String strTitle) {

        layoutTitle.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        // An empty title still shows the title row but leaves the title text untouched, including
        // whatever visibility it had.
        if (!TextUtils.isEmpty(strTitle)) {
            title.setVisibility(View.VISIBLE);
            title.setText(strTitle);
        }
        return this;
    }

    /**
     * 设置标题含带颜色
     *
     * @param strTitle 标题
     */
    public BaseDialog setTitleWithColor(String strTitle, String color) {

        layoutTitle.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        // The color must be a string Color.parseColor accepts, such as "#333333". When one is
        // given, the title is also set to 24 sp and fake bold.
        if (!TextUtils.isEmpty(color)) {
            title.setTextColor(Color.parseColor(color));
            title.setTextSize(24);
            title.getPaint().setFakeBoldText(true);
        }
        if (!TextUtils.isEmpty(strTitle)) {
            title.setVisibility(View.VISIBLE);
            title.setText(strTitle);
        }
        return this;
    }



    public BaseDialog setImg(int res) {

        // The image and title share the title row, so showing the image hides the title; setTitle
        // does the reverse.
        layoutTitle.setVisibility(View.VISIBLE);
        img.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        img.setImageResource(res);
        return this;
    }


    /**
     * 提示内容
     *
     * @param msg
     */
    public BaseDialog setMessage(String msg) {
        message.setVisibility(View.VISIBLE);
        message.setText(msg);
        return this;
    }


    /**
     * 设置确定按钮
     *
     * @param dialogClick
     */
    public BaseDialog setPositiveButton(View.OnClickListener dialogClick) {
        ok.setVisibility(View.VISIBLE);
        // A null listener means the button only dismisses the dialog, through the shared dismiss
        // listener.
        if (dialogClick == null) {
            ok.setOnClickListener(dismiss);
        } else {
            ok.setOnClickListener(dialogClick);
        }
        return this;
    }

    public BaseDialog setPositiveButton(String name, View.OnClickListener dialogClick) {
        LogUtil.d("Able", "setPositiveButton");
        ok.setText(name);
        setPositiveButton(dialogClick);
        return this;
    }

    public BaseDialog setPositiveButton(SpannableString spannableString, View.OnClickListener dialogClick) {
        LogUtil.d("Able", "setPositiveButton");
        ok.setText(spannableString);
        setPositiveButton(dialogClick);
        return this;
    }


    /**
     * 默认行为dismiss小写
     * 取消按钮
     *
     * @param dialogClick
     */
    public BaseDialog setCancelButton(View.OnClickListener dialogClick) {
        cancel.setVisibility(View.VISIBLE);
        // The divider line is shown together with the cancel button.
        line.setVisibility(View.VISIBLE);
        if (dialogClick == null) {
            cancel.setOnClickListener(dismiss);
        } else {
            cancel.setOnClickListener(dialogClick);
        }
        return this;
    }

    public BaseDialog setCancelButton(String name, View.OnClickListener dialogClick) {
        cancel.setText(name);
        setCancelButton(dialogClick);
        return this;
    }

    /**
     * Inside this listener, dismiss() resolves to the dialog's own method, not to this field. The
     * click is reported to analytics after the dialog closes.
     */
    private View.OnClickListener dismiss = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void show() {
        // The constructor's context is cast to Activity here, so it has to be one. Showing is
        // skipped while that activity is finishing.
        if (!((Activity) context).isFinishing()) {
            super.show();
        }
    }

}
