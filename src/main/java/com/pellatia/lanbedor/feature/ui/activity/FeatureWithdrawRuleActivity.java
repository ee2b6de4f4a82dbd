/*
 * Displays a withdrawal rule text that the starting intent passes under the extra withdraw_rule.
 * The screen uses no presenter.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;

//提现说明
public class FeatureWithdrawRuleActivity extends BaseMvpActivity {

    @BindView(R2.id.tv_rule)
    TextView tvRule;

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_withdraw_rule);
        ButterKnife.bind(this);
        // If the extra is absent, rule is null and the text view shows empty text.
        String rule = getIntent().getStringExtra("withdraw_rule");
        tvRule.setText(rule);

    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }
}
