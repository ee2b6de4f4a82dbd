/*
 * Collects both photos of the driving licence plus its number, first-issue date and expiry date,
 * and submits them through the presenter. The front side starts with the presenter's OCR-sign
 * request. getOcrSgin then runs the OCR service when a sign was returned and, whatever the
 * outcome, opens the photo chooser; the back side opens the chooser directly. Chosen photos come
 * back in onActivityResult, are previewed and uploaded, and upSuccess records them in the uploaded
 * set. The number and dates are typed or picked into the shared req object, which the submit check
 * reads, while currentType ties each returned photo to the side that started the flow.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbedor.ws_ocr.WSOcrHelp;
import com.lanbedor.ws_ocr.bean.OcrBean;
import com.lanbedor.ws_ocr.bean.OcrErr;
import com.lanbedor.ws_ocr.listener.IOcrCallback;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.reqbean.AccountDrivingInfoReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.bean.respbean.BasicVerificationResp;
import com.pellatia.lanbedor.account.presenter.AccountDrvingInfoPresenter;
import com.pellatia.lanbedor.account.util.AccountPhotoHelper;
import com.pellatia.lanbedor.account.widget.AccountTakePhotoPop;
import com.pellatia.lanbedor.account.widget.NiceImageView;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 驾驶证信息 (express real-name): both sides of the driving licence, licence number, first issue
 * date and expiry date, sent to /driver/exp/uploadDrivingInfo. Number and dates are entered by
 * tapping their lines (the OCR SDK is a do-nothing stand-in).
 */
public class AcctountDrivinglicenseInfoActivity extends AccountBaseMvpActivity<AccountDrvingInfoPresenter> {

    @BindView(R2.id.tl_driviing_top)
    TopLayout mTlDriviingTop;
    @BindView(R2.id.iv_driving_frontside)
    NiceImageView mIvDrivingFrontside;
    @BindView(R2.id.rcrl_driving_secondside)
    NiceImageView mRcrlDrivingSecondside;
    @BindView(R2.id.tv_driving_result_tip)
    TextView mTvDrivingResultTip;
    @BindView(R2.id.tv_driving_result_num)
    TextView mTvDrivingResultNum;
    @BindView(R2.id.tv_get_driving_day)
    TextView mTvGetDrivingDay;
    @BindView(R2.id.tv_get_driving_lastday)
    TextView mTvGetDrivingLastday;
    @BindView(R2.id.bt_other_upload_info)
    Button mBtOtherUploadInfo;

    /**
     * Sides confirmed uploaded; submit needs both DRIVER and DRIVE_BACKSIDE.
     */
    private final Set<FileType> uploaded = new HashSet<>();
    /**
     * Filled field by field from the dialogs; the same instance is validated and sent on submit.
     */
    private final AccountDrivingInfoReq req = new AccountDrivingInfoReq();
    /**
     * Side whose photo is being taken. pickPhoto sets it, and it is read when the photo returns
     * and when its upload ends.
     */
    private FileType currentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_driving_license_info);
        ButterKnife.bind(this);
        mTlDriviingTop.setTitleText("驾驶证信息");
        // Registered so the chooser popup's events reach onEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mTvDrivingResultNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputNumber();
            }
        });
        mTvGetDrivingDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(mTvGetDrivingDay, true);
            }
        });
        mTvGetDrivingLastday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(mTvGetDrivingLastday, false);
            }
        });
        // If the server reports the licence section already filled, getBasicInfo marks both sides
        // as uploaded.
        mPresenter.getBasicInfo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected AccountDrvingInfoPresenter createPresenter() {
        return new AccountDrvingInfoPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return mTlDriviingTop;
    }

    @OnClick({R2.id.iv_driving_frontside, R2.id.rcrl_driving_secondside, R2.id.bt_other_upload_info})
    public void onViewClicked(View view) {
        int id = view.getId();
        // While an upload runs, or while the base-class photoClickAble flag is off, taps on both
        // photos and on submit do nothing.
        if (isUploading || !photoClickAble) {
            return;
        }
        if (id == R.id.iv_driving_frontside) {
            // The front side does not open the chooser here. It waits for the OCR sign, and
            // getOcrSgin then calls pickPhoto with DRIVER.
            mPresenter.getOcrSign(this, FileType.DRIVER);
        } else if (id == R.id.rcrl_driving_secondside) {
            pickPhoto(FileType.DRIVE_BACKSIDE);
        } else if (id == R.id.bt_other_upload_info) {
            // Checks run in this order and only the first failing one is reported: photos, then
            // number, then both dates.
            if (!uploaded.contains(FileType.DRIVER) || !uploaded.contains(FileType.DRIVE_BACKSIDE)) {
                showToast("请上传驾驶证正副本照片");
            } else if (TextUtils.isEmpty(req.getDrivingLicenceNum())) {
                showToast("请填写驾驶证号");
            } else if (TextUtils.isEmpty(req.getDrivingAge()) || TextUtils.isEmpty(req.getDrivingLicenceEndDate())) {
                showToast("请选择初次领证日期和有效期");
            } else {
                mPresenter.uploadDrivingInfo(this, req);
            }
        }
    }

    private void pickPhoto(FileType type) {
        currentType = type;
        new AccountTakePhotoPop(this, getWindow()).showPop();
    }

    private void inputNumber() {
        final EditText editText = new EditText(this);
        // Prefills the current number so that a second tap edits the value rather than retyping
        // it.
        editText.setText(req.getDrivingLicenceNum());
        new AlertDialog.Builder(this)
                .setTitle("驾驶证号")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trims and upper-cases with Locale.ROOT, so " abc123x " is stored as
                        // "ABC123X" whatever the device language. Cancel leaves req unchanged.
                        req.setDrivingLicenceNum(editText.getText().toString().trim().toUpperCase(Locale.ROOT));
                        mTvDrivingResultNum.setText(req.getDrivingLicenceNum());
                    }
                })
                .show();
    }

    private void pickDate(final TextView target, final boolean isFirstIssue) {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1. A picked month index of 2 is
                // written as 03, months and days are zero-padded to two digits, and years to four.
                String date = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                target.setText(date);
                // Both date lines share this picker; the flag decides which req field receives the
                // text.
                if (isFirstIssue) {
                    req.setDrivingAge(date);
                } else {
                    req.setDrivingLicenceEndDate(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountMessageEvent event) {
        // Without a pending side there is nowhere to put the photo, so chooser events are ignored.
        if (event == null || currentType == null) {
            return;
        }
        if (TextUtils.equals(event.getTag(), "take_photo_by_camera")) {
            AccountPhotoHelper.takeByCamera(this);
        } else if (TextUtils.equals(event.getTag(), "take_photo_by_album")) {
            AccountPhotoHelper.takeByAlbum(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null path means there is no usable photo, for example when the picker was cancelled,
        // so nothing is shown or uploaded.
        String path = AccountPhotoHelper.getResultPath(this, requestCode, resultCode, data);
        if (path == null || currentType == null) {
            return;
        }
        (currentType == FileType.DRIVER ? mIvDrivingFrontside : mRcrlDrivingSecondside).setImageURI(Uri.fromFile(new File(path)));
        // Blocks taps until upSuccess clears the flag.
        isUploading = true;
        mPresenter.upLoadImg(this, currentType, path);
    }

    @Override
    public void reqFailed() {
        showToast(getResources().getString(R.string.network_error));
    }

    @Override
    public void upSuccess(FileType fileType) {
        isUploading = false;
        if (fileType == null) {
            // A failed upload also forgets any earlier success for this side, so it must be
            // uploaded again before submit.
            uploaded.remove(currentType);
            showToast("上传失败，请重试");
            return;
        }
        uploaded.add(fileType);
        // The tip changes only after the front side uploads, inviting the driver to check and edit
        // the details.
        if (fileType == FileType.DRIVER) {
            mTvDrivingResultTip.setText("请核对驾驶证信息（点击可修改）");
        }
    }

    @Override
    public void showUpProgress(FileType fileType, int progress, boolean done) {
    }

    @Override
    public void getOcrSgin(FileType fileType, OcrBean ocrBean, String msg) {
        // A non-empty msg means the sign request failed. The message is shown and no chooser
        // opens, so the driver must tap the front side again.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            return;
        }
        // A null type falls back to DRIVER, the only side that requests a sign here.
        final FileType type = fileType != null ? fileType : FileType.DRIVER;
        // Without a sign the OCR step is skipped and the photo is taken directly.
        if (ocrBean == null) {
            pickPhoto(type);
            return;
        }
        // The OCR service reads the card; the certificate photo itself is then taken and uploaded
        // by this screen, whether or not the reading succeeded.
        WSOcrHelp.getInstance().initOcr(this, new IOcrCallback<Object, OcrErr>() {
            @Override
            public void onOcrSuc(Object result) {
                // The OCR result is not read here; success simply moves on to taking the photo.
                pickPhoto(type);
            }

            @Override
            public void onOcrFail(OcrErr err) {
                // The failure is shown but does not block the photo step.
                showToast("识别失败：" + err.getMsg());
                pickPhoto(type);
            }
        }).startOcr(ocrBean, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide);
    }

    @Override
    public void getBasicInfo(AccountBasicInfoResp resp, String msg) {
        // A value of 1 marks both sides as uploaded. The number and dates are not restored, so
        // they still have to be entered before submit.
        if (resp != null && resp.getDriverInfoOk() == 1) {
            uploaded.add(FileType.DRIVER);
            uploaded.add(FileType.DRIVE_BACKSIDE);
        }
    }

    @Override
    public void showVerification(BasicVerificationResp resp, String msg) {
    }

    /**
     * msg is null on success, else the server's message.
     */
    @Override
    public void uploadInfoSuccess(String msg) {
        // When a message arrives, the screen stays open so the driver can correct the details and
        // resubmit.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            return;
        }
        showToast("提交成功");
        // RESULT_OK tells the calling screen this section is done.
        setResult(RESULT_OK);
        finish();
    }
}
