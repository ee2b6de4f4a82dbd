/*
 * Edits a money amount passed in by the caller and returns it. The field is filled from the
 * "FLAG_SAVE_MONEY" extra, and each edit is checked by StringUtils.checkMoney. The OK button sends
 * the trimmed text back under the same key with result code 1.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureSetMoneyActivity extends BaseMvpActivity {

    @BindView(R.id.qrcode_top)
    TopLayout top;
    @BindView(R.id.et_money)
    EditText etMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_set_money);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // With no extra, getStringExtra gives null and the field starts empty.
        etMoney.setText(getIntent().getStringExtra("FLAG_SAVE_MONEY"));
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    @OnTextChanged(R.id.et_money)
    void moneyChanged(CharSequence s, int start, int before, int count) {
        // Runs the shared money check on this field after every change, using the limits 5 and 2.
        StringUtils.checkMoney(etMoney, s, 5, 2);
    }

    @OnClick(R.id.btn_ok)
    void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            Intent intent = new Intent();
            // The value goes back under the key it came in with, so the caller reads it where it
            // wrote it.
            intent.putExtra("FLAG_SAVE_MONEY", etMoney.getText().toString().trim());
            // The caller must test for result code 1, not RESULT_OK.
            setResult(1, intent);
            finish();
        }
    }
}
