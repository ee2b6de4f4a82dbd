/*
 * Provides a developer screen for choosing which server host the shared access-layer singleton
 * uses. Changing the radio selection only logs the candidate host. Clicking OK applies the first
 * checked preset or the typed host, saves the emulator flag and the H5 host, then closes the
 * screen. A separate button applies a free-form custom host immediately and leaves the screen
 * open. The checkbox starts from the access layer's stored emulator flag. Analytics calls record
 * radio changes and clicks.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.account.R;

public class AccountHostActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvOk;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb31;
    RadioButton rb4;
    RadioButton rb5;
    RadioButton rb6;
    RadioButton rb7;
    RadioButton rb8;
    RadioButton rb_test1;
    RadioButton rb_test2;
    RadioButton rb_test3;
    CheckBox checkBox;
    EditText etHost;
    EditText etHostH5;
    TextView moduleVersion;
    EditText etCustomHost;
    Button tvCustomHost;
    private SharedPreferences.Editor edit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_host);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb31 = (RadioButton) findViewById(R.id.rb31);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb5 = (RadioButton) findViewById(R.id.rb5);
        rb6 = (RadioButton) findViewById(R.id.rb6);
        rb7 = (RadioButton) findViewById(R.id.rb7);
        rb8 = (RadioButton) findViewById(R.id.rb8);
        rb_test1 = (RadioButton) findViewById(R.id.rb_test1);
        rb_test2 = (RadioButton) findViewById(R.id.rb_test2);
        rb_test3 = (RadioButton) findViewById(R.id.rb_test3);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        etHost = (EditText) findViewById(R.id.et_host);
        etHostH5 = (EditText) findViewById(R.id.et_host_h5);
        moduleVersion = (TextView) findViewById(R.id.tv_module_version);
        etCustomHost = (EditText) findViewById(R.id.et_custom_host);
        tvCustomHost = (Button) findViewById(R.id.tv_custom_host);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        // Because the checkbox starts from the stored flag, pressing OK without touching it saves
        // the same value back.
        checkBox.setChecked(AccessLayerHostNew.getInstance().isNaviTypeEmulator());
        ((RadioGroup) findViewById(R.id.rg_button)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These branches only log the candidate host; nothing is applied until OK is
                // clicked, so this list and the one in onClick must be kept in step when a button
                // is added.
                if (checkedId == R.id.rb1) {
                    LogUtil.d("https://172.16.1.99:8501");
                } else if (checkedId == R.id.rb2) {
                    LogUtil.d("https://gateway.example:8501");
                } else if (checkedId == R.id.rb_test1) {
                    LogUtil.d("https://gateway.example:8501");
                } else if (checkedId == R.id.rb_test2) {
                    LogUtil.d("https://gateway.example:8501");
                } else if (checkedId == R.id.rb_test3) {
                    LogUtil.d("https://gateway.example:8501");
                } else if (checkedId == R.id.rb3) {
                    LogUtil.d("https://gateway.example:8501");
                } else if (checkedId == R.id.rb4) {
                    // The logged host uses the field's text at selection time; OK reads the field
                    // again, so later edits are what get applied.
                    LogUtil.d("https://" + etHost.getText().toString().trim() + ":8501");
                } else if (checkedId == R.id.rb31) {
                    LogUtil.d("https://gateway.example:8501");
                } else if (checkedId == R.id.rb5) {
                    LogUtil.d("https://gateway.example:8501");
                } else if (checkedId == R.id.rb6) {
                    LogUtil.d("https://gateway.example:8501");
                } else if (checkedId == R.id.rb7) {
                    LogUtil.d("https://GateWay.example:8501");
                } else if (checkedId == R.id.rb8) {
                    LogUtil.d("https://gateway.example:8501");
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
            }
        });
        tvCustomHost.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // This input is not trimmed, unlike etHost and etHostH5, so surrounding spaces
                // become part of the host.
                String customHost = etCustomHost.getText().toString();
                // Empty input only shows a prompt and leaves the current host unchanged.
                if (TextUtils.isEmpty(customHost)) {
                    ToastUtils.showToast("请输入开发地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    // The custom host gets an http scheme and no port, takes effect at once, and
                    // is overwritten by any later OK click while a radio button is checked.
                    AccessLayerHostNew.getInstance().setDefHost("http://" + customHost);
                    ToastUtils.showToast("http://" + customHost);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
        });
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {

        String host;
        int id = view.getId();
        // Only tv_ok is registered with this listener, so any other id just reaches the tracking
        // call.
        if (id == R.id.tv_ok) {
            // Buttons are checked in a fixed order and the first checked one wins; if none is
            // checked, the current default host is left as it was.
            if (rb1.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://172.16.1.99:8501");
            } else if (rb2.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://gateway.example:8501");
            } else if (rb_test1.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://gateway.example:8501");
            } else if (rb_test2.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://gateway.example:8501");
            } else if (rb_test3.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://gateway.example:8501");
            } else if (rb3.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://gateway.example:8501");
            } else if (rb31.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://gateway.example:8501");
            } else if (rb4.isChecked()) {
                // rb4 builds the host from the trimmed field text, prefixed with the https scheme
                // and followed by port 8501; an empty field yields a host with no name.
                host = "https://" + etHost.getText().toString().trim() + ":8501";
                AccessLayerHostNew.getInstance().setDefHost(host);
            } else if (rb5.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://gateway.example:8501");
            } else if (rb6.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://gateway.example:8501");
            } else if (rb7.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://GateWay.example:8501");
            } else if (rb8.isChecked()) {
                AccessLayerHostNew.getInstance().setDefHost("https://gateway.example:8501");
            }
            // The emulator flag is saved on every OK, even when no radio button is checked.
            AccessLayerHostNew.getInstance().setNaviTypeEmulator(checkBox.isChecked());

            String hostH5Ip = etHostH5.getText().toString().trim();
            // A blank or whitespace-only field also sets the H5 host, to an empty value, so every
            // OK overwrites the previous H5 host.
            if (!TextUtils.isEmpty(hostH5Ip)) {
                AccessLayerHostNew.getInstance().setDefH5Host(hostH5Ip);
            } else {
                AccessLayerHostNew.getInstance().setDefH5Host("");
            }
            // Only an OK click closes the screen; the custom-host button keeps it open.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the app-private preferences file named map_status for the given context.
     */
    public SharedPreferences share(Context context) {
        return context.getSharedPreferences("map_status", Context.MODE_PRIVATE);
    }

}
