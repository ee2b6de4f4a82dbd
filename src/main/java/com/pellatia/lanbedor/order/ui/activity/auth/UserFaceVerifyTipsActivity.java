/*
 * Runs a face-verification screen as a chain of calls. A tap on the start button asks the
 * presenter for an OCR/face signature, and that response triggers a face-id request. The face-id
 * response configures and launches the face SDK. The SDK lifecycle callbacks log the outcome,
 * record it in faceSuccess and upload it. The presenter's reply to that upload decides whether an
 * EventBus message goes back to the caller and whether the screen closes. intentUrl, read from the
 * launching intent, is echoed in every posted event and selects the extra start-charge handling.
 */
package com.pellatia.lanbedor.order.ui.activity.auth;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.contract.UserFaceVerifyContract;
import com.pellatia.lanbedor.order.faceocr.FaceIdInfoReq;
import com.pellatia.lanbedor.order.faceocr.FaceIdInfoResp;
import com.pellatia.lanbedor.order.faceocr.FaceResultReq;
import com.pellatia.lanbedor.order.faceocr.OcrAndFaceSignReq;
import com.pellatia.lanbedor.order.faceocr.OcrAndFaceSignResp;
import com.pellatia.lanbedor.order.presenter.UserFaceVerifyPresenter;
import com.pellatia.lanbedor.order.wbcloud.WbCloudLogModeEnum;
import com.pellatia.lanbedor.order.wbcloud.WbCloudLogUpload;
import com.lanbedor.ws_face.WSFaceApplication;
import com.lanbedor.ws_face.WSFaceHelp;
import com.lanbedor.ws_face.bean.FaceVerifyBean;
import com.lanbedor.ws_face.listener.IFaceVerifyLifeCycle;
import com.lanbedor.ws_face.utils.FaceConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 人脸认证提示页面
 */

public class UserFaceVerifyTipsActivity extends BaseMvpImproveActivity<UserFaceVerifyPresenter> implements UserFaceVerifyContract.IUserFaceVerifyView {

    @BindView(R.id.tl_facetip_top)
    TopLayout mTlFacetipTop;

    @BindView(R.id.tv_start_scan)
    TextView mTvStartScan;

    @BindView(R.id.tv1)
    TextView mUName;

    /**
     * Set by callBackOcrAndFaceSignResp and read by getFaceId, callBackFaceIdInfoResp and the
     * failure branch of the result upload, so those steps rely on the signature step having
     * answered first.
     */
    private OcrAndFaceSignResp ocrAndFaceSignResp;
    private FaceIdInfoResp faceIdInfoResp;
    /**
     * True only after the SDK reports success for the current run; the upload reply handler reads
     * it to choose between the success and failure replies.
     */
    private boolean faceSuccess = false;
    private String mOrderNo;
    /**
     * Defaults to an empty string but is overwritten by the intent extra, which is null when
     * absent; the TextUtils.equals checks below then simply do not match.
     */
    private String intentUrl = "";

    @Override
    protected int getContentView() {
        return R.layout.order_activity_userface_tips;
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            intentUrl = getIntent().getStringExtra("FLAG_FACE_VERIFY_FROM_URL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The prompt includes the stored nickname when there is one: a nickname 张三 gives 确认张三本人操作.
        // Otherwise it falls back to the generic prompt.
        String name = DeviceInfo.getNickName();
        if (TextUtils.isEmpty(name)) {
            mUName.setText("确认本人操作");
        } else {
            mUName.setText("确认" + name + "本人操作");
        }
        mTlFacetipTop.setTitleText("人脸识别");
    }

    @Override
    protected UserFaceVerifyPresenter createPresenter() {
        return new UserFaceVerifyPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @OnClick(R.id.tv_start_scan)
    public void onViewClicked() {
        getOcrAndFaceSign();
    }

    /**
     * First step of the chain; the request is sent without fields set here, and the answer arrives
     * in callBackOcrAndFaceSignResp or callBackFaile.
     */
    private void getOcrAndFaceSign() {
        OcrAndFaceSignReq request = new OcrAndFaceSignReq();
        if (mPresenter != null) {
            mPresenter.requestGetOcrAndFaceSign(mActivity, request);
        }
    }

    /**
     * Second step: it reuses the order number and sign from the signature response, so it is only
     * reached once that response has a non-empty order number.
     */
    private void getFaceId() {
        FaceIdInfoReq request = new FaceIdInfoReq();
        request.setOrderNo(ocrAndFaceSignResp.getOrderNo());
        request.setSign(ocrAndFaceSignResp.getSign());
        if (mPresenter != null) {
            mPresenter.requestGetFaceId(mActivity, request);
        }
    }

    /**
     * Builds the upload for one SDK outcome. On success, the order number and scores come from the
     * SDK result. On failure no result exists, so the order number comes from the signature
     * response and the SDK error is copied into a nested error object.
     */
    private void callBackUploadFaceResult(boolean success, WbFaceVerifyResult msg, WbFaceError error) {
        FaceResultReq request = new FaceResultReq();

        // Only the start-charge path attaches the current order id, and only when one is held.
        if (TextUtils.equals(intentUrl, "/carOrder/expappoint/startCharge")) {
            if (!TextUtils.isEmpty(OrderInterfaceManager.getInstance().getOrderId())) {
                request.setOrderId(OrderInterfaceManager.getInstance().getOrderId());
            }
        }

        request.setInterfaceUri(intentUrl);
        if (faceIdInfoResp != null) {
            request.setTransactionTime(faceIdInfoResp.getTransactionTime());
            request.setBizSeqNo(faceIdInfoResp.getBizSeqNo());
            request.setFaceId(faceIdInfoResp.getFaceId());
        }
        if (success) {// 成功:0/ 失败:1
            request.setIsSuccess(0);
            if (msg != null) {
                request.setUserImageString(msg.getUserImageString());
                request.setOrderNo(msg.getOrderNo());
                request.setLiveRate(msg.getLiveRate());
                request.setSimilarity(msg.getSimilarity());
            }
        } else {
            request.setIsSuccess(1);
            if (ocrAndFaceSignResp != null) {
                request.setOrderNo(ocrAndFaceSignResp.getOrderNo());
            }
            // The error object is attached on every failure; when error is null its fields stay
            // unset.
            FaceResultReq.WebFaceError faceError = request.new WebFaceError();
            if (error != null) {
                faceError.setCode(error.getCode());
                faceError.setDesc(error.getDesc());
                faceError.setDomain(error.getDomain());
                faceError.setReason(error.getReason());
            }
            request.setWbFaceError(faceError);
        }

        if (mPresenter != null) {
            mPresenter.requestUploadFaceResult(mActivity, request);
        }
    }

    /**
     * Needs both responses, and starts nothing if either is null. The key licence is written into
     * the shared FaceConfig held by WSFaceApplication, creating one if absent, before the SDK is
     * called.
     */
    @Override
    public void callBackFaceIdInfoResp(FaceIdInfoResp bean) {
        if (bean != null && ocrAndFaceSignResp != null) {
            FaceConfig faceConfig = WSFaceApplication.getInstance().getFaceConfig();
            if (faceConfig == null) {
                faceConfig = new FaceConfig();
            }
            faceIdInfoResp = bean;
            faceConfig.setKeyLicence(bean.getKeyLicence());
            WSFaceApplication.getInstance().setFaceConfig(faceConfig);

            FaceVerifyBean faceVerifyBean = new FaceVerifyBean();
            faceVerifyBean.setMode(FaceVerifyStatus.Mode.GRADE);
            faceVerifyBean.setOpenApiAppId(ocrAndFaceSignResp.getAppId());
            faceVerifyBean.setAgreementNo(ocrAndFaceSignResp.getOrderNo());
            mOrderNo = ocrAndFaceSignResp.getOrderNo();
            faceVerifyBean.setOpenApiUserId(ocrAndFaceSignResp.getUserId());//用作SDK使用
            faceVerifyBean.setOpenApiNonce(ocrAndFaceSignResp.getNonceStr());
            faceVerifyBean.setOpenApiSign(ocrAndFaceSignResp.getSign());
            faceVerifyBean.setOpenApiAppVersion(ocrAndFaceSignResp.getVersion());
            faceVerifyBean.setFaceId(bean.getFaceId());
            faceVerifyBean.setKeyLicence(bean.getKeyLicence());

            // Cleared before launch so a success from an earlier run cannot be reported for this
            // one.
            faceSuccess = false;
            // Type 1 compares against the ID card and type 2 against an image; any other value
            // starts no verification and leaves the screen waiting.
            if (bean.getRecognitionType() == 1) {
                WSFaceHelp.getInstance(mActivity).comparisonIDCard(faceVerifyBean, iFaceVerifyLifeCycle);
            } else if (bean.getRecognitionType() == 2) {
                WSFaceHelp.getInstance(mActivity).comparisonIMG(faceVerifyBean, iFaceVerifyLifeCycle);
            }

        }
    }

    @Override
    public void callBackOcrAndFaceSignResp(OcrAndFaceSignResp bean) {
        // A null response or an empty order number ends the chain here without any message to the
        // user.
        if (bean != null) {
            ocrAndFaceSignResp = bean;
            if (!TextUtils.isEmpty(bean.getOrderNo())) {
                getFaceId();
            }
        }
    }

    /**
     * One specific code is handled like a finished verification: the caller is notified with
     * intentUrl and the screen closes. Every other failure only shows the server message.
     */
    @Override
    public void callBackFaile(int code, String msg) {
        if (code == -90006) {
            EventBus.getDefault().post(new EventBusMsg("FLAG_FACE_VERIFY_FROM_URL", intentUrl));
            finish();
        } else {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Example: with faceSuccess true and a URL other than start-charge, the event is posted and
     * the screen stays open unless success is true. With faceSuccess false on start-charge, a
     * false result is posted and the screen closes. A successful upload always closes the screen.
     */
    @Override
    public void callBackUploadFaceResult(boolean success, String msg) {
        if (faceSuccess) {
            EventBus.getDefault().post(new EventBusMsg("FLAG_FACE_VERIFY_FROM_URL", intentUrl));
            if (TextUtils.equals(intentUrl, "/carOrder/expappoint/startCharge")) {
                finish();
            }
        } else {
            if (TextUtils.equals(intentUrl, "/carOrder/expappoint/startCharge")) {
                EventBus.getDefault().post(new EventBusMsg("flag_face_verify_result", Boolean.valueOf(false)));
                finish();
            }
        }
        if (success) {
            finish();
        }
    }

    /**
     * Receives the SDK outcome. Each outcome method logs to the cloud log with mOrderNo and
     * intentUrl, shows a toast and sets faceSuccess before sending the upload, so the flag is
     * already set when the upload reply is handled.
     */
    private IFaceVerifyLifeCycle iFaceVerifyLifeCycle = new IFaceVerifyLifeCycle() {
        @Override
        public void verifyStart() {
        }

        @Override
        public void verifyFail(WbFaceError error) {
            WbCloudLogUpload.getInstance().uploadLoadWbLog(WbCloudLogModeEnum.MODE_TYPE_FACE.getValue(),
                    mOrderNo, intentUrl, error.getCode(), error.getReason());
            ToastUtils.showToast("人脸核身失败");
            faceSuccess = false;
            callBackUploadFaceResult(false, null, error);
        }

        @Override
        public void verifySuccess(WbFaceVerifyResult msg) {
            WbCloudLogUpload.getInstance().uploadLoadWbLog(WbCloudLogModeEnum.MODE_TYPE_FACE.getValue(),
                    mOrderNo, intentUrl, null, null);
            ToastUtils.showToast("人脸核身成功");
            faceSuccess = true;
            callBackUploadFaceResult(true, msg, null);
        }

    };

}
