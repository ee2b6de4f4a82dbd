/*
 * Collects the details for publishing a line (departure time, start and end points, seat count and
 * price per seat) into one PublishLineReq that is filled in step by step as the user interacts
 * with the screen. The seat list is built from a saved count in initView. The start point is
 * prefilled from the device location in iniData. The search screen's results overwrite the start
 * or end point in onActivityResult. The price watcher keeps the seat price in cents. Publishing
 * validates the shown fields and hands the request to OrderBusCarDetailActivity. The activity
 * registers with EventBus in onCreate, unregisters in onDestroy, and closes itself when the
 * publish-success tag arrives.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.req.PublishLineReq;
import com.pellatia.library.bean.resp.SearchBean;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.library.widget.popwindow.DatePickerDialog;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.SelectSeatAdapter;
import com.pellatia.lanbedor.order.bean.SeatBean;
import com.pellatia.lanbedor.order.presenter.OrderBusCarPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPublishLineActivity extends BaseMvpActivity<OrderBusCarPresenter> {
    @BindView(R2.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R2.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R2.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R2.id.rl_select_seat)
    RecyclerView rlSelectSeat;
    @BindView(R2.id.edt_price)
    EditText edtPrice;
    /**
     * Data source for the seat adapter; entry i holds seat number i + 1, and exactly one entry is
     * marked selected after initView.
     */
    private List<SeatBean> selectSeatList = new ArrayList<>();
    private SelectSeatAdapter selectSeatAdapter;
    /**
     * Position in selectSeatList of the currently selected seat, so the click handler can clear
     * the old selection without scanning the list.
     */
    private int currentIndex;
    private DatePickerDialog datePickerDialog;
    /**
     * Shared request that every callback writes into; it is sent as a whole when the user
     * publishes.
     */
    private PublishLineReq publishLineReq = new PublishLineReq();
    /**
     * Fallback seat count, used only when the saved value is 0.
     */
    private int seatNum = 4;//选择默认的座位数

    @Override
    protected OrderBusCarPresenter createPresenter() {
        return new OrderBusCarPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_line);
        // Pan instead of resizing when the keyboard opens, and start with the keyboard hidden; the
        // price field opens it explicitly in onClick.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Binding must come before initView and iniData, because both touch the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        iniData();
    }

    private void initView() {
        // A missing key yields 3 and a stored 0 yields 4. For example, a saved 5 gives seats 1 to
        // 5 with seat 5 selected, a request seat count of 5 and currentIndex 4.
        int driverSeatNum = SharedPreferencesUtils.getInt("FLAG_CAR_BUS_SEATNUM", 3);//已保存的座位数
        if (driverSeatNum == 0) {
            driverSeatNum = seatNum;
        }
        seatNum = driverSeatNum;
        for (int i = 0; i < seatNum; i++) {//给座位数据源加值
            SeatBean seatBean = new SeatBean();
            // Only the last and largest seat count starts out selected.
            if (i == seatNum - 1) {
                seatBean.setSelect(true);
            } else {
                seatBean.setSelect(false);
            }
            seatBean.setSeat(i + 1);
            selectSeatList.add(seatBean);
        }
        // A non-positive saved count produces an empty list, so the request's seat count is left
        // untouched and currentIndex stays 0.
        if (selectSeatList.size() > 0) {
            publishLineReq.setSeatNum(seatNum);//加值默认选中座位
            currentIndex = seatNum - 1;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlSelectSeat.setLayoutManager(layoutManager);
        selectSeatAdapter = new SelectSeatAdapter(this, R.layout.adapter_order_select_seat, selectSeatList);
        rlSelectSeat.setAdapter(selectSeatAdapter);
        // Scrolls so the preselected last seat is visible.
        rlSelectSeat.smoothScrollToPosition(currentIndex);
        // Allows a decimal amount (yuan with fractions); the conversion to cents happens in the
        // text watcher and again on publish.
        edtPrice.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);

        selectSeatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Taking focusability away moves input focus off the price field; tapping the
                // field restores it in onClick.
                edtPrice.setFocusable(false);
                // The bounds check guards both indexes before the old seat is deselected and the
                // new one selected. A full refresh redraws both rows. The request then takes the
                // seat number, which is position + 1.
                if (selectSeatList.size() > position && selectSeatList.size() > currentIndex) {
                    selectSeatList.get(currentIndex).setSelect(false);
                    selectSeatList.get(position).setSelect(true);
                    currentIndex = position;
                    selectSeatAdapter.notifyDataSetChanged();
                    rlSelectSeat.smoothScrollToPosition(currentIndex);
                    publishLineReq.setSeatNum(selectSeatList.get(position).getSeat());//选中的座位数
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void iniData() {
        // The current location becomes the start point only when its address and area code are
        // non-empty and both coordinates are positive; otherwise the start stays blank until the
        // user picks one.
        BaseLocation.Location currentLocation = DeviceInfo.getCurrentLocation();//当前定位作为默认起点
        if (!TextUtils.isEmpty(currentLocation.getAddress()) && !TextUtils.isEmpty(currentLocation.getAreaCode()) && currentLocation.getLat() > 0 && currentLocation.getLon() > 0) {
            tvStartLocation.setText(currentLocation.getAddress());
            Point startPoint = new Point();//起点
            startPoint.setAddress(currentLocation.getAddress());
            startPoint.setLat(currentLocation.getLat());
            startPoint.setLon(currentLocation.getLon());
            startPoint.setAreaCode(currentLocation.getAreaCode());
            publishLineReq.setStartAddress(currentLocation.getAddress());
            publishLineReq.setStartPoint(startPoint);
        }
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @OnClick({R2.id.tv_select_time, R2.id.tv_start_location, R2.id.tv_end_location, R2.id.tv_publishline, R2.id.tv_insurance_describe, R2.id.edt_price})
    void onClick(View v) {
        // Every click removes the price field's focusability first; only the edt_price branch
        // gives it back.
        edtPrice.setFocusable(false);
        if (v.getId() == R.id.tv_select_time) {
            // The dialog is created once and reused. Its callback shows the chosen end date as
            // month-day-hour-minute and stores the full date-time string as the start time.
            if (datePickerDialog == null) {
                datePickerDialog = new DatePickerDialog(this);
                datePickerDialog.setOnSureLisener(new DatePickerDialog.OnSureLisener() {
                    @Override
                    public void onSure(Date date, Date endDate, String second) {
                        tvSelectTime.setText(TimeUtils.getMDHm(endDate));
                        publishLineReq.setStartTime(TimeUtils.getDateTime(endDate));
                        LogUtil.w("=================================================>" + TimeUtils.getDateTime(endDate));
                    }
                });
            }
            datePickerDialog.show();

        } else if (v.getId() == R.id.tv_start_location) {
            // Request code 1 and search mode 1 mean the start point; onActivityResult matches on
            // the same code.
            ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureSearchActivity").put("SRARCH_ADDRESS", 1).startForResultClass(1);

        } else if (v.getId() == R.id.tv_end_location) {
            // Request code 2 and search mode 2 mean the end point.
            ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureSearchActivity").put("SRARCH_ADDRESS", 2).startForResultClass(2);

        } else if (v.getId() == R.id.tv_publishline) {
            // The check runs on the displayed texts, not on the request fields. After it, a zero
            // seat count and then a zero price are rejected in that order.
            if (!TextUtils.isEmpty(tvSelectTime.getText().toString()) && !TextUtils.isEmpty(tvStartLocation.getText().toString()) && !TextUtils.isEmpty(tvEndLocation.getText().toString()) && !TextUtils.isEmpty(edtPrice.getText().toString())) {
                if (publishLineReq.getSeatNum() == 0) {
                    ToastUtils.showToast("请选择座位数");
                } else if (Double.parseDouble(edtPrice.getText().toString()) * 100 == 0) {
                    ToastUtils.showToast("请正确输入金额");
                } else {
                    // Recomputes the cents from the text and rounds, overriding the watcher's
                    // value; for example "12.5" becomes 1250.
                    publishLineReq.setSeatMoney((int) Math.round(Double.parseDouble(edtPrice.getText().toString()) * 100));
                    Intent intent = new Intent(this, OrderBusCarDetailActivity.class);
                    // The whole accumulated request travels to the detail screen under this extra.
                    intent.putExtra("currentCity", publishLineReq);
                    startActivity(intent);
                }

            } else {
                ToastUtils.showToast("请输入所有路线信息");
            }
        } else if (v.getId() == R.id.tv_insurance_describe) {
            // Opens the insurance description page under the H5 base path from AccessLayerHostNew.
            ActivityUtil.create(this)
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/insurance")
                    .startClass();
        } else if (v.getId() == R.id.edt_price) {
            // Focus is restored and the keyboard is shown explicitly, because the window hides it
            // at start and every click clears focusability.
            edtPrice.setFocusable(true);
            edtPrice.setFocusableInTouchMode(true);
            edtPrice.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(edtPrice, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are applied. The picked place replaces both the displayed text
        // and the request's address and point, including any start that iniData prefilled.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                SearchBean searchBean1 = (SearchBean) data.getSerializableExtra("SEARCH_RESULST");
                tvStartLocation.setText(searchBean1.getName());
                Point startPoint = new Point();//起点
                startPoint.setAddress(searchBean1.getName());
                startPoint.setLat(searchBean1.getLat());//用户选择的出发地lat
                startPoint.setLon(searchBean1.getLon());//用户选择的出发地lon
                startPoint.setAreaCode(searchBean1.getAdCode());
                publishLineReq.setStartAddress(searchBean1.getName());
                publishLineReq.setStartPoint(startPoint);
            } else if (requestCode == 2 && data != null) {
                SearchBean searchBean1 = (SearchBean) data.getSerializableExtra("SEARCH_RESULST");
                tvEndLocation.setText(searchBean1.getName());
                Point endPoint = new Point();//终点
                endPoint.setAddress(searchBean1.getName());
                endPoint.setLat(searchBean1.getLat());//用户选择的目的地lat
                endPoint.setLon(searchBean1.getLon());//用户选择的目的地lon
                endPoint.setAreaCode(searchBean1.getAdCode());
                publishLineReq.setEndAddress(searchBean1.getName());
                publishLineReq.setEndPoint(endPoint);
            }
        }
    }

    /**
     * Runs on every edit of the price, including the setText("") below, which re-enters with empty
     * text and sets the price to 0 again.
     */
    @OnTextChanged(value = R2.id.edt_price, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void editTextChanged(CharSequence s, int start, int before, int count) {
        LogUtil.w("onPhoneTextChanged", "===============>" + s);
        StringUtils.checkMoney(edtPrice, s, 4, 2);//格式处理
        // Empty text, a lone ".", or a non-positive value leaves no usable price, so the request's
        // price is reset to 0.
        if (TextUtils.isEmpty(s.toString()) || TextUtils.equals(".", s.toString()) || Double.parseDouble(s.toString()) <= 0) {
            publishLineReq.setSeatMoney(0);
        } else {
            // Amounts above 2000 yuan are cleared with a toast; otherwise the amount is stored in
            // cents, for example "1999.99" becomes 199999.
            if (Double.parseDouble(s.toString()) > 2000) {
                edtPrice.setText("");
                ToastUtils.showToast("输入金额不能超过2000元");
                publishLineReq.setSeatMoney(0);
            } else {
                int price = Math.round(Float.parseFloat(s.toString()) * 100);
                publishLineReq.setSeatMoney(price);//统一座位金额价格单位为分
            }
        }
    }

    /**
     * Delivered on the main thread so that finish() runs on the UI thread; any other tag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        if (null == event || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        switch (event.getTag()) {
            case "FLAG_PUBLIS_LINE_SUCCESS":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
