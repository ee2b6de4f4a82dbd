/*
 * Starts a cloud face-verification session through WbCloudFaceVerifySdk and passes its outcome to
 * an IFaceVerifyLifeCycle listener. The three comparison entry points only set a compare type on
 * the bean and then call openCloudFaceService. That method reads the shared FaceConfig from
 * WSFaceApplication, packs the bean and config into a Bundle, fires verifyStart and calls initSdk.
 * A successful SDK login chains into startWbFaceVerifySdk, whose result callback ends in
 * verifySuccess or verifyFail.
 */
package com.lanbedor.ws_face;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.lanbedor.ws_face.bean.FaceVerifyBean;
import com.lanbedor.ws_face.listener.IFaceVerifyLifeCycle;
import com.lanbedor.ws_face.utils.FaceConfig;
import com.lanbedor.ws_face.utils.LogUtils;
import com.lanbedor.ws_face.utils.Preconditions;

/**
 * 人脸识别相关帮助类
 */

public class WSFaceHelp {

    private static WSFaceHelp instance;

    private Context mContext;

    private WSFaceHelp(Context context) {
        this.mContext = context;
    }

    /**
     * The static instance keeps the context passed by the most recent call.
     */
    public static synchronized WSFaceHelp getInstance(Context context) {
        if (instance == null) {
            instance = new WSFaceHelp(context);
        } else {
            // Reusing the instance means a session's callbacks read mContext when they run, so
            // toasts and the verify step use whatever context the latest getInstance call
            // supplied.
            instance.mContext = context;
        }
        return instance;
    }

    /**
     * 只做活体检测，不做比对
     *
     * @param faceVerifyBean
     * @param mFaceVerifyLifeCycleListener
     */
    public void comparisonLivingThing(FaceVerifyBean faceVerifyBean, IFaceVerifyLifeCycle mFaceVerifyLifeCycleListener) {
        // Mutates the caller's bean in place; openCloudFaceService later copies this value into
        // the "compareType" bundle entry, and "none" selects liveness only.
        faceVerifyBean.setCompareType("none");
        openCloudFaceService(faceVerifyBean, mFaceVerifyLifeCycleListener);
    }

    /**
     * 比较照片
     *
     * @param faceVerifyBean
     * @param mFaceVerifyLifeCycleListener
     */
    public void comparisonIMG(FaceVerifyBean faceVerifyBean, final IFaceVerifyLifeCycle mFaceVerifyLifeCycleListener) {
        // Same flow as the liveness-only case, differing only in the compare type written to the
        // bean.
        faceVerifyBean.setCompareType("sourceImage");
        openCloudFaceService(faceVerifyBean, mFaceVerifyLifeCycleListener);
    }

    /**
     * 比较身份证
     *
     * @param faceVerifyBean
     * @param mFaceVerifyLifeCycleListener
     */
    public void comparisonIDCard(FaceVerifyBean faceVerifyBean, final IFaceVerifyLifeCycle mFaceVerifyLifeCycleListener) {
        // Same flow again, with the compare type set for an ID-card comparison.
        faceVerifyBean.setCompareType("idCard");
        openCloudFaceService(faceVerifyBean, mFaceVerifyLifeCycleListener);
    }

    public void openCloudFaceService(FaceVerifyBean faceVerifyBean, final IFaceVerifyLifeCycle mFaceVerifyLifeCycleListener) {
        // The config is read before the checks, so a missing config is reported by the
        // precondition below rather than as a null dereference while the bundle is built.
        FaceConfig faceConfig = WSFaceApplication.getInstance().getFaceConfig();
        Preconditions.checkNotNull(mContext, "mContext is null");
        Preconditions.checkNotNull(faceVerifyBean, "faceVerifyBean is null");
        Preconditions.checkNotNull(faceConfig, "faceConfig is null");

        Bundle data = new Bundle();
        // The arguments are positional and must follow the SDK constructor's order; swapping two
        // String values would still compile but would send wrong data.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceVerifyBean.getFaceId(),
                faceVerifyBean.getAgreementNo(), faceVerifyBean.getOpenApiAppId(), faceVerifyBean.getOpenApiAppVersion(),
                faceVerifyBean.getOpenApiNonce(), faceVerifyBean.getOpenApiUserId(), faceVerifyBean.getOpenApiSign(),
                faceVerifyBean.getMode(), faceVerifyBean.getKeyLicence());


        // 开关设置说明：有的页面可以由SDK来展示，有的则不由SDK负责；
        // 需要SDK来展示的，便设置为true，不由SDK展示的，直接给假
        data.putSerializable("inputData", inputData);
        data.putBoolean("showSuccessPage", faceConfig.isShowFaceSuccess());// 设置刷脸成功页是否由SDK负责
        data.putBoolean("showFailPage", faceConfig.isShowFaceFail());  // 设置刷脸失败页是否由SDK负责
        data.putString("colorMode", faceConfig.getColor()); // 设置主题模式
        data.putBoolean("videoUpload", faceConfig.isRecordVideo());// 设置视频上传
        // The close-eyes and voice switches come straight from FaceConfig, with no default applied
        // here.
        data.putBoolean("enableCloseEyes", faceConfig.isEnableCloseEyes());
        data.putBoolean("playVoice", faceConfig.isPlayVoice());
        data.putString("compareType", faceVerifyBean.getCompareType()); // 设置比对类型

        // verifyStart fires before initSdk, so the listener sees a start even when login fails
        // afterwards.
        if (mFaceVerifyLifeCycleListener != null) {
            mFaceVerifyLifeCycleListener.verifyStart();
        }

        // initSdk reports through this login listener; the face check itself only begins from
        // onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initSdk(mContext, data, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                // 开始核身
                LogUtils.log("初始化Face SDK 成功");
                startWbFaceVerifySdk(WSFaceHelp.this.mContext, mFaceVerifyLifeCycleListener);
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                if (error != null) {
                    LogUtils.loge("登录失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc="
                            + error.getDesc() + ";reason=" + error.getReason());
                    // Parameter-domain errors get a toast saying the input is wrong, and every
                    // other domain gets a generic login-failure toast; both cases then reach
                    // verifyFail.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(WSFaceHelp.this.mContext, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(WSFaceHelp.this.mContext, "登录刷脸失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                    if (mFaceVerifyLifeCycleListener != null) {
                        mFaceVerifyLifeCycleListener.verifyFail(error);
                    }
                } else {
                    LogUtils.loge("sdk返回error为空！");
                }
            }
        });
    }

    /**
     * 开始刷脸
     */
    public void startWbFaceVerifySdk(final Context context, final IFaceVerifyLifeCycle mFaceVerifyLifeCycleListener) {
        // When a listener is given, each finish ends in one callback: verifySuccess, verifyFail
        // with the SDK's error, or verifyFail with a synthesized error.
        WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(context, new WbCloudFaceVeirfyResultListener() {
            @Override
            public void onFinish(WbFaceVerifyResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        LogUtils.log("刷脸成功");
                        // 刷脸成功
                        if (mFaceVerifyLifeCycleListener != null) {
                            mFaceVerifyLifeCycleListener.verifySuccess(result);
                        }
                    } else {
                        WbFaceError error = result.getError();
                        if (error != null) {
                            LogUtils.loge("刷脸失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc="
                                    + error.getDesc() + ";reason=" + error.getReason());
                            // Compare-server failures also log liveRate and similarity for
                            // diagnosis; the listener still receives only the error.
                            if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                LogUtils.loge("对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                            }
                            if (mFaceVerifyLifeCycleListener != null) {
                                mFaceVerifyLifeCycleListener.verifyFail(error);
                            }
                        } else {
                            LogUtils.log("sdk返回结果为空！");
                            // A failed result with no error and a null result (below) both become
                            // the same synthetic error, with code "-1" and an empty domain, so
                            // listeners cannot tell the two apart.
                            WbFaceError errorNull = new WbFaceError();
                            errorNull.setCode("-1");
                            errorNull.setReason("sdk返回结果为空！");
                            errorNull.setDomain("");
                            errorNull.setDesc("sdk返回结果为空");
                            if (mFaceVerifyLifeCycleListener != null) {
                                mFaceVerifyLifeCycleListener.verifyFail(errorNull);
                            }
                        }
                    }
                } else {
                    LogUtils.log("sdk返回结果为空！");
                    WbFaceError errorNull = new WbFaceError();
                    errorNull.setCode("-1");
                    errorNull.setReason("sdk返回结果为空！");
                    errorNull.setDomain("");
                    errorNull.setDesc("sdk返回结果为空");
                    if (mFaceVerifyLifeCycleListener != null) {
                        mFaceVerifyLifeCycleListener.verifyFail(errorNull);
                    }
                }
            }
        });
    }
}
