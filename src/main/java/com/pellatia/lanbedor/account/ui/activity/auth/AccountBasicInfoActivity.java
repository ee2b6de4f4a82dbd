/*
 * Gathers the driver's head photo, both sides of the ID card, a name and an 18-character ID
 * number, and submits them through AccountBasicInfoPresenter. A photo tap records its target
 * FileType in currentType and opens a pop. The pop's choice arrives as an EventBus event, the
 * picked image returns through onActivityResult and is uploaded, and upSuccess adds that type to
 * the uploaded set. The front side first asks the presenter for an OCR sign, and that path also
 * ends in the same photo pick. Submitting is blocked until all three types are in the set and name
 * and number are filled; showVerification then finishes with RESULT_OK unless verification failed.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pellatia.lanbedor.account.bean.reqbean.AccountUploadBasicInfoReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.bean.respbean.BasicVerificationResp;
import com.pellatia.lanbedor.account.presenter.AccountBasicInfoPresenter;
import com.pellatia.lanbedor.account.util.AccountPhotoHelper;
import com.pellatia.lanbedor.account.widget.AccountProgressImageView;
import com.pellatia.lanbedor.account.widget.AccountTakePhotoPop;
import com.pellatia.lanbedor.account.widget.NiceImageView;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基本信息 (express real-name): head photo, both sides of the ID card, name and ID number, sent
 * to /driver/exp/uploadBaseInfo. The OCR SDK is a do-nothing stand-in, so name and number are
 * typed in (tap the result lines).
 */
public class AccountBasicInfoActivity extends AccountBaseMvpActivity<AccountBasicInfoPresenter> {

    @BindView(R2.id.tl_basic_top)
    TopLayout mTlBasicTop;
    @BindView(R2.id.iv_head_photo)
    AccountProgressImageView mIvHeadPhoto;
    @BindView(R2.id.iv_frontside_photo)
    NiceImageView mIvFrontsidePhoto;
    @BindView(R2.id.iv_backside_photo)
    NiceImageView mIvBacksidePhoto;
    @BindView(R2.id.tv_idcard_result_user)
    TextView mTvIdcardResultUser;
    @BindView(R2.id.tv_idcard_result_num)
    TextView mTvIdcardResultNum;
    @BindView(R2.id.bt_upload_basic)
    Button mBtUploadBasic;

    /**
     * Types known to be on the server, either through an upload or through getBasicInfo;
     * submitting needs all three.
     */
    private final Set<FileType> uploaded = new HashSet<>();
    /**
     * The image slot that the next picked photo belongs to. It stays set after the pick, so
     * onActivityResult and a failed upload still know the slot.
     */
    private FileType currentType;
    /**
     * Name and ID number are set only from the input dialogs.
     */
    private String name;
    private String idNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_basic_info);
        ButterKnife.bind(this);
        mTlBasicTop.setTitleText("基本信息");
        // Registered here and unregistered in onDestroy; the camera or album choice from the pop
        // arrives through onEvent.
        EventBus.getDefault().register(this);
        mTvIdcardResultUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputText("姓名", name, false);
            }
        });
        mTvIdcardResultNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputText("身份证号", idNumber, true);
            }
        });
        // Loads the current status so that a user whose basic info has already passed need not
        // upload the photos again.
        mPresenter.getBasicInfo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected AccountBasicInfoPresenter createPresenter() {
        return new AccountBasicInfoPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return mTlBasicTop;
    }

    @OnClick({R2.id.iv_head_photo, R2.id.iv_frontside_photo, R2.id.iv_backside_photo, R2.id.bt_upload_basic})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Every tap is ignored while an upload runs or while photos are not clickable, the submit
        // button included.
        if (isUploading || !photoClickAble) {
            return;
        }
        if (id == R.id.iv_head_photo) {
            pickPhoto(FileType.HEAD);
        } else if (id == R.id.iv_frontside_photo) {
            // The front side does not open the pop directly; getOcrSgin opens it once the sign
            // request answers.
            mPresenter.getOcrSign(this, FileType.ID);
        } else if (id == R.id.iv_backside_photo) {
            pickPhoto(FileType.IDCARD_BACKSIDE);
        } else if (id == R.id.bt_upload_basic) {
            if (!uploaded.contains(FileType.HEAD) || !uploaded.contains(FileType.ID) || !uploaded.contains(FileType.IDCARD_BACKSIDE)) {
                showToast("请上传头像和身份证正反面照片");
            } else if (TextUtils.isEmpty(name)) {
                showToast("请填写姓名");
            } else if (TextUtils.isEmpty(idNumber) || idNumber.length() != 18) {
                showToast("请填写正确的身份证号");
            } else {
                AccountUploadBasicInfoReq req = new AccountUploadBasicInfoReq();
                req.setName(name);
                req.setIdNumber(idNumber);
                mPresenter.uploadBaseInfo(this, req);
            }
        }
    }

    private void pickPhoto(FileType type) {
        currentType = type;
        // The pop reports the camera or album choice back as an AccountMessageEvent.
        new AccountTakePhotoPop(this, getWindow()).showPop();
    }

    private void inputText(String title, String value, final boolean isIdNumber) {
        final EditText editText = new EditText(this);
        editText.setText(value);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString().trim();
                        if (isIdNumber) {
                            // Upper-casing turns a trailing "x" check character into "X" before
                            // the number is shown and stored.
                            idNumber = text.toUpperCase(Locale.ROOT);
                            mTvIdcardResultNum.setText(idNumber);
                        } else {
                            name = text;
                            mTvIdcardResultUser.setText(name);
                        }
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountMessageEvent event) {
        // Events that arrive before any photo tap are ignored, because no slot is known yet.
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
        // A null path means the result was cancelled or did not belong to a photo pick.
        String path = AccountPhotoHelper.getResultPath(this, requestCode, resultCode, data);
        if (path == null || currentType == null) {
            return;
        }
        ImageView view = imageOf(currentType);
        if (view != null) {
            // The preview appears before the upload is confirmed; uploaded changes only in
            // upSuccess.
            view.setImageURI(Uri.fromFile(new File(path)));
        }
        // Set here and cleared in upSuccess, so no further tap is handled while this upload runs.
        isUploading = true;
        mPresenter.upLoadImg(this, currentType, path);
    }

    private ImageView imageOf(FileType type) {
        if (type == FileType.HEAD) {
            return mIvHeadPhoto;
        } else if (type == FileType.ID) {
            return mIvFrontsidePhoto;
        } else if (type == FileType.IDCARD_BACKSIDE) {
            return mIvBacksidePhoto;
        }
        return null;
    }

    @Override
    public void reqFailed() {
        showToast(getResources().getString(R.string.network_error));
    }

    @Override
    public void upSuccess(FileType fileType) {
        isUploading = false;
        if (fileType == null) {
            // A null type signals a failed upload. Removing currentType means a slot whose new
            // photo failed has to be uploaded again, even if an earlier photo had succeeded.
            uploaded.remove(currentType);
            showToast("上传失败，请重试");
            return;
        }
        uploaded.add(fileType);
        if (fileType == FileType.HEAD) {
            mIvHeadPhoto.setShowProgress(false);
        }
    }

    @Override
    public void showUpProgress(FileType fileType, int progress, boolean done) {
        // Only the head photo view shows upload progress; the card sides show none.
        if (fileType == FileType.HEAD) {
            mIvHeadPhoto.setShowProgress(!done);
            mIvHeadPhoto.setProgress(progress);
        }
    }

    /**
     * The sign would start the OCR SDK; with the stand-in the photo is picked by hand.
     */
    @Override
    public void getOcrSgin(FileType fileType, OcrBean ocrBean, String msg) {
        // A message from the sign request means it failed; the pick does not start.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            return;
        }
        // Defaults to the front side when the presenter returns no type.
        final FileType type = fileType != null ? fileType : FileType.ID;
        // Without sign data, the OCR step is skipped and the photo is picked straight away.
        if (ocrBean == null) {
            pickPhoto(type);
            return;
        }
        // The OCR service reads the card; the certificate photo itself is then taken and uploaded
        // by this screen, whether or not the reading succeeded.
        WSOcrHelp.getInstance().initOcr(this, new IOcrCallback<Object, OcrErr>() {
            @Override
            public void onOcrSuc(Object result) {
                pickPhoto(type);
            }

            @Override
            public void onOcrFail(OcrErr err) {
                showToast("识别失败：" + err.getMsg());
                pickPhoto(type);
            }
        }).startOcr(ocrBean, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide);
    }

    @Override
    public void getBasicInfo(AccountBasicInfoResp resp, String msg) {
        // Basic info already passed: the photos are on the server.
        if (resp != null && resp.getBaseInfoOk() == 1) {
            uploaded.add(FileType.HEAD);
            uploaded.add(FileType.ID);
            uploaded.add(FileType.IDCARD_BACKSIDE);
        }
    }

    @Override
    public void showVerification(BasicVerificationResp resp, String msg) {
        // With no response, the only feedback is the message, if there is one.
        if (resp == null) {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            return;
        }
        if (resp.isPassVerify()) {
            showToast("身份信息认证通过");
        } else if (resp.awaitVerify()) {
            showToast("身份信息认证中");
        } else {
            showToast("身份信息认证未通过，请核对后重新提交");
            // A failed verification keeps the screen open so the user can correct the data and
            // submit again.
            return;
        }
        // Both a passed and a pending verification close the screen with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void uploadInfoSuccess(String msg) {
    }
}
