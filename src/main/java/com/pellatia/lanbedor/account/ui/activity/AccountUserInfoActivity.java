/*
 * Shows the driver's registration profile as a read-only screen. onCreate first picks an audit
 * banner from the globally stored audit state. initView then locks the inputs, chooses taxi or
 * non-taxi rows and asks the presenter for data, which comes back through showPerfectInfo or
 * reqFailed. The activity is registered on EventBus from creation until destruction so another
 * screen can close it with the "finish_personal_activity" tag. Editing is not done here: the
 * audit_fix button opens AccountPerfectInfoActivity instead.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarColorResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountPerfectInfoResp;
import com.pellatia.lanbedor.account.dirverenum.AccountAuditStateEnum;
import com.pellatia.lanbedor.account.presenter.AccountPerfectInfoPresenter;
import com.pellatia.lanbedor.account.view.AccountPerfectInfoView;
import com.pellatia.lanbedor.account.widget.AccountCircleView;
import com.pellatia.lanbedor.account.widget.AccountProgressImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the full profile-view callback set shared with the presenter; the upload, color and
 * submit callbacks below do nothing on this screen.
 */
public class AccountUserInfoActivity extends BaseMvpActivity<AccountPerfectInfoPresenter> implements AccountPerfectInfoView {

    /**
     * Returned from topLayout() so the base activity can use it as this screen's title bar.
     */
    @BindView(R2.id.info_top)
    TopLayout   infoTop;
    /**
     * Carries the offline tip and reconnect action; it is shown in place of layoutContent when a
     * request fails.
     */
    @BindView(R2.id.network_layout)
    NetworkLayout   networkLayout;
    @BindView(R2.id.layout_content)
    View            layoutContent;
    //1.基本信息  2.证件照
    @BindView(R2.id.perfectinfo_baseinfo)
    LinearLayout    perfectinfoBaseinfo;
    @BindView(R2.id.perfectinfo_cardinfo)
    LinearLayout    perfectinfoCardinfo;
    @BindView(R2.id.audit_state)
    TextView                    auditState;
    /**
     * Status line that is hidden until onCreate or showPerfectInfo fills it with review progress
     * text.
     */
    @BindView(R2.id.baseinfo_state)
    TextView                    state;
    @BindView(R2.id.submit)
    TextView                    submit;
    @BindView(R2.id.next)
    TextView                    next;
    @BindView(R2.id.head)
    AccountProgressImageView headImg;
    @BindView(R2.id.head_arrow)
    ImageView                   headArrow;
    @BindView(R2.id.card_id)
    EditText                    cardIdView;
    @BindView(R2.id.name)
    EditText                    nameView;
    @BindView(R2.id.get_card_date)
    TextView                    getcarddateView;
    @BindView(R2.id.get_card_date_arrow)
    ImageView                   getcarddateArrow;
    @BindView(R2.id.service_station)
    TextView                    serviceStation;
    @BindView(R2.id.service_station_arrow)
    ImageView                   serviceStationArrow;
    @BindView(R2.id.car_plate_number)
    TextView                    carPlateNumber;
    @BindView(R2.id.car_brand)
    TextView                    carBrand;
    @BindView(R2.id.service_station_layout)
    RelativeLayout              serviceStationLayout;
    @BindView(R2.id.car_brand_arrow)
    ImageView                   carbrandArrow;
    @BindView(R2.id.car_plate)
    TextView                    carPlate;
    @BindView(R2.id.car_color)
    TextView                    carColor;
    @BindView(R2.id.car_color_display)
    AccountCircleView           carColorDisplay;
    @BindView(R2.id.car_color_display_arrow)
    ImageView                   carcolorDisplayArrow;
    @BindView(R2.id.activity_perfect_info_taxi_layout)
    RelativeLayout              taxiLayout;
    @BindView(R2.id.activity_perfect_info_service_center_id)
    EditText                    workCardIdView;
    @BindView(R2.id.activity_perfect_info_taxi_arrow)
    ImageView                   taxiArrow;
    @BindView(R2.id.activity_perfect_info_taxi)
    TextView                    taxiView;

    @BindView(R2.id.baseinfo_space)
    View                        baseinfoSpace;
    @BindView(R2.id.audit_ffail_layout)
    LinearLayout                auditFailLayout;
    @BindView(R2.id.audit_reason)
    TextView                    auditReason;
    @BindView(R2.id.audit_fix)
    TextView                    auditFix;

    @BindView(R2.id.baseinfo_baseinfo_carcolor_layout)
    RelativeLayout              baseinfoCarcolorLayout;
    @BindView(R2.id.baseinfo_baseinfo_carbrand_layout)
    RelativeLayout              baseinfoCarbrandLayout;

    @BindView(R2.id.baseinfo_baseinfo_cardid_layout)
    RelativeLayout              baseinfoCardidLayout;
    @BindView(R2.id.activity_perfect_info_work_card_layout)
    RelativeLayout              workCardIdLayout;
    @BindView(R2.id.baseinfo_space2)
    View                        baseinfoSpace2;

    //证件照 start
    @BindView(R2.id.cardinfo_grouphoto_layout)
    RelativeLayout              cardinfoGroupphotoLayout;
    @BindView(R2.id.cardinfo_drivercard_layout)
    RelativeLayout              cardinfoDrivercardLayout;
    @BindView(R2.id.cardinfo_travelcard_layout)
    RelativeLayout              cardinfoTravelcardLayout;

    @BindView(R2.id.group_photo)
    ImageView groupphotoImg;
    @BindView(R2.id.drivercard_photo)
    ImageView drivercardImg;
    @BindView(R2.id.travelcard_photo)
    ImageView travelcardImg;
    @BindView(R2.id.word_card_img)
    ImageView wordCardImg;
    @BindView(R2.id.cardinfo_word_card_layout)
    RelativeLayout  wordCardLayout;

    //证件照 end
    private boolean                         isTaxi              = DeviceInfo.isTaxiDriver();

    // 是否从头像点击进入
    private boolean isHeadIn = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_user_info);
        ButterKnife.bind(this);
        // A failed or modify-requested audit replaces both info sections with the failure panel,
        // showing the stored reason and the enum's display name for the state.
        if (DeviceInfo.auditState == AccountAuditStateEnum.AUDIT_FAIL.getValue() || DeviceInfo.auditState == AccountAuditStateEnum.AUDIT_MODIFY.getValue()) {
            perfectinfoCardinfo.setVisibility(View.GONE);
            perfectinfoBaseinfo.setVisibility(View.GONE);
            auditFailLayout.setVisibility(View.VISIBLE);
            auditReason.setText(DeviceInfo.auditReason);
            auditState.setText(AccountAuditStateEnum.valueof(DeviceInfo.auditState).getName());
        } else if (DeviceInfo.auditState == AccountAuditStateEnum.WAIT_AUDIT.getValue()) {
            state.setVisibility(View.VISIBLE);
            state.setText("资料审核中...");
        }

        // Read before initView because initView uses it to choose which request to send; it
        // defaults to false when the extra is absent.
        isHeadIn = getIntent().getBooleanExtra("click_head_in",false);
        // Registered after the content is set up and unregistered in onDestroy, so events are
        // delivered only while this activity exists.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg messageEvent) {
        // Messages without a tag are ignored; only the exact "finish_personal_activity" tag closes
        // this screen.
        if (messageEvent == null || TextUtils.isEmpty(messageEvent.getTag())) return;
        LogUtil.i("messageEvent = " + messageEvent.getTag());
        if (TextUtils.equals(messageEvent.getTag(), "finish_personal_activity")) {
            finish();
        }
    }


    /**
     * Sets the screen into display-only mode, then starts the data request whose result arrives in
     * showPerfectInfo or reqFailed.
     */
    private void initView() {
        next.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        // The three text inputs are disabled so they cannot be edited, with an explicit text color
        // applied to each.
        cardIdView.setEnabled(false);
        cardIdView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
        nameView.setEnabled(false);
        nameView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
        workCardIdView.setEnabled(false);
        workCardIdView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));

        // All selector arrows and the plate label are hidden, so no row suggests it can be tapped.
        headArrow.setVisibility(View.GONE);
        carbrandArrow.setVisibility(View.GONE);
        carcolorDisplayArrow.setVisibility(View.GONE);
        taxiArrow.setVisibility(View.GONE);
        getcarddateArrow.setVisibility(View.GONE);
        serviceStationArrow.setVisibility(View.GONE);
        carPlate.setVisibility(View.GONE);

        // For a taxi driver the car color, brand and second spacer are hidden and the taxi
        // company, work card number and work card photo are shown. A non-taxi driver gets the
        // opposite set, and the service station row is hidden in both cases.
        baseinfoCarcolorLayout.setVisibility(isTaxi ? View.GONE: View.VISIBLE);
        baseinfoCarbrandLayout.setVisibility(isTaxi ? View.GONE : View.VISIBLE);
        baseinfoSpace2.setVisibility(isTaxi ? View.GONE: View.VISIBLE);
        taxiLayout.setVisibility(isTaxi ? View.VISIBLE : View.GONE);
        serviceStationLayout.setVisibility(View.GONE);
        wordCardLayout.setVisibility(isTaxi ? View.VISIBLE : View.GONE);
        workCardIdLayout.setVisibility(isTaxi ? View.VISIBLE : View.GONE);

        // The driver-info request is used only when the audit state is AUDITING and the screen was
        // opened from a head tap. For example, AUDITING with isHeadIn false, or any other state
        // with isHeadIn true, both fall through to getRegisterInfo.
        if (DeviceInfo.auditState == AccountAuditStateEnum.AUDITING.getValue() && isHeadIn) {
            mPresenter.getDriverInfo(mActivity);
        } else {
            mPresenter.getRegisterInfo(mActivity);
        }
        networkLayout.init(mActivity);
        // The reconnect action checks connectivity first: offline, it only shows the network error
        // toast, and online it requests the registration info again.
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!NetWorkUtils.isNetWorkEnable(mActivity)) {
                    showToast(getResources().getString(R.string.network_error));
                    // The click is tracked before the early return, so taps made while offline are
                    // recorded too.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mPresenter.getRegisterInfo(mActivity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected AccountPerfectInfoPresenter createPresenter() {
        return new AccountPerfectInfoPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return infoTop;
    }

    @Override
    public void showPerfectInfo(AccountPerfectInfoResp resp) {
        // A successful response hides the offline tip and reveals the content, reversing what
        // reqFailed does.
        networkLayout.dismissTip();
        layoutContent.setVisibility(View.VISIBLE);
        // Each image gets its own placeholder resource: the default head for the avatar and a
        // camera icon for the four document photos.
        ImageUtils.glide(this, resp.getHeadImgUrl(), headImg, R.mipmap.ic_baseinfo_head, true, true);
        ImageUtils.glide(this, resp.getCarImgUrl(), groupphotoImg, R.mipmap.icon_camera, true, false);
        ImageUtils.glide(this, resp.getDrivingLicenceImgUrl(), drivercardImg, R.mipmap.icon_camera, true, false);
        ImageUtils.glide(this, resp.getTravelImgUrl(), travelcardImg, R.mipmap.icon_camera, true, false);
        ImageUtils.glide(this, resp.getTrafficMonitorUrl(), wordCardImg, R.mipmap.icon_camera, true, false);

        nameView.setText(resp.getName());
        // The ID number is set only when present, so an empty value leaves the field with its
        // existing text.
        if (!TextUtils.isEmpty(resp.getIdNumber())) {
            String idNum = StringUtils.handleIdNumber(resp.getIdNumber(), 6, 4);
            cardIdView.setText(idNum);
        }
        // Parsing the driving date can throw; because setText sits inside the try, a failure
        // leaves the date field unchanged rather than blank.
        try {
            String drivingDate = "";
            // An empty driving age produces an empty string instead of being parsed.
            if (!TextUtils.isEmpty(resp.getDrivingAge()))
                drivingDate = TimeUtils.getTimeYMD(TimeUtils.dateToMs(resp.getDrivingAge()));
            getcarddateView.setText(drivingDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        carPlateNumber.setText(StringUtils.handleCarPlate(resp.getCarNum()));
        carPlateNumber.setHint("");

        // The model name is preferred and the brand name is used only when the model name is null;
        // an empty model name is still shown as is.
        carBrand.setText(resp.getBrandModelName() != null ? resp.getBrandModelName() : resp.getBrandName());
        carColor.setText(resp.getColorName());
        carColor.setHint(resp.getColorName());
        carColorDisplay.setColor(resp.getColorValue());
        serviceStation.setText(resp.getStationName());
        taxiView.setText(resp.getOrgName());
        workCardIdView.setText(resp.getTrafficMonitorNum());
        // serviceStation is written a second time here, so its final text is the organization name
        // rather than the station name.
        serviceStation.setText(resp.getOrgName());

        // During AUDITING the plate in this message comes from the locally stored "car_number"
        // preference, not from the response, telling the driver which vehicle can still take
        // orders.
        if (DeviceInfo.auditState == AccountAuditStateEnum.AUDITING.getValue()) {
            state.setVisibility(View.VISIBLE);
            state.setText("审核中，您可以使用" + StringUtils.handleCarPlate(SharedPreferencesUtils.getString("car_number")) + "车辆接单");
        }
    }

    @Override
    public void auditSuccess() {

    }

    @Override
    public void reqFailed() {
        // On failure the content is hidden and the network tip shown; the reconnect listener set
        // in initView drives the retry.
        networkLayout.showNetworkTip();
        layoutContent.setVisibility(View.GONE);
    }

    @Override
    public void showUpProgress(FileType fileType, int progress, boolean done) {

    }

    @Override
    public void upSuccess(FileType fileType) {

    }

    @Override
    public void showCarColor(List<AccountCarColorResp> resp) {

    }
    @Override
    public void showCardInfo() {

    }

    /**
     * The annotation uses R2 ids while the comparison uses R ids; the check below relies on both
     * referring to the same view id at runtime.
     */
    @OnClick({R2.id.audit_fix})
    void onClick(View v){
        int id = v.getId();
        if (id == R.id.audit_fix) {//修改
            // Opens the editing screen with click_fix_in set to true; this activity is not
            // finished, so it stays on the back stack until the finish event arrives.
            ActivityUtil.create(this)
                    .go(AccountPerfectInfoActivity.class)
                    .put("click_fix_in",true)
                    .start();
        }
    }
}
