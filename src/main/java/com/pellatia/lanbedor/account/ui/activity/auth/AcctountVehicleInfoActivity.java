/*
 * Collects both sides of the vehicle licence, a driver-and-car photo, the plate, brand and colour,
 * and submits them without a presenter. createPresenter returns null, and every request goes
 * through this screen's own AccountVehicleInfoModle with inline callbacks. Photo taps set
 * currentType and open the chooser; the photo comes back in onActivityResult, is previewed and
 * uploaded, and the callback calls upSuccess, which fills the uploaded set. Brand and colour
 * arrive as EventBus events from the brand screen and the colour popup and are written into req.
 * submit reads the plate from the text field, then checks photos, plate and choices before sending
 * req.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbedor.ws_ocr.bean.OcrBean;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVehicleInfoReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarColorResp;
import com.pellatia.lanbedor.account.bean.respbean.BasicVerificationResp;
import com.pellatia.lanbedor.account.model.AccountVehicleInfoModle;
import com.pellatia.lanbedor.account.ui.activity.AccountCarBrandActivity;
import com.pellatia.lanbedor.account.util.AccountPhotoHelper;
import com.pellatia.lanbedor.account.widget.AccountCarColorPop;
import com.pellatia.lanbedor.account.widget.AccountTakePhotoPop;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆信息 (express real-name): vehicle licence (both sides), driver-and-car photo, plate, brand
 * and colour, sent to /driver/exp/uploadCarInfo. Talks to AccountVehicleInfoModle directly (there
 * is no presenter for this section).
 */
public class AcctountVehicleInfoActivity extends AccountBaseMvpActivity<BaseMvpPresenter> {

    private TopLayout top;
    private ImageView travelFront;
    private ImageView travelBack;
    private ImageView groupPhoto;
    private EditText carNumEdit;
    private TextView carBrandView;
    private TextView carColorView;

    /**
     * Handles every request on this screen, since no presenter is created.
     */
    private final AccountVehicleInfoModle model = new AccountVehicleInfoModle();
    /**
     * onEvent sets brand and colour and submit sets the plate; this same instance is what gets
     * sent.
     */
    private final AccountVehicleInfoReq req = new AccountVehicleInfoReq();
    /**
     * Types confirmed uploaded; submit needs TRAVEL, VEHICLE_BACKSIDE and GROUP_PHOTO.
     */
    private final Set<FileType> uploaded = new HashSet<>();
    /**
     * Photo type being taken. It stays set after the upload ends and is replaced on the next photo
     * tap.
     */
    private FileType currentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_vehicle_info);
        top = findViewById(R.id.tl_vehicle_top);
        top.setTitleText("车辆信息");
        travelFront = findViewById(R.id.iv_vehicle_frontside);
        travelBack = findViewById(R.id.iv_vehicle_backside);
        groupPhoto = findViewById(R.id.iv_vehicle_group_photo);
        carNumEdit = findViewById(R.id.et_vehicle_car_num);
        carBrandView = findViewById(R.id.tv_vehicle_car_brand);
        carColorView = findViewById(R.id.tv_vehicle_car_color);
        Button submit = findViewById(R.id.bt_upload_vehicle);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        travelFront.setOnClickListener(listener);
        travelBack.setOnClickListener(listener);
        groupPhoto.setOnClickListener(listener);
        carBrandView.setOnClickListener(listener);
        carColorView.setOnClickListener(listener);
        submit.setOnClickListener(listener);
        // No basic-info request is made here, so the uploaded set starts empty and only successful
        // uploads on this screen can fill it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    private void onViewClicked(View v) {
        int id = v.getId();
        // While an upload runs, or while the base-class photoClickAble flag is off, this also
        // blocks the brand, colour and submit taps.
        if (isUploading || !photoClickAble) {
            return;
        }
        if (id == R.id.iv_vehicle_frontside) {
            pickPhoto(FileType.TRAVEL);
        } else if (id == R.id.iv_vehicle_backside) {
            pickPhoto(FileType.VEHICLE_BACKSIDE);
        } else if (id == R.id.iv_vehicle_group_photo) {
            pickPhoto(FileType.GROUP_PHOTO);
        } else if (id == R.id.tv_vehicle_car_brand) {
            // Opens the brand screen with an empty car_number extra; the chosen brand comes back
            // as a car_brand_modle event.
            ActivityUtil.create(this).go(AccountCarBrandActivity.class).put("car_number", "").start();
        } else if (id == R.id.tv_vehicle_car_color) {
            getCarColor();
        } else if (id == R.id.bt_upload_vehicle) {
            submit();
        }
    }

    private void pickPhoto(FileType type) {
        currentType = type;
        new AccountTakePhotoPop(this, getWindow()).showPop();
    }

    private void getCarColor() {
        // Fetches the colour list on every tap. Only success is handled here, because no failed
        // override is given.
        model.getCarColor(this, AccessLayerHostNew.getInstance().getUrl("/driver/car/getColor"), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                List<AccountCarColorResp> list = entity.getDataListBean(AccountCarColorResp.class);
                // An empty or missing list shows nothing, and no popup is opened once the screen
                // is finishing.
                if (list != null && !list.isEmpty() && !isFinishing()) {
                    new AccountCarColorPop(AcctountVehicleInfoActivity.this, getWindow(), list).showPop();
                }
            }
        });
    }

    private void submit() {
        // The plate is read at submit time, trimmed and upper-cased with Locale.ROOT. It is stored
        // in req even when a later check fails.
        req.setCarNum(carNumEdit.getText().toString().trim().toUpperCase(Locale.ROOT));
        if (!uploaded.contains(FileType.TRAVEL) || !uploaded.contains(FileType.VEHICLE_BACKSIDE) || !uploaded.contains(FileType.GROUP_PHOTO)) {
            showToast("请上传行驶证正副本和人车合影");
        } else if (req.getCarNum().length() < 7) {
            showToast("请输入正确的车牌号");
        } else if (TextUtils.isEmpty(req.getBrandName()) || TextUtils.isEmpty(req.getColorName())) {
            showToast("请选择车辆品牌和颜色");
        } else {
            // Both outcomes go through uploadInfoSuccess: null on success, a message on failure.
            model.uploadCarInfo(this, AccessLayerHostNew.getInstance().getUrl("/driver/exp/uploadCarInfo"), req, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity entity) {
                    uploadInfoSuccess(null);
                }

                @Override
                public void failed(int code, String msg) {
                    super.failed(code, msg);
                    // An empty server message is replaced by a generic one so that
                    // uploadInfoSuccess still takes its failure branch, since an empty message
                    // would be read as success.
                    uploadInfoSuccess(TextUtils.isEmpty(msg) ? "提交失败，请重试" : msg);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountMessageEvent event) {
        // Events are handled even when no photo type is pending, because the brand and colour
        // events do not need one.
        if (event == null || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        switch (event.getTag()) {
            case "take_photo_by_camera":
                AccountPhotoHelper.takeByCamera(this);
                break;
            case "take_photo_by_album":
                AccountPhotoHelper.takeByAlbum(this);
                break;
            case "car_brand_modle":
                AccountCarBrandResp.CarBrandModel brand = (AccountCarBrandResp.CarBrandModel) event.getObject();
                // Brand and model are joined by one space, so brand "A" with model "B" gives "A
                // B"; this joined text is what submit checks.
                req.setBrandName(brand.getBrandName() + " " + brand.getBrandModel());
                carBrandView.setText(req.getBrandName());
                break;
            case "car_color":
                AccountCarColorResp color = (AccountCarColorResp) event.getObject();
                // Both the colour name and its value go into req, but only the name is shown.
                req.setColorName(color.getColorName());
                req.setColorValue(color.getColorValue());
                carColorView.setText(color.getColorName());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = AccountPhotoHelper.getResultPath(this, requestCode, resultCode, data);
        // A null path means there is no usable photo, and without a pending type there is no view
        // to update.
        if (path == null || currentType == null) {
            return;
        }
        // Any type other than TRAVEL and VEHICLE_BACKSIDE falls through to the group-photo view.
        ImageView view = currentType == FileType.TRAVEL ? travelFront : currentType == FileType.VEHICLE_BACKSIDE ? travelBack : groupPhoto;
        view.setImageURI(Uri.fromFile(new File(path)));
        isUploading = true;
        // Copied into a final local so the callbacks report the type that was actually uploaded,
        // even if currentType changes before they run.
        final FileType type = currentType;
        model.upLoadImg(this, type, path, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                upSuccess(type);
            }

            @Override
            public void failed(String msg) {
                // A failure drops any earlier success for this type before upSuccess(null) shows
                // the error and clears isUploading.
                uploaded.remove(type);
                upSuccess(null);
            }
        });
    }

    @Override
    public void reqFailed() {
        showToast(getResources().getString(R.string.network_error));
    }

    @Override
    public void upSuccess(FileType fileType) {
        isUploading = false;
        // Null means the upload failed; the failure callback has already removed the type from the
        // set.
        if (fileType == null) {
            showToast("上传失败，请重试");
            return;
        }
        uploaded.add(fileType);
    }

    @Override
    public void showUpProgress(FileType fileType, int progress, boolean done) {
    }

    @Override
    public void getOcrSgin(FileType fileType, OcrBean ocrBean, String msg) {
    }

    @Override
    public void getBasicInfo(AccountBasicInfoResp resp, String msg) {
    }

    @Override
    public void showVerification(BasicVerificationResp resp, String msg) {
    }

    @Override
    public void uploadInfoSuccess(String msg) {
        // A non-empty message means failure: it is shown and the screen stays open.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            return;
        }
        showToast("提交成功");
        // An empty or null message means success: the caller receives RESULT_OK and this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }
}
