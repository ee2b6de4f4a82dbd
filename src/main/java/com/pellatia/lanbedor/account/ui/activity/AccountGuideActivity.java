/*
 * Shows a four-page image guide with indicator dots and, on the last page, a start button. The
 * start button stores a flag and begins one-key login, with this activity as the result callback.
 * A token-login failure opens the phone login screen. A success asks the presenter for the HTTP
 * config, and when the presenter calls back getHttpConfig, the order home screen opens. Each
 * navigation path finishes this activity. Analytics events mark install, each visit to a login
 * page, and the source screen.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.GuideView;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.adapter.AccountGuideAdapter;
import com.pellatia.lanbedor.account.presenter.AccountHttpMqttConfigPresenter;
import com.pellatia.lanbedor.account.util.OneKeyLoginHelp;
import com.pellatia.lanbedor.account.view.AccountMqttHttpView;

import java.util.ArrayList;
import java.util.List;

public class AccountGuideActivity extends BaseMvpActivity<AccountHttpMqttConfigPresenter> implements OneKeyLoginHelp.ILoginCallBack, AccountMqttHttpView{
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.btn_readgo)
    TextView btnReadgo;
    @BindView(R2.id.noticeIndicator)
    LinearLayout noticeIndicator;
    private AccountGuideAdapter adapter;
    private List<GuideView> guideViews;
    /**
     * Provides one GuideView per entry; the page count and the hard-coded last index 3 in
     * onPageSelected both assume four entries.
     */
    private int[] ids = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4};

    @Override
    protected AccountHttpMqttConfigPresenter createPresenter() {
        return new AccountHttpMqttConfigPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_guide);
        // Binding must follow setContentView, because initView immediately uses the bound pager
        // and indicator fields.
        ButterKnife.bind(this);
        initView();
        // An install analytics event is reported each time this activity is created.
        SensorsDataHelper.getInstance().appInstall();
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    private void initView() {
        guideViews = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            GuideView guideView = new GuideView(mActivity, ids[i]);
            guideViews.add(guideView);
        }
        adapter = new AccountGuideAdapter(guideViews);
        viewpager.setAdapter(adapter);
        // With four pages, a limit of three on each side keeps every page alive while swiping.
        viewpager.setOffscreenPageLimit(3);
        initIndicator();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCurrIndicator(position);
                // Page 3, the last of four, swaps the dots for the start button; swiping back to
                // any earlier page hides the button again.
                switch (position) {
                    case 3:
                        btnReadgo.setVisibility(View.VISIBLE);
                        noticeIndicator.setVisibility(View.GONE);
                        break;
                    default:
                        btnReadgo.setVisibility(View.GONE);
                        noticeIndicator.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Attaches this activity to the presenter, which doTokenLoginSuccess later relies on to
        // request the config.
        if (mPresenter != null) {
            mPresenter.onAttach(this);
        }
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @OnClick(R2.id.btn_readgo)
    public void onViewClicked() {
        // The flag is written before login starts, so it is stored as false whatever login outcome
        // follows.
        SharedPreferencesUtils.savePersistenceBoolean("FIRST_GUILD_DRIVER",false);
        OneKeyLoginHelp.getInstance().getPhone(getApplicationContext(), DeviceInfo.getToken(), false, this);
    }

    private void initIndicator() {
        // A single page gets no dots, and setCurrIndicator then loops over nothing.
        if (guideViews.size() > 1) {
            for (int i = 0; i < guideViews.size(); i++) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.adapter_guide_indicator, noticeIndicator, false);
                noticeIndicator.addView(inflate);
            }
            // onPageSelected does not fire for the initial page, so the first dot is highlighted
            // here.
            ImageView imageView = (ImageView) noticeIndicator.getChildAt(0).findViewById(R.id.iv_guide);
            imageView.setImageResource(R.mipmap.icon_guide_ellipse_red);
        }
    }

    private void setCurrIndicator(int position) {
        // Every dot is reset to gray and then the one at position is set red; for example,
        // position 2 leaves dots 0, 1 and 3 gray.
        for (int i = 0; i < noticeIndicator.getChildCount(); i++) {
            ImageView imageView = (ImageView) noticeIndicator.getChildAt(i).findViewById(R.id.iv_guide);
            imageView.setImageResource(R.mipmap.icon_guide_circle_gray);
            if (position == i) {
                imageView.setImageResource(R.mipmap.icon_guide_ellipse_red);
            }
        }
    }

    @Override
    public void finishOneLoginActivity() {
        finish();
    }

    @Override
    public void doTokenLoginSuccess() {
        if (mPresenter != null){
            // Success does not navigate at once; navigation waits for the presenter to call
            // getHttpConfig.
            mPresenter.getHttpConfig(this);
        }
    }

    @Override
    public void doTokenLoginFail() {
        SensorsDataHelper.getInstance().visitLoginPage("VisitPhoneLoginPage","引导界面");
        Intent intent = new Intent(this, AccountLoginActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back on the login screen does not
        // return here.
        finish();
    }

    @Override
    public void getHttpConfig() {
        OneKeyLoginHelp.getInstance().finishAuthActivity();
        SensorsDataHelper.getInstance().visitLoginPage("VisitLoginPage","引导界面");
        // Navigation is by class-name string, so the order module's activity is reached without a
        // compile-time reference; head_detail_info is passed as true.
        ActivityUtil.create(this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").put("head_detail_info", true).startClass();
        finish();
    }
}
