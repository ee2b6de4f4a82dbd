/*
 * Collects four certificate photos for one step of driver verification and submits that step once
 * all four are on the server. Tapping a photo slot records its FileType in currentType and opens a
 * prompt popup. EventBus events from the popups then lead to the camera or album, and
 * onActivityResult previews the chosen file and hands it to the presenter for upload. The
 * presenter reports back through upSuccess, which keeps the uploaded set that gates submission,
 * and getBasicInfo can mark all four as done up front. currentType is shared state: each returned
 * photo is applied to whichever slot was tapped last.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanbedor.ws_ocr.bean.OcrBean;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.bean.respbean.BasicVerificationResp;
import com.pellatia.lanbedor.account.presenter.AccountOtherInfoPresenter;
import com.pellatia.lanbedor.account.util.AccountPhotoHelper;
import com.pellatia.lanbedor.account.widget.AccountCustomPromptPop;
import com.pellatia.lanbedor.account.widget.AccountTakePhotoPop;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他信息 (express real-name): ride-hailing driver card, transport licence and the two insurance
 * policies, each uploaded as a photo; then /driver/exp/uploadFillInfo.
 */
public class AccountOtherInfoActivity extends AccountBaseMvpActivity<AccountOtherInfoPresenter> {

    private TopLayout top;
    private ImageView workImg;
    private ImageView transportImg;
    private ImageView strongInsuranceImg;
    private ImageView businessInsuranceImg;

    /**
     * Types confirmed uploaded. Submit requires a size of 4, and because a HashSet ignores
     * duplicates, the four distinct slot types reach that size only when each has succeeded at
     * least once.
     */
    private final Set<FileType> uploaded = new HashSet<>();
    /**
     * Slot tapped most recently. onEvent, onActivityResult and upSuccess all read it, so the whole
     * photo flow targets this slot.
     */
    private FileType currentType;
    /**
     * Created on the first tap and reused for later slots.
     */
    private AccountCustomPromptPop promptPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_other_info);
        top = findViewById(R.id.tl_other_top);
        top.setTitleText("其他信息");
        workImg = findViewById(R.id.iv_other_work);
        transportImg = findViewById(R.id.iv_other_transport);
        strongInsuranceImg = findViewById(R.id.iv_other_strong_insurance);
        businessInsuranceImg = findViewById(R.id.iv_other_business_insurance);
        Button submit = findViewById(R.id.bt_upload_other);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        workImg.setOnClickListener(listener);
        transportImg.setOnClickListener(listener);
        strongInsuranceImg.setOnClickListener(listener);
        businessInsuranceImg.setOnClickListener(listener);
        submit.setOnClickListener(listener);
        // Registered so popup events reach onEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Asks whether this section was already filled; the answer arrives in getBasicInfo.
        mPresenter.getBasicInfo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected AccountOtherInfoPresenter createPresenter() {
        return new AccountOtherInfoPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    private void onViewClicked(View v) {
        int id = v.getId();
        // Ignores every tap, including submit, while a photo upload is running or while the
        // base-class photoClickAble flag is off.
        if (isUploading || !photoClickAble) {
            return;
        }
        if (id == R.id.iv_other_work) {
            showPrompt(v, FileType.WORK);
        } else if (id == R.id.iv_other_transport) {
            showPrompt(v, FileType.NETCAR_TRANSPORT);
        } else if (id == R.id.iv_other_strong_insurance) {
            showPrompt(v, FileType.STRONG_INSURANCE);
        } else if (id == R.id.iv_other_business_insurance) {
            showPrompt(v, FileType.BUSINESS_INSURACE);
        } else if (id == R.id.bt_upload_other) {
            // Example: with only WORK and STRONG_INSURANCE uploaded the size is 2, so a toast is
            // shown and nothing is sent.
            if (uploaded.size() < 4) {
                showToast("请上传全部证件照片");
                return;
            }
            mPresenter.uploadOtherInfo(this);
        }
    }

    private void showPrompt(View v, FileType type) {
        // Set before the popup opens so the photo that eventually comes back is matched to this
        // slot.
        currentType = type;
        if (promptPop == null) {
            promptPop = new AccountCustomPromptPop(this);
        }
        promptPop.showPop(v, type, getWindow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountMessageEvent event) {
        // Events that arrive before any slot was tapped are dropped, because there would be no
        // slot to place the photo in.
        if (event == null || currentType == null || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        switch (event.getTag()) {
            // The prompt popup reaches the camera/album chooser through this tag; the chooser then
            // posts one of the two tags below.
            case "show_take_photo":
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
        // The helper turns the request and result codes into a file path. A null path means there
        // is no usable photo, for example when the picker was cancelled.
        String path = AccountPhotoHelper.getResultPath(this, requestCode, resultCode, data);
        ImageView view = imageOf(currentType);
        if (path == null || view == null) {
            return;
        }
        view.setImageURI(Uri.fromFile(new File(path)));
        // Blocks further taps until upSuccess clears the flag.
        isUploading = true;
        mPresenter.upLoadImg(this, currentType, path);
    }

    /**
     * Maps a FileType to its preview view. Any other type, or null, returns null, which makes
     * onActivityResult ignore the result.
     */
    private ImageView imageOf(FileType type) {
        if (type == FileType.WORK) {
            return workImg;
        } else if (type == FileType.NETCAR_TRANSPORT) {
            return transportImg;
        } else if (type == FileType.STRONG_INSURANCE) {
            return strongInsuranceImg;
        } else if (type == FileType.BUSINESS_INSURACE) {
            return businessInsuranceImg;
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
            // A null type means the upload failed. The slot's earlier success is dropped as well,
            // so a failed retake must be redone before submit.
            uploaded.remove(currentType);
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

    /**
     * Section already filled: its photos are on the server.
     */
    @Override
    public void getBasicInfo(AccountBasicInfoResp resp, String msg) {
        // A value of 1 marks all four types, so submit passes the photo check at once. Any other
        // value, or a null response, leaves the set as it is.
        if (resp != null && resp.getFillInfoOk() == 1) {
            uploaded.add(FileType.WORK);
            uploaded.add(FileType.NETCAR_TRANSPORT);
            uploaded.add(FileType.STRONG_INSURANCE);
            uploaded.add(FileType.BUSINESS_INSURACE);
        }
    }

    @Override
    public void showVerification(BasicVerificationResp resp, String msg) {
    }

    @Override
    public void uploadInfoSuccess(String msg) {
        // A non-empty msg is treated as a failure message: it is shown and the screen stays open.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            return;
        }
        // An empty or null msg means success: the caller receives RESULT_OK and this screen
        // closes.
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }
}
