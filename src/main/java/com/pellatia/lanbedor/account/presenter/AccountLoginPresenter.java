/*
 * Drives the driver login screen. It picks a login endpoint and sends the request through
 * AccountLoginModle. The returned account status then becomes a toast, a view callback, or a
 * stored login session in AccountLoginManager. It also requests SMS verification codes with a
 * signed request, fetches advertisement details and downloads an advertisement image to a local
 * path. The HTTP/MQTT configuration presenter is held as a field and is attached to this
 * presenter's view whenever it is fetched.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.http.upfile.ProgressListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.account.bean.reqbean.AccountAdvertisementReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountAdvertisementResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountDriverLoginResp;
import com.pellatia.lanbedor.account.dirverenum.AccountStateEnum;
import com.pellatia.lanbedor.account.manager.AccountLoginManager;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountLoginModle;
import com.pellatia.lanbedor.account.view.AccountLoginView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class AccountLoginPresenter extends BaseMvpPresenter<AccountLoginView> {
    private AccountLoginModle model = new AccountLoginModle();
    private AccountHttpMqttConfigPresenter accountHttpMqttConfigPresenter = new AccountHttpMqttConfigPresenter();



    /****
     * 实现登录或者注册
     * @param context
     * @param isFast 是否验证码登陆
     */
    public void getLoginInfo(final Context context, boolean isFast, AccountLoginReq accountLoginReq) {
        // The isFast flag chooses between the verification-code and password login URLs. When
        // Constant.isNewLogin is set, the login-center URL for the same flag replaces it.
        String url = AccountUrlManager.getInstance().getLoginInfoUrl(isFast);
        if (Constant.isNewLogin){
            url = AccountUrlManager.getInstance().getLoginCenterUrl(isFast);
        }
        model.getLoginInfo(context, AccessLayerHostNew.getInstance().getUrl(url,true), accountLoginReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                AccountDriverLoginResp accountDriverLoginResp = result.getDataBean(AccountDriverLoginResp.class);



                // A null data bean ends the callback with no toast and no view call.
                if (accountDriverLoginResp != null) {
                    // A locked account only gets a toast with the server message. A failed,
                    // disabled or deleted account goes to loginLock with the message plus a
                    // "contact customer service" suffix. In neither case is the view told to
                    // switch pages.
                    if (accountDriverLoginResp.getAccountStatus() == AccountStateEnum.DRIVER_LOCK.getValue()) {
                        ToastUtils.showToast(accountDriverLoginResp.getAccountStatusMsg());
                    } else if (accountDriverLoginResp.getAccountStatus() == AccountStateEnum.DRIVER_LOGIN_FAILE.getValue()
                            |accountDriverLoginResp.getAccountStatus() == AccountStateEnum.DRIVER_DISABLE.getValue()
                            |accountDriverLoginResp.getAccountStatus() == AccountStateEnum.DRIVER_DELETE.getValue()) {
                            if (getView()!=null)
                                getView().loginLock(accountDriverLoginResp.getAccountStatus(),accountDriverLoginResp.getAccountStatusMsg()+"请联系客服");
                    } else {
                        // The server can demand an SMS check. The flag is compared with the string
                        // "true", so null or any other value falls through to completing the
                        // login.
                        if (accountDriverLoginResp.isNeedSmsVerify()!=null&&accountDriverLoginResp.isNeedSmsVerify().equals("true")){
                            if (getView()!=null)
                                getView().checkVerifiCode();
                        }else{
                            int serviceType;
                            // A service type of 0 falls back to the account category. For example,
                            // serviceType 0 with accountCategory 3 stores 3, while serviceType 5
                            // is kept as 5.
                            if (accountDriverLoginResp.getServiceType()==0){
                                 serviceType = accountDriverLoginResp.getAccountCategory();

                            }else{
                                serviceType = accountDriverLoginResp.getServiceType();
                            }
                            int accountCategory = accountDriverLoginResp.getAccountCategory();
                            // Session data is stored before switchLoad runs. It is stored even
                            // when the view has already detached.
                            AccountLoginManager.getInstance().loginSuccess(accountDriverLoginResp,
                                    accountDriverLoginResp.getDriverId(), serviceType,
                                    accountCategory,
                                    accountDriverLoginResp.getName(),
                                    accountDriverLoginResp.getHeadImgUrl(),
                                    accountDriverLoginResp.getPhone(),
                                    accountDriverLoginResp.getCarNum(),
                                    accountDriverLoginResp.getContactPhone(),
                                    accountDriverLoginResp.getIsPublishBuscarOrder());
                            if (getView() != null)
                                getView().switchLoad(accountDriverLoginResp.getAccountStatus());
                        }

                    }
                 }
            }

            @Override
            public void failed(int code, String message) {
                // Runs the listener's one-argument failure handling, then hands the raw code and
                // message to loginLock. Request errors therefore reach the same view method as
                // refused accounts.
                super.failed(message);
               if (getView() != null)
                   getView().loginLock(code,message);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param context
     * @param accountVerifiCodeReq
     */
    public void getVerifiCode(BaseMvpActivity context, AccountVerifiCodeReq accountVerifiCodeReq) {
        String url = "/driver/verifyCode/getSmscode";
        // The signature input joins SMS type, phone and account category with "&:". For example,
        // type 1 and category 2 give "1&:<phone>&:2". Its MD5 plus a fixed suffix is stored on the
        // request before sending.
        String md5str = accountVerifiCodeReq.getSmsType()+"&:"+accountVerifiCodeReq.getUserPhone()+"&:"+
                accountVerifiCodeReq.getAccountCategory();
        accountVerifiCodeReq.setSignStr(Md5.getMd5Value(md5str) + "SIGN_KEY_PLACEHOLDER");
        // Only success is overridden, so a failure gets the listener's default handling and no
        // view callback.
        model.getVerifiCode(context, AccessLayerHostNew.getInstance().getUrl(url), accountVerifiCodeReq, new OnResponeListener() {

            @Override
            public void success(Object result) {
                if(getView() != null)
                    getView().getVerifiSuccess();
            }
        });
    }

    /**
     * 获取 Http/Mqtt 配置 presenter，并绑定当前 view
     *
     * @return
     */
    public AccountHttpMqttConfigPresenter getAccountHttpMqttConfigPresenter() {
        // Attaching on every call keeps the child presenter bound to whichever view this presenter
        // currently has. With no view, it is returned unattached.
        if (getView() != null && accountHttpMqttConfigPresenter != null) {
            accountHttpMqttConfigPresenter.onAttach(getView());
        }
        return accountHttpMqttConfigPresenter;
    }

    /****
     * 活动广告接口
     * @param requestBean
     */

    public void getAdvertisementInfo(AccountAdvertisementReq requestBean) {
        model.getAdvertisementInfo(Constant.Api.API_URL_GETADVERTISEMENTINFO, requestBean, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                // A malformed payload makes getDataBean throw JsonSyntaxException, which is only
                // printed. The view is called only for a non-null bean.
                try {
                    AccountAdvertisementResp resp = result.getDataBean(AccountAdvertisementResp.class);
                    if (getView() != null && resp != null) {
                        getView().getAdvertisementInfo(resp);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /***
     * 下载图片
     * @param imgHot
     * @param pathurl
     */
    public void dwonAdvertisementPictur(final String imgHot, final String pathurl) {
        // The progress listener is empty, so download progress is not reported.
        ProgressListener.ProgressResponseListener progressListener = new ProgressListener.ProgressResponseListener() {
            @Override
            public void onResponseProgress(FileType fileType, long bytesRead, long contentLength, boolean done) {

            }
        };
        // imgHot is the remote file address and pathurl the local target. The request runs on the
        // IO scheduler but results arrive on the main thread, so saveFile's disk writes in onNext
        // run there too.
        RetrofitHelper.getInstance().downFileService(progressListener,null).downLoadFile(imgHot)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        if (response != null){
                            InputStream is = response.byteStream();
                            final String saveUrl = pathurl;
                            saveFile(is, saveUrl);
                            response.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * Writes the whole stream to saveUrl, replacing any earlier content. Both the output file and
     * the input stream are closed even when writing fails.
     */
    private void saveFile(InputStream is, String saveUrl) {
        FileOutputStream fos = null;
        try {
            File file = new File(saveUrl);
            // If saveUrl has no parent, getParentFile() returns null. The resulting exception is
            // caught below and only printed.
            Log.e("onNext", saveUrl+"------下载完毕写入文件------->" + file.getParentFile().exists());
            // Missing directories are created first, because createNewFile and FileOutputStream
            // fail when the directory does not exist.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int len = 0;
            // Copies in 2048-byte chunks until read returns -1. A 5000-byte image takes writes of
            // 2048, 2048 and 904 bytes when each read fills the buffer.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.closeQuietly(fos);
            Utils.closeQuietly(is);
        }

    }
}
