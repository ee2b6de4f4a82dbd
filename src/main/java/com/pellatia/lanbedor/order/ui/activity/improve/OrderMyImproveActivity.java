/*
 * Hosts the "我的" screen: initWidget sets up a transparent immersive bar, forwards an optional
 * "head_detail_info" extra to a new OrderMyImproveFragment, registers itself as that fragment's
 * scroll callback and loads the avatar into the left icon. The fragment then calls iconShowStatus
 * while scrolling, which shows the left icon only once the scroll reaches the top area's height. A
 * tap on the left icon is passed to the fragment's clickMyHeader, and the right button closes the
 * screen.
 */
package com.pellatia.lanbedor.order.ui.activity.improve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.ui.fragment.improve.OrderMyImproveFragment;

/**
 * description: 我的
 */
public class OrderMyImproveActivity extends BaseMvpImproveActivity implements OrderMyImproveFragment.ChangeHeaderIconWhenScrollow {

    @BindView(R2.id.ib_left)
    ImageView mIVLeftIcon;
    @BindView(R2.id.ll_top)
    LinearLayout mLLTop;

    private OrderMyImproveFragment orderMyImproveFragment;
    private ImmersionBar immersionBar = null;

    @Override
    protected int getContentView() {
        return R.layout.order_activity_improve_my;
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // If initWidget runs again, the earlier bar is reset and destroyed before a new one is
        // built; on the first call the field is still null and this is skipped.
        if (immersionBar != null) {
            immersionBar.reset();
            immersionBar.destroy();
        }
        immersionBar = ImmersionBar.with(this)
                .transparentBar()
                .navigationBarColor(R.color.color_202741)
                .fullScreen(false);
        immersionBar.init();
        orderMyImproveFragment = OrderMyImproveFragment.newInstance();
        DetailInfoResp detailInfoResp = null;
        // A missing extra gives null, and a value of another type fails the cast, which is caught;
        // either way the fragment gets no arguments.
        try {
            detailInfoResp = (DetailInfoResp) getIntent().getSerializableExtra("head_detail_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != detailInfoResp) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("head_detail_info", detailInfoResp);
            orderMyImproveFragment.setArguments(bundle);
        }
        orderMyImproveFragment.setHeaderIconWhenScrollow(this);
        addFragment(R.id.fl_content, orderMyImproveFragment);
        // The URL comes from shared DeviceInfo state; when it is null or empty, the icon keeps
        // what the layout shows.
        if (!TextUtils.isEmpty(DeviceInfo.headUrl)) {
            ImageUtils.glide(this, DeviceInfo.headUrl, mIVLeftIcon,
                    R.mipmap.icon_home_personal, true, true);
        }
    }

    @OnClick({R2.id.ib_left, R2.id.ib_right})
    public void orderMyClick(View v) {
        if (v.getId() == R.id.ib_left) {
            if (null != orderMyImproveFragment) {
                orderMyImproveFragment.clickMyHeader();
            }
        } else if (v.getId() == R.id.ib_right) {
            finish();
        }
    }

    @Override
    public void iconShowStatus(int scrollY, String imageUrl) {
        // Starting at -1 means a missing mLLTop leaves visibility alone, and an unmeasured height
        // of 0 is skipped the same way. With a height of 120, scrollY 150 shows the icon and
        // scrollY 80 hides it.
        int height = -1;
        if (mLLTop != null) {
            height = mLLTop.getHeight();
        }
        if (height > 0) {
            if (scrollY >= height) {
                mIVLeftIcon.setVisibility(View.VISIBLE);
            } else {
                mIVLeftIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
    }
}
