/*
 * Shows where the passenger boards plus an order-specific tip, and lets the driver pick a
 * destination on a search screen. The order comes from the fragment arguments or from
 * setControllerDate. The chosen place comes back in onActivityResult and is passed, as a name and
 * a Point, to the listener set through setOnInputDestinationListener. No presenter is created.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.resp.SearchBean;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.lanbedor.order.R;

public class InputDestinationFragment extends OrderBaseFragment {
    /**
     * Argument key under which initData expects a serialized TravelOrder.
     */
    public static final String TAG_ORDER = "travelorder";

    private TextView tv_start_address, tv_destination,tv_tip;
    private RelativeLayout start_container;
    private TravelOrder travelOrder;
    private OnInputDestinationListener onInputDestinationListener;


    @Override
    protected BaseMvpPresenter createPresener() {
        // Returns null, so this fragment runs without a presenter.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_destination, container, false);

        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        tv_start_address = view.findViewById(R.id.tv_start_address);
        tv_destination = view.findViewById(R.id.tv_destination);
        tv_tip = view.findViewById(R.id.tip);
        start_container = view.findViewById(R.id.start_container);
        tv_destination.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Opens the search screen in address mode with request code 1; the picked place
                // returns through onActivityResult.
                ActivityUtil.create(getActivity())
                        .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureSearchActivity")
                        .put("SRARCH_ADDRESS", 1)
                        .startForResultClass(1);
                // Reports the click to the analytics helper after the launch.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void initData() {
        // Without this argument nothing is filled in until setControllerDate is called.
        if (getArguments() != null && getArguments().getSerializable(TAG_ORDER) != null) {
            travelOrder = (TravelOrder) getArguments().getSerializable(TAG_ORDER);
            setControllerDate(travelOrder);
        }
    }

    @Override
    public void setControllerDate(Object o) {
        // Accepts any object but casts it to TravelOrder, so another type throws
        // ClassCastException, while null leaves the views unchanged.
        travelOrder = (TravelOrder) o;
        if (travelOrder != null) {
            // The start address is wrapped in a font tag so that it shows in color inside the
            // sentence.
            String htmlText = "乘客从"+ "<font color='#28D47B' size='20px'>"
                    + travelOrder.getStartAddr() + "</font>上车";
            CharSequence text;
            try {
                // The flags overload exists from Android N on, and older versions use the
                // single-argument form. If parsing throws, the same sentence is shown as plain
                // text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    text = Html.fromHtml(htmlText);
                }
            } catch (Exception e) {
                e.printStackTrace();
                text = "乘客从"+travelOrder.getStartAddr()+"上车";
            }

            tv_start_address.setText(text);
            // Centered is the default, and only the two mode branches switch to left alignment.
            tv_tip.setGravity(Gravity.CENTER);
            // Type 70 hides the start address row and shows a billing warning. Modes 1 and 2 keep
            // the row and show their own warnings. Any other order keeps the tip text from the
            // layout.
            if(travelOrder.getOrderType() == 70){
                start_container.setVisibility(View.GONE);
                tv_tip.setTextColor(getContext().getResources().getColor(R.color.color_F26229));
                tv_tip.setText("开始计费前请询问乘客目的地并输入，便于系统记录里程，防止里程丢失对您造成损失");
            }else if (travelOrder.getIsOldManMode() == 1){
                start_container.setVisibility(View.VISIBLE);
                tv_tip.setTextColor(getContext().getResources().getColor(R.color.wsres_color_FF3F48));
                tv_tip.setText("此订单为老年人订单，请协助填写好目的地后再开始计费。");
                tv_tip.setGravity(Gravity.LEFT);
            }else if(travelOrder.getIsOldManMode() == 2){
                start_container.setVisibility(View.VISIBLE);
                tv_tip.setTextColor(getContext().getResources().getColor(R.color.wsres_color_FF3F48));
                tv_tip.setText("此订单为社区终端订单，请与乘客反复确认目的地后，再开始计费。");
                tv_tip.setGravity(Gravity.LEFT);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data is read whatever the request or result code; if the search result
        // extra is missing, nothing changes.
        if (data != null) {
            SearchBean startBean = (SearchBean) data.getSerializableExtra("SEARCH_RESULST");
            if (startBean != null) {
                tv_destination.setText(startBean.getName());
                // The Point copies the name, the coordinates, and adCode as its area code. The
                // listener, if one is set, receives it together with the name.
                Point startPoint = new Point();
                startPoint.setAddress(startBean.getName());
                startPoint.setLat(startBean.getLat());
                startPoint.setLon(startBean.getLon());
                startPoint.setAreaCode(startBean.getAdCode());
                if (onInputDestinationListener != null)
                    onInputDestinationListener.callbackInputDestination(startBean.getName(), startPoint);


            }
        }
    }

    public void setOnInputDestinationListener(OnInputDestinationListener onInputDestinationListener) {
        this.onInputDestinationListener = onInputDestinationListener;
    }

    /**
     * Receives the picked destination's name and its Point.
     */
    public interface OnInputDestinationListener {
        void callbackInputDestination(String address, Point point);
    }
}
