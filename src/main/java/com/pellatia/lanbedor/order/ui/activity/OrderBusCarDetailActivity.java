/*
 * Shows a driver's line before it is published and sends the publish request. onCreate inflates
 * and binds the layout. initView then registers the activity as the presenter's view, reads the
 * PublishLineReq extra and loads a map fragment with the route, and initData copies the time,
 * price, seat count and addresses into the text views. Tapping publish hands the request to
 * OrderBusCarPresenter, which reports back through publishLineSuccess; that callback closes the
 * screen on success, offers the contract screen on code -19320, and otherwise shows the server
 * message.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.PublishLineReq;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.presenter.OrderBusCarPresenter;
import com.pellatia.lanbedor.order.view.OrderView;

import org.greenrobot.eventbus.EventBus;

/***
 * @Decription 专线司机选择详单
 */
public class OrderBusCarDetailActivity extends BaseMvpActivity<OrderBusCarPresenter> implements OrderView.PublishLineView {
    @BindView(R2.id.order_map_layout)
    FrameLayout orderMapLayout;
    @BindView(R2.id.toplayout)
    TopLayout topLayout;
    @BindView(R2.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R2.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R2.id.tv_publishline)
    TextView tvPublishline;
    @BindView(R2.id.tv_seat_price)
    TextView tvSeatPrice;
    @BindView(R2.id.tv_line_time)
    TextView tvLineTime;
    @BindView(R2.id.tv_seat_num)
    TextView tvLineNum;
    @BindView(R2.id.iv_movecenter)
    ImageView ivMovecenter;
    @BindView(R2.id.tv_seat_tip)
    TextView tvSeatTip;
    @BindView(R2.id.ll_confirm_message)
    LinearLayout llConfirmMessage;
    @BindView(R2.id.rootview)
    RelativeLayout rootview;


    /**
     * Created in initView during onCreate, so it is set before any click arrives and before
     * onDestroy uses it.
     */
    private MapInterface.PublishMapInterface mapInterface;
    private MapNaviInterface.ChoiceNavi naviPop;
    /**
     * Read from the "currentCity" extra and may be null; in that case the map gets an empty
     * marker, the text views keep their defaults, and publish still passes null to the presenter.
     */
    private PublishLineReq publishLineReq;

    @Override
    protected OrderBusCarPresenter createPresenter() {
        return new OrderBusCarPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        // Returning null means this screen gives the base class no TopLayout, even though a
        // topLayout view is bound.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_buscar_detail);
        ButterKnife.bind(this);
        // initView has to run first because it loads publishLineReq, which initData then displays.
        initView();
        initData();
    }

    private void initView() {
        // Registers this view before any publish request can be made, so the presenter's result
        // can reach publishLineSuccess.
        mPresenter.setOrderView(this);
        publishLineReq = (PublishLineReq) getIntent().getSerializableExtra("currentCity");
        TravelOrder marker = new TravelOrder();
        // The points are copied only when both exist, because their addresses are read from them;
        // otherwise the marker stays empty.
        if (publishLineReq != null && publishLineReq.getStartPoint() != null && publishLineReq.getEndPoint() != null) {
            marker.setStartPoint(publishLineReq.getStartPoint());
            marker.setEndPoint(publishLineReq.getEndPoint());

            marker.setStartAddr(publishLineReq.getStartPoint().getAddress());
            marker.setEndAddr(publishLineReq.getEndPoint().getAddress());
        }
        mapInterface = OrderUtils.getPublisMapFragment(1);
        // Places the map fragment into the order_map_layout container through the activity's
        // fragment manager.
        mapInterface.init(mActivity.getSupportFragmentManager(), marker, R.id.order_map_layout);

    }

    private void initData() {
        // Any exception while formatting stops the later fields from being filled and is dropped,
        // so the screen still opens.
        try {
            if (publishLineReq != null) {
                tvLineTime.setText(TimeUtils.getMDHm(publishLineReq.getStartTime()));
                tvSeatPrice.setText(StandardDataUtils.standardPrice(2, publishLineReq.getSeatMoney()));
                // For example, a seat count of 3 becomes 提供3个座位.
                tvLineNum.setText("提供" + publishLineReq.getSeatNum() + "个座位");
                tvStartLocation.setText(publishLineReq.getStartAddress());
                tvEndLocation.setText(publishLineReq.getEndAddress());
            }
        } catch (Exception e) {
        }

    }

    @OnClick({R2.id.tv_publishline, R2.id.iv_movecenter})
    void onClick(View view) {
        if (view.getId() == R.id.tv_publishline) {//发布线路
            mPresenter.publishLine(this, publishLineReq);
        } else if (view.getId() == R.id.iv_movecenter) {
            if (mapInterface != null) {
                // Asks the map to recenter, passing the zero arguments as they stand.
                mapInterface.moveToCenter(0, 0, 0);
            }
        }
    }

    @Override
    public void publishLineSuccess(Object o, int responseCode, String msg) {
        // Only 1 counts as success. The result goes to analytics, EventBus subscribers receive
        // FLAG_PUBLIS_LINE_SUCCESS, and this screen closes.
        if (responseCode == 1) {//成功
            SensorsDataHelper.getInstance().bindPublishRoute(publishLineReq, true, msg);
            ToastUtils.showToast("发布成功");
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLIS_LINE_SUCCESS"));
            finish();
        } else if (responseCode == -19320) {//合同过期
            SensorsDataHelper.getInstance().bindPublishRoute(publishLineReq, false, msg);
            final BaseDialog baseDialog = new BaseDialog(mActivity);
            baseDialog.setMessage(msg).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    baseDialog.dismiss();
                    ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureContractActivity").startClass();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).show();
        } else {
            ToastUtils.showToast(msg);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Depends on mapInterface having been set in initView during onCreate.
        mapInterface.destroyRoute();
    }

}
