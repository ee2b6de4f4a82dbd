/*
 * Runs a two-step form on one screen. showStep toggles the basic-info panel and the certificate
 * panel, and both steps fill one AccountPerfectInfoReq. Values arrive from text watchers, a date
 * dialog and EventBus messages posted by the plate, colour, brand, service-centre and company
 * pickers. Picked photos come back through onActivityResult, are uploaded by the presenter and are
 * tracked in uploaded. The presenter answers through the view methods: showPerfectInfo fills the
 * form from saved data, showCardInfo opens step two, and auditSuccess closes the screen. isTaxi
 * decides which fields are shown and which checks run.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.reqbean.AccountPerfectInfoReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarColorResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountPerfectInfoResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountTaxiCompanyResp;
import com.pellatia.lanbedor.account.presenter.AccountPerfectInfoPresenter;
import com.pellatia.lanbedor.account.util.AccountPhotoHelper;
import com.pellatia.lanbedor.account.view.AccountPerfectInfoView;
import com.pellatia.lanbedor.account.widget.AccountCarColorPop;
import com.pellatia.lanbedor.account.widget.AccountCarPlateNumPop;
import com.pellatia.lanbedor.account.widget.AccountCarPlatePop;
import com.pellatia.lanbedor.account.widget.AccountCardPromptPop;
import com.pellatia.lanbedor.account.widget.AccountCircleView;
import com.pellatia.lanbedor.account.widget.AccountCustomEditText;
import com.pellatia.lanbedor.account.widget.AccountCustomTextView;
import com.pellatia.lanbedor.account.widget.AccountProgressImageView;
import com.pellatia.lanbedor.account.widget.AccountTakePhotoPop;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Taxi driver registration form. Step 1: head photo, name, ID number, licence date, plate, taxi
 * company (or brand/colour/service station for other lines) and work card number, sent with
 * registerBaseInfo. Step 2: certificate photos, then submit for audit.
 * Extras: from_activity (class opened after submit), is_first_register, click_fix_in.
 */
public class AccountPerfectInfoActivity extends BaseMvpActivity<AccountPerfectInfoPresenter> implements AccountPerfectInfoView {

    @BindView(R2.id.perfectinfo_top)
    TopLayout top;
    @BindView(R2.id.perfectinfo_step)
    RecyclerView stepView;
    @BindView(R2.id.perfectinfo_baseinfo)
    LinearLayout baseInfo;
    @BindView(R2.id.perfectinfo_cardinfo)
    LinearLayout cardInfo;
    @BindView(R2.id.baseinfo_head)
    AccountProgressImageView headImg;
    @BindView(R2.id.baseinfo_name)
    AccountCustomEditText nameView;
    @BindView(R2.id.baseinfo_idnumber)
    AccountCustomEditText idNumberView;
    @BindView(R2.id.baseinfo_getcarddate)
    AccountCustomTextView getCardDateView;
    @BindView(R2.id.baseinfo_getcarddate_arrow)
    View getCardDateArrow;
    @BindView(R2.id.baseinfo_carplate)
    AccountCustomTextView carPlate;
    @BindView(R2.id.baseinfo_carnumber)
    AccountCustomTextView carPlateNumber;
    @BindView(R2.id.baseinfo_carbrand_layout)
    RelativeLayout carBrandLayout;
    @BindView(R2.id.baseinfo_carbrand)
    AccountCustomTextView carBrandView;
    @BindView(R2.id.baseinfo_carcolor_layout)
    RelativeLayout carColorLayout;
    @BindView(R2.id.baseinfo_carcolor)
    AccountCustomTextView carColorView;
    @BindView(R2.id.baseinfo_carcolor_display)
    AccountCircleView carColorDisplay;
    @BindView(R2.id.baseinfo_service_station_layout)
    RelativeLayout serviceStationLayout;
    @BindView(R2.id.baseinfo_service_station)
    AccountCustomTextView serviceStationView;
    @BindView(R2.id.baseinfo_service_station_arrow)
    View serviceStationViewArrow;
    @BindView(R2.id.baseinfo_taxi_layout)
    RelativeLayout taxiLayout;
    @BindView(R2.id.perfectinfo_taxi)
    AccountCustomTextView taxiView;
    @BindView(R2.id.perfectinfo_taxi_arrow)
    View taxiViewArrow;
    @BindView(R2.id.perfectinfo_workcardid_layout)
    RelativeLayout workCardIdLayout;
    @BindView(R2.id.perfectinfo_workcardid)
    AccountCustomEditText workCardIdView;
    @BindView(R2.id.baseinfo_space2)
    View space2;
    @BindView(R2.id.perfectinfo_next)
    TextView next;
    @BindView(R2.id.cardinfo_groupphoto)
    AccountProgressImageView groupphotoImg;
    @BindView(R2.id.cardinfo_drivercard)
    AccountProgressImageView drivercardImg;
    @BindView(R2.id.cardinfo_travelcard)
    AccountProgressImageView travelcardImg;
    @BindView(R2.id.cardinfo_wordcard_layout)
    RelativeLayout wordCardLayout;
    @BindView(R2.id.cardinfo_wordcard)
    AccountProgressImageView wordCardImg;
    @BindView(R2.id.cardinfo_submit)
    TextView submit;
    @BindView(R2.id.layout_content)
    View layoutContent;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;

    /**
     * Read once when the activity is created; it sets field visibility in onCreate and picks which
     * checks run in submitBaseInfo and on submit.
     */
    private final boolean isTaxi = DeviceInfo.isTaxiDriver();
    /**
     * Class name of the screen opened after a successful submit; null when the extra is absent, in
     * which case nothing is opened.
     */
    private String fromActivity;
    /**
     * One request shared by both steps. Inputs write into it as they change, so the form state
     * lives here rather than in the views; the plate is the exception and is joined from its two
     * views just before sending.
     */
    private final AccountPerfectInfoReq req = new AccountPerfectInfoReq();
    /**
     * Photo types uploaded so far; the type the next picked photo is for.
     */
    private final Set<FileType> uploaded = new HashSet<>();
    /**
     * Set before a chooser opens and left set afterwards, so the next picked image is filed under
     * the last chosen type.
     */
    private FileType currentType;
    /**
     * Created on first use and reused for every certificate prompt.
     */
    private AccountCardPromptPop cardPromptPop;
    /**
     * Kept so showStep can move the highlighted step title.
     */
    private StepAdapter stepAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_perfect_info);
        // Binding must come before the title and visibility calls below, which use the bound
        // views.
        ButterKnife.bind(this);
        top.setTitleText("完善资料");
        // Registered here and unregistered in onDestroy, so picker results reach onEvent only
        // while the screen exists.
        EventBus.getDefault().register(this);
        fromActivity = getIntent().getStringExtra("from_activity");

        // Other lines show brand, colour and service station; taxi drivers see the company, the
        // work card number and the work card photo instead.
        carBrandLayout.setVisibility(isTaxi ? View.GONE : View.VISIBLE);
        carColorLayout.setVisibility(isTaxi ? View.GONE : View.VISIBLE);
        serviceStationLayout.setVisibility(isTaxi ? View.GONE : View.VISIBLE);
        space2.setVisibility(isTaxi ? View.GONE : View.VISIBLE);
        taxiLayout.setVisibility(isTaxi ? View.VISIBLE : View.GONE);
        workCardIdLayout.setVisibility(isTaxi ? View.VISIBLE : View.GONE);
        wordCardLayout.setVisibility(isTaxi ? View.VISIBLE : View.GONE);

        stepView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stepAdapter = new StepAdapter(Arrays.asList("基本信息", "证件信息"));
        stepView.setAdapter(stepAdapter);
        // Starts on the basic-info panel. This call must follow setAdapter, because showStep
        // updates stepAdapter.
        showStep(0);

        networkLayout.init(this);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the load only when the network is up; otherwise the tip stays on screen.
                if (NetWorkUtils.isNetWorkEnable(mActivity)) {
                    mPresenter.getRegisterInfo(mActivity);
                }
            }
        });
        // A new registration has nothing to load; otherwise the saved form is filled in.
        if (!getIntent().getBooleanExtra("is_first_register", false)) {
            // The saved form arrives through showPerfectInfo, or reqFailed when the load fails.
            mPresenter.getRegisterInfo(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected AccountPerfectInfoPresenter createPresenter() {
        return new AccountPerfectInfoPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    private void showStep(int step) {
        // Any value other than 0 shows the certificate panel, so 1 and above all mean step two.
        baseInfo.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        cardInfo.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
        stepAdapter.setCurrent(step);
    }

    @Override
    public void onBackPressed() {
        // Back on step two returns to step one and keeps what was entered; only on step one does
        // it close the screen.
        if (cardInfo.getVisibility() == View.VISIBLE) {
            showStep(0);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R2.id.baseinfo_head, R2.id.baseinfo_getcarddate, R2.id.baseinfo_carplate, R2.id.baseinfo_carnumber,
            R2.id.baseinfo_carbrand, R2.id.baseinfo_carcolor, R2.id.baseinfo_service_station, R2.id.perfectinfo_taxi,
            R2.id.perfectinfo_next, R2.id.cardinfo_groupphoto, R2.id.cardinfo_drivercard, R2.id.cardinfo_travelcard,
            R2.id.cardinfo_wordcard, R2.id.cardinfo_submit, R2.id.iv_service_station_tip})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.baseinfo_head) {
            // The head photo skips the card prompt and opens the photo chooser directly; the type
            // is set first so the result is filed as HEAD.
            currentType = FileType.HEAD;
            new AccountTakePhotoPop(this, getWindow()).showPop();
        } else if (id == R.id.baseinfo_getcarddate) {
            pickCardDate();
        } else if (id == R.id.baseinfo_carplate) {
            new AccountCarPlatePop(this).showPop(v, getWindow());
        } else if (id == R.id.baseinfo_carnumber) {
            // The digits already typed are passed in so the number pop opens with them, and it is
            // anchored to the next button.
            new AccountCarPlateNumPop(this, getWindow(), carPlateNumber.getText().toString()).showPop(next);
        } else if (id == R.id.baseinfo_carbrand) {
            // The brand picker opens with an empty car_number, unlike the station and company
            // pickers, which get the plate.
            ActivityUtil.create(this).go(AccountCarBrandActivity.class).put("car_number", "").start();
        } else if (id == R.id.baseinfo_carcolor) {
            mPresenter.getCarColor(this);
        } else if (id == R.id.baseinfo_service_station) {
            // The lookup is blocked only when both plate parts are empty; a partial plate, such as
            // the prefix alone, still passes.
            if (TextUtils.isEmpty(getCarNumber())) {
                showToast("请先填写车牌号");
                return;
            }
            ActivityUtil.create(this).go(AccountServiceCenterActivity.class).put("car_number", getCarNumber()).start();
        } else if (id == R.id.perfectinfo_taxi) {
            if (TextUtils.isEmpty(getCarNumber())) {
                showToast("请先填写车牌号");
                return;
            }
            ActivityUtil.create(this).go(AccountTaxiCompanyActivity.class).put("car_number", getCarNumber()).start();
        } else if (id == R.id.perfectinfo_next) {
            submitBaseInfo();
        } else if (id == R.id.cardinfo_groupphoto) {
            showCardPrompt(FileType.GROUP_PHOTO);
        } else if (id == R.id.cardinfo_drivercard) {
            showCardPrompt(FileType.DRIVER);
        } else if (id == R.id.cardinfo_travelcard) {
            showCardPrompt(FileType.TRAVEL);
        } else if (id == R.id.cardinfo_wordcard) {
            showCardPrompt(FileType.WORK);
        } else if (id == R.id.cardinfo_submit) {
            // Group photo, driving licence and travel photos are required for everyone, and the
            // work card also for taxi drivers. Photos marked from saved data count as well.
            if (!uploaded.contains(FileType.GROUP_PHOTO) || !uploaded.contains(FileType.DRIVER)
                    || !uploaded.contains(FileType.TRAVEL) || (isTaxi && !uploaded.contains(FileType.WORK))) {
                showToast("请上传全部证件照片");
                return;
            }
            mPresenter.getSubmitAudit(this);
        } else if (id == R.id.iv_service_station_tip) {
            new BaseDialog(this).setMessage("服务站为您车辆年检、培训所属的服务站点").setPositiveButton(null).show();
        }
    }

    @OnTextChanged(value = R2.id.baseinfo_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onNameTextChanged(CharSequence s, int start, int before, int count) {
        // Every change rewrites the request field trimmed, so leading or trailing spaces never
        // reach the server.
        req.setName(s.toString().trim());
    }

    @OnTextChanged(value = R2.id.baseinfo_idnumber, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onIdNumberTextChanged(CharSequence s, int start, int before, int count) {
        // Upper-cased with Locale.ROOT, so a trailing letter typed as "x" is sent as "X" whatever
        // the device language.
        req.setIdNumber(s.toString().trim().toUpperCase(Locale.ROOT));
    }

    @OnTextChanged(value = R2.id.perfectinfo_workcardid, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onWorkCardTextChanged(CharSequence s, int start, int before, int count) {
        req.setTrafficMonitorNum(s.toString().trim());
    }

    private String getCarNumber() {
        // Joins prefix and digits, e.g. "A" and "12345" give "A12345"; the result is "" only when
        // both parts are empty.
        return carPlate.getText().toString() + carPlateNumber.getText().toString();
    }

    private void pickCardDate() {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The dialog's month is zero-based, hence +1: year 2015, month 2, day 7 gives
                // "2015-03-07".
                String date = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                getCardDateView.setText(date);
                // A date picked here is stored without a time part, while a date loaded from saved
                // data keeps the server's full string.
                req.setDrivingAge(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showCardPrompt(FileType type) {
        currentType = type;
        // Created lazily and kept, so repeated prompts reuse one pop.
        if (cardPromptPop == null) {
            cardPromptPop = new AccountCardPromptPop(this);
        }
        cardPromptPop.showPop(layoutContent, type, getWindow());
    }

    /**
     * Checks step 1 in screen order; the first gap shows a toast.
     */
    private void submitBaseInfo() {
        // Checks run in screen order: head photo, name, ID number, licence date, plate, then the
        // fields of the driver's line.
        if (!uploaded.contains(FileType.HEAD)) {
            showToast("请上传头像");
        } else if (TextUtils.isEmpty(req.getName())) {
            showToast("请输入姓名");
        } else if (TextUtils.isEmpty(req.getIdNumber()) || req.getIdNumber().length() != 18) {
            // Reached when the ID number is empty or its length is not exactly 18; only the length
            // is checked.
            showToast("请输入正确的身份证号");
        } else if (TextUtils.isEmpty(req.getDrivingAge())) {
            showToast("请选择初次领证日期");
        } else if (TextUtils.isEmpty(carPlate.getText()) || carPlateNumber.getText().length() < 5) {
            // The plate needs a prefix and at least 5 characters in the number part; "A" with
            // "1234" is rejected, "A" with "12345" passes.
            showToast("请输入正确的车牌号");
        } else if (isTaxi && TextUtils.isEmpty(req.getOrgId())) {
            showToast("请选择出租车公司");
        } else if (isTaxi && TextUtils.isEmpty(req.getTrafficMonitorNum())) {
            showToast("请输入服务监督卡号");
        } else if (!isTaxi && (TextUtils.isEmpty(req.getBrandName()) || TextUtils.isEmpty(req.getColorName()))) {
            showToast("请选择车辆品牌和颜色");
        } else if (!isTaxi && TextUtils.isEmpty(req.getStationName()) && TextUtils.isEmpty(req.getServiceCenterId())) {
            // Reached only when both the station name and the centre id are empty, so a chosen
            // centre alone is enough.
            showToast("请选择服务站");
        } else {
            // The plate is written into the request only here, after every check has passed.
            req.setCarNum(getCarNumber());
            mPresenter.registerBaseInfo(this, req);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountMessageEvent event) {
        // Events without a tag are ignored. The tag picks which part of the form the object fills,
        // and each branch casts object to the type its picker posts.
        if (event == null || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        Object object = event.getObject();
        switch (event.getTag()) {
            case "car_plate":
                // Only the view changes here; the plate reaches the request in submitBaseInfo
                // through getCarNumber.
                carPlate.setText((String) object);
                break;
            case "car_plate_num":
                carPlateNumber.setText((String) object);
                break;
            case "car_color":
                AccountCarColorResp color = (AccountCarColorResp) object;
                carColorView.setText(color.getColorName());
                carColorDisplay.setColor(color.getColorValue());
                req.setColorName(color.getColorName());
                req.setColorValue(color.getColorValue());
                break;
            case "car_brand_modle":
                AccountCarBrandResp.CarBrandModel model = (AccountCarBrandResp.CarBrandModel) object;
                // The brand id travels in the event code, not in the model object.
                req.setBrandId(event.getCode());
                req.setBrandName(model.getBrandName());
                req.setBrandModelName(model.getBrandModel());
                carBrandView.setText(model.getBrandName() + " " + model.getBrandModel());
                break;
            case "service_center":
                // The centre may come back either as a service-centre object or as a brand-list
                // item reused for centres. For the brand-list shape, its brandId is taken as the
                // centre id. Only the id is stored; the screen shows the station name.
                if (object instanceof AccountServiceCenterResp) {
                    req.setServiceCenterId(((AccountServiceCenterResp) object).getServiceCenterId());
                } else if (object instanceof AccountCarBrandResp) {
                    // Any other object type leaves the centre id unchanged.
                    req.setServiceCenterId(((AccountCarBrandResp) object).getBrandId());
                }
                break;
            case "service_center_station":
                // Stations come in the same two shapes; for the brand-list shape, its model id and
                // model name stand for the station id and name.
                if (object instanceof AccountServiceCenterResp.DriverStationVos) {
                    AccountServiceCenterResp.DriverStationVos station = (AccountServiceCenterResp.DriverStationVos) object;
                    req.setStationId(station.getStationId());
                    req.setStationName(station.getStationName());
                } else if (object instanceof AccountCarBrandResp.CarBrandModel) {
                    AccountCarBrandResp.CarBrandModel station = (AccountCarBrandResp.CarBrandModel) object;
                    req.setStationId(station.getBrandModelId());
                    req.setStationName(station.getBrandModel());
                }
                // Runs in both shapes, and also when neither matched, in which case the previous
                // station name is shown again.
                serviceStationView.setText(req.getStationName());
                break;
            case "taxi_company":
                AccountTaxiCompanyResp company = (AccountTaxiCompanyResp) object;
                req.setOrgId(company.getCompanyId());
                // The company name is kept in the request as well as shown.
                req.setOrgDriverN(company.getCompanyName());
                taxiView.setText(company.getCompanyName());
                break;
            case "show_take_photo":
                // The photo chooser's answers come back as the two events below; the picked image
                // then returns through onActivityResult.
                new AccountTakePhotoPop(this, getWindow()).showPop();
                break;
            case "take_photo_by_camera":
                AccountPhotoHelper.takeByCamera(this);
                break;
            case "take_photo_by_album":
                AccountPhotoHelper.takeByAlbum(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper turns the chooser's result into a file path for this request and result code.
        String path = AccountPhotoHelper.getResultPath(this, requestCode, resultCode, data);
        // A null path or no pending type ends handling, so nothing is shown or uploaded.
        if (path != null && currentType != null) {
            AccountProgressImageView view = imageOf(currentType);
            if (view != null) {
                // The preview and progress overlay appear at once, before the upload finishes;
                // upSuccess later hides the progress.
                view.setFileType(currentType);
                view.setShowProgress(true);
                view.setImageURI(android.net.Uri.fromFile(new java.io.File(path)));
            }
            // The type is not marked as uploaded here; that happens only in upSuccess.
            mPresenter.upLoadImg(this, currentType, path);
        }
    }

    private AccountProgressImageView imageOf(FileType type) {
        // Null or unmapped types give null, and every caller skips a null view.
        if (type == null) {
            return null;
        }
        switch (type) {
            case HEAD:
                return headImg;
            case GROUP_PHOTO:
                return groupphotoImg;
            case DRIVER:
                return drivercardImg;
            case TRAVEL:
                return travelcardImg;
            case WORK:
                return wordCardImg;
            default:
                return null;
        }
    }

    @Override
    public void showPerfectInfo(AccountPerfectInfoResp resp) {
        // The content becomes visible even when resp is null, leaving an empty form.
        networkLayout.dismissTip();
        layoutContent.setVisibility(View.VISIBLE);
        if (resp == null) {
            return;
        }
        // setText on the name, ID and work card fields fires their text watchers, so these values
        // also reach req.
        nameView.setText(resp.getName());
        idNumberView.setText(resp.getIdNumber());
        if (!TextUtils.isEmpty(resp.getDrivingAge())) {
            // the server writes yyyy-MM-dd HH:mm:ss; the form shows the date
            getCardDateView.setText(resp.getDrivingAge().length() > 10 ? resp.getDrivingAge().substring(0, 10) : resp.getDrivingAge());
            // The request keeps the full server value; for example, "2015-03-07 00:00:00" shows as
            // "2015-03-07" but is sent back unchanged.
            req.setDrivingAge(resp.getDrivingAge());
        }
        String carNum = resp.getCarNum();
        // The first character is the plate prefix and the rest the number, so "A12345" splits into
        // "A" and "12345"; a plate of one character or less is left out.
        if (!TextUtils.isEmpty(carNum) && carNum.length() > 1) {
            carPlate.setText(carNum.substring(0, 1));
            carPlateNumber.setText(carNum.substring(1));
        }
        req.setBrandId(resp.getBrandId());
        req.setBrandName(resp.getBrandName());
        req.setBrandModelName(resp.getBrandModelName());
        // Shows the model name when present, otherwise the brand name.
        carBrandView.setText(resp.getBrandModelName() != null ? resp.getBrandModelName() : resp.getBrandName());
        req.setColorName(resp.getColorName());
        req.setColorValue(resp.getColorValue());
        carColorView.setText(resp.getColorName());
        if (!TextUtils.isEmpty(resp.getColorValue())) {
            carColorDisplay.setColor(resp.getColorValue());
        }
        req.setServiceCenterId(resp.getServiceCenterId());
        req.setStationId(resp.getStationId());
        req.setStationName(resp.getStationName());
        serviceStationView.setText(resp.getStationName());
        req.setOrgId(resp.getOrgId());
        req.setOrgDriverN(resp.getOrgName());
        taxiView.setText(resp.getOrgName());
        workCardIdView.setText(resp.getTrafficMonitorNum());
        // Photos already on the server count as uploaded, so a returning driver passes the photo
        // checks without picking them again.
        markUploaded(FileType.HEAD, resp.getHeadImgUrl());
        markUploaded(FileType.GROUP_PHOTO, resp.getCarImgUrl());
        markUploaded(FileType.DRIVER, resp.getDrivingLicenceImgUrl());
        markUploaded(FileType.TRAVEL, resp.getTravelImgUrl());
        markUploaded(FileType.WORK, resp.getTrafficMonitorUrl());
    }

    private void markUploaded(FileType type, String url) {
        if (!TextUtils.isEmpty(url)) {
            uploaded.add(type);
        }
    }

    @Override
    public void auditSuccess() {
        showToast("提交成功，请等待审核");
        // Asks other screens, by message name, to close before the next screen opens.
        EventBus.getDefault().post(new EventBusMsg("finish_personal_activity"));
        if (!TextUtils.isEmpty(fromActivity)) {
            // Opens the class named in from_activity, if one was given.
            ActivityUtil.create(this).goClass(fromActivity).startClass();
        }
        finish();
    }

    @Override
    public void reqFailed() {
        // Hides the form and shows the network tip, whose reconnect button retries the load.
        networkLayout.showNetworkTip();
        layoutContent.setVisibility(View.GONE);
    }

    /**
     * The done flag is ignored here; only the percentage reaches the image view.
     */
    @Override
    public void showUpProgress(FileType fileType, int progress, boolean done) {
        AccountProgressImageView view = imageOf(fileType);
        if (view != null) {
            view.setProgress(progress);
        }
    }

    /**
     * fileType is null when the upload failed.
     */
    @Override
    public void upSuccess(FileType fileType) {
        // A failed type stays out of uploaded and its progress overlay is left as it was, so the
        // submit check still blocks until a retry succeeds.
        if (fileType == null) {
            showToast("上传失败，请重试");
            return;
        }
        // This is the only place where a newly picked photo is counted as uploaded.
        uploaded.add(fileType);
        AccountProgressImageView view = imageOf(fileType);
        if (view != null) {
            view.setShowProgress(false);
        }
    }

    @Override
    public void showCarColor(List<AccountCarColorResp> list) {
        // A null or empty list shows nothing.
        if (list != null && !list.isEmpty()) {
            new AccountCarColorPop(this, getWindow(), list).showPop();
        }
    }

    /**
     * Base info saved: go on to the certificate photos.
     */
    @Override
    public void showCardInfo() {
        // Switches panels; what step one entered stays in req.
        showStep(1);
    }

    /**
     * The two step titles; the current one is highlighted.
     */
    private static class StepAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Index of the highlighted step; 0 until setCurrent runs.
         */
        private int current;

        StepAdapter(List<String> data) {
            super(R.layout.account_item_perfect_step, data);
        }

        void setCurrent(int current) {
            this.current = current;
            // Both items are redrawn because the highlight moves from one to the other.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Titles are numbered from 1, so position 0 shows "1 " followed by its title.
            helper.setText(R.id.perfect_step_title, (helper.getAdapterPosition() + 1) + " " + item);
            // The item at position current gets the first colour; every other item gets the
            // second.
            helper.setTextColor(R.id.perfect_step_title, helper.getAdapterPosition() == current ? 0xFFFF9435 : 0xFF999999);
        }
    }
}
