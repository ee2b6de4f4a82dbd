/*
 * Edits an OrderHotMapReq for the hot-area map and returns it. The request arrives as an intent
 * extra, and its city, day range, order types and time window are shown on screen. The city
 * picker, the radio group and the time popup write changes into the request as they happen. Order
 * types live in a set: it is seeded from the request and re-synced from the three checkboxes when
 * the user confirms. On confirm, the set is copied into the request, which goes back as the result
 * under the same key it arrived with.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import citypicker.CityPickerActivity;
import citypicker.model.CityPicker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.bean.req.OrderHotMapReq;
import com.pellatia.lanbedor.order.driverenum.OrderReMapType;
import com.pellatia.lanbedor.order.widget.OrderReMapTimePop;

import java.util.HashSet;
import java.util.Set;

public class OrderTCReConfigActivity extends BaseMvpImproveActivity implements RadioGroup.OnCheckedChangeListener,OrderReMapTimePop.ReMapTimeListener {

    /**
     * The same key is used both to read the incoming request and to return the edited one.
     */
    public static final String BUNDLE_KEY_ORDER_REMAP_CONFIG = "BUNDLE_KEY_ORDER_REMAP_CONFIG";
    public static final int REQUEST_CODE_CONFIG = 1224;//配置
    /**
     * Matched in onActivityResult to recognise the city picker's answer.
     */
    public static final int REQUEST_CODE_PICK_CITY = 1223;
    @BindView(R2.id.base_top_layout)
    TopLayout mBaseTopLayout;
    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R2.id.tv_city_name)
    TextView mTvCityName;
    @BindView(R2.id.rb_realtime)
    CheckBox mRbRealTime;
    @BindView(R2.id.rb_resecover)
    CheckBox mRbResecover;
    @BindView(R2.id.rb_carpool)
    CheckBox mRbCarpool;
    private CityPicker.CityListBean cityListBean;
    @BindView(R2.id.rg_day)
    RadioGroup mRgDay;
    @BindView(R2.id.tv_end_time)
    TextView mTvEndTime;

    private OrderHotMapReq hotMapReq;
    private OrderReMapTimePop orderReMapTimePop;
    /**
     * Selected order types. As a HashSet it holds no duplicates, but the int array built from it
     * on confirm has no fixed order.
     */
    private Set<OrderReMapType> linkedList = new HashSet<OrderReMapType>();

    @Override
    protected int getContentView() {
        return R.layout.activity_order_retcmap_config;
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mBaseTopLayout.setShowBack(true);
        mBaseTopLayout.setTitleText("热区范围");
        mRgDay.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // A failed read or cast leaves hotMapReq null. Every editor then skips its write, and
            // confirming shows the "add a city first" toast.
            hotMapReq = (OrderHotMapReq) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_REMAP_CONFIG);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hotMapReq != null) {
            mTvCityName.setText(TextUtils.isEmpty(hotMapReq.getCityName()) ? "未获取到城市" : hotMapReq.getCityName());
            // A time type of 1 selects the yesterday option; any other value selects the three-day
            // option.
            mRgDay.check(hotMapReq.getTimeType() == 1 ? R.id.rb_yestoday : R.id.rb_three);
            //初始化选中的订单类型
            int[] orderTyps = hotMapReq.getOrderType();
            refreshOrderSelectType(orderTyps);//展示数据
            mTvStartTime.setText(hotMapReq.getStartTime());
            mTvEndTime.setText(hotMapReq.getEndTime());
        }
    }

    /**
     * All three boxes are cleared first, so only types present in the request end up checked. Each
     * type is also added to the set, and its box takes the type's selected flag.
     */
    private void refreshOrderSelectType(int[] types) {
        mRbResecover.setChecked(false);//初始化
        mRbRealTime.setChecked(false);
        mRbCarpool.setChecked(false);
        for (int i : types) {
            OrderReMapType orderReMapType = OrderReMapType.valueof(i, true);
            linkedList.add(orderReMapType);
            if (i == OrderReMapType.RE_ORDER_REALTIME.getValue()) {//实时
                mRbRealTime.setChecked(orderReMapType.isSelect());
            } else if (i == OrderReMapType.RE_ORDER_RESERVATION.getValue()) {//预约
                mRbResecover.setChecked(orderReMapType.isSelect());
            } else if (i == OrderReMapType.RE_ORDER_CARPOOL.getValue()) {//拼车
                mRbCarpool.setChecked(orderReMapType.isSelect());
            }
        }

    }

    @OnClick({R2.id.tv_change_city, R2.id.tv_modify,R2.id.ll_time_select})
    public void orderReConfigClick(View v) {
        int vId = v.getId();
        if(vId == R.id.tv_change_city) {
                Intent intent = new Intent(this, CityPickerActivity.class);
            intent.putExtra("currentCity", mTvCityName.getText());
            startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
        } else if(vId == R.id.tv_modify) {
            // Confirming needs a request that has both an area code and a city name.
            if (hotMapReq == null || TextUtils.isEmpty(hotMapReq.getAreaCode()) || TextUtils.isEmpty(hotMapReq.getCityName())) {
                ToastUtils.showToast("请先添加城市");
                return;
            }
            // Checked boxes add their type and unchecked ones remove it, so the set matches what
            // is on screen before the empty check.
            orderSelect(mRbRealTime);
            orderSelect(mRbResecover);
            orderSelect(mRbCarpool);
            if (linkedList == null || linkedList.size() == 0) {
                ToastUtils.showToast("请选择至少一项订单类型");
                return;
            }
            // Copies the set into an array in iteration order; for example, a set holding realtime
            // and carpool yields an array of their two values.
            int[] tempType = new int[linkedList.size()];
            int i = 0;
            for (OrderReMapType sp : linkedList) {
                tempType[i] = sp.getValue();
                i++;
            }
            if (hotMapReq != null) {
                hotMapReq.setOrderType(null);
                hotMapReq.setOrderType(tempType);
                hotMapReq.setStartTime(mTvStartTime.getText().toString());
                hotMapReq.setEndTime(mTvEndTime.getText().toString());
            }
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_ORDER_REMAP_CONFIG, hotMapReq);
            OrderTCReConfigActivity.this.setResult(RESULT_OK, intent);
            OrderTCReConfigActivity.this.finish();
        }else if(vId == R.id.ll_time_select) {
            // The popup is built lazily. selectedTimeResult nulls it, so the next click after a
            // selection builds a fresh one.
            if(orderReMapTimePop == null){
                orderReMapTimePop = new OrderReMapTimePop(this,getWindow());
                orderReMapTimePop.setMapTimeListener(this);
            }
            if(orderReMapTimePop.isShowing()){
                orderReMapTimePop.dismiss();
            }
            orderReMapTimePop.showPop();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int i) {
        // The yesterday option maps to time type 1 and the other option to 2; nothing is stored
        // while there is no request.
        if (hotMapReq != null) {
            if (i == R.id.rb_yestoday) {
                hotMapReq.setTimeType(1);
            } else {
                hotMapReq.setTimeType(2);
            }
        }
        // Reports the radio selection to the Sensors Data analytics SDK.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The picked city's centre point becomes the request's coordinates, and its name and code
        // replace the city name and area code. If the name is empty, the label falls back to a
        // fixed city name.
        if (requestCode == REQUEST_CODE_PICK_CITY && data != null) {
            cityListBean = (CityPicker.CityListBean) data.getSerializableExtra("picked_city");
            if (cityListBean != null && hotMapReq != null) {
                hotMapReq.setLat(cityListBean.getCenterPoint().getLat());
                hotMapReq.setLng(cityListBean.getCenterPoint().getLon());
                hotMapReq.setCityName(cityListBean.getName());
                hotMapReq.setAreaCode(cityListBean.getCode());
                if (mTvCityName != null)
                    mTvCityName.setText(TextUtils.isEmpty(hotMapReq.getCityName()) ? "北京" : hotMapReq.getCityName());
            }
        }
    }

    /**
     * 订单类型
     */
    private void orderSelect(CheckBox buttonView) {
        // Maps each checkbox id to its order type and adds or removes that type to match the box's
        // current state.
        final int vId = buttonView.getId();
        final boolean isChecked = buttonView.isChecked();
        if (vId == R.id.rb_realtime) {
            if (isChecked) {
                linkedList.add(OrderReMapType.RE_ORDER_REALTIME);
            } else {
                linkedList.remove(OrderReMapType.RE_ORDER_REALTIME);
            }
        } else if (vId == R.id.rb_resecover) {
            if (isChecked) {
                linkedList.add(OrderReMapType.RE_ORDER_RESERVATION);
            } else {
                linkedList.remove(OrderReMapType.RE_ORDER_RESERVATION);
            }
        } else if (vId == R.id.rb_carpool) {
            if (isChecked) {
                linkedList.add(OrderReMapType.RE_ORDER_CARPOOL);
            } else {
                linkedList.remove(OrderReMapType.RE_ORDER_CARPOOL);
            }
        }
    }

    @Override
    public void selectedTimeResult(String start, String end) {
        // Drops the popup instance and updates only the start or end text that came back
        // non-empty.
        orderReMapTimePop = null;
        if(!TextUtils.isEmpty(start)){
            mTvStartTime.setText(start);
        }
        if(!TextUtils.isEmpty(end)){
            mTvEndTime.setText(end);
        }
    }
}
