/* Stand-in for ShanYan one-key login SDK (not served on Maven Central): the auth page. It shows the SIM's
 * number masked, the login button (text from ShanYanUIConfig) and the app's custom views with their own
 * click handlers; the loading view shows once the button is tapped. */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class AuthPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        ShanYanUIConfig config = manager.config();
        RelativeLayout root = new RelativeLayout(this);
        LinearLayout main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(main, center);
        TextView number = new TextView(this);
        main.addView(number);
        Button login = new Button(this);
        login.setText(config == null || config.logBtnText == null ? "本机号码一键登录" : config.logBtnText);
        main.addView(login);
        final View loading = config == null ? null : config.loadingView;
        if (config != null) {
            for (final ShanYanUIConfig.CustomView c : config.customViews) {
                root.addView(c.view);
                if (c.listener != null) {
                    c.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            c.listener.onClick(AuthPageActivity.this, v);
                            if (c.finishAuthPage) {
                                manager.finishAuthActivity();
                            }
                        }
                    });
                }
            }
            if (loading != null) {
                loading.setVisibility(View.GONE);
                root.addView(loading);
            }
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loading != null) {
                    loading.setVisibility(View.VISIBLE);
                }
                manager.login();
            }
        });
        setContentView(root);
        number.setText(manager.opened(this));
    }
}
