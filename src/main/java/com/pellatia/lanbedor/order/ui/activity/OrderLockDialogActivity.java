/*
 * Shows a dialog-style activity whose title and message come from the intent extras "remind_title"
 * and "remind_msg", with a confirm button that closes it. Back presses do nothing and touches
 * outside don't close it, so it closes from the button or from an OrderLockFinishEvent posted on
 * EventBus. It registers with EventBus at the end of onCreate and unregisters in finish, and
 * onDestroy unregisters too if it is still registered.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.bean.eventbus.OrderLockFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderLockDialogActivity extends Activity {

    /**
     * Filled by ButterKnife.bind in onCreate, using R2 ids.
     */
    @BindView(R2.id.dialog_msg)
    TextView dialogMsg;
    @BindView(R2.id.dialog_sure)
    TextView dialogSure;
    @BindView(R2.id.dialog_title)
    TextView dialogTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.order_activity_lock_dialog);

        // Below API 28 the backdrop colour and centre gravity go on the window; from API 28 on,
        // the colour and side padding go on the layout_content container instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(OrderLockDialogActivity.this, R.color.color_b3333333));
            getWindow().setGravity(Gravity.CENTER);
        }else{
            LinearLayout linearLayout = findViewById(R.id.layout_content);
            linearLayout.setBackgroundResource(R.color.color_b3333333);
            // getDimension returns pixels as a float, and the cast truncates it to an int.
            int padding = (int) getResources().getDimension(R.dimen.x32);
            linearLayout.setPadding(padding,0,padding,0);
        }
        // Binding has to come after setContentView so the dialog views exist.
        ButterKnife.bind(this);
        dialogSure.setText("我知道了");
        // A missing extra gives null, which setText shows as empty text.
        dialogMsg.setText(getIntent().getStringExtra("remind_msg"));
        dialogTitle.setText(getIntent().getStringExtra("remind_title"));

        // Only the title is hidden when empty; the message stays visible even with no text.
        if (TextUtils.isEmpty(dialogTitle.getText())){
            dialogTitle.setVisibility(View.GONE);
        }
        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
        setFinishOnTouchOutside(false);
        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered last, so an OrderLockFinishEvent can only finish a fully set-up dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering on finish stops a later event from calling finish again while the activity
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        // Both arguments use the same no-op animation, so closing is not animated the way opening
        // is.
        overridePendingTransition(R.anim.alpha_no,R.anim.alpha_no);
    }

    @Override
    protected void onDestroy() {
        // The check skips unregistering when finish already did it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderLockFinishEvent event){
        finish();
    }
}
