/*
 * Base RxJava observer for requests that yield a PicketEntity. init shows a delayed progress
 * dialog on a BaseMvpActivity, which is dismissed on the next item, on failure and on error.
 * onNext treats a code above zero as success and any other code as failure, and onError maps to
 * 404 or 403 depending on network availability.
 */
package com.pellatia.library.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseObserver<T> implements Observer {
    private BaseMvpActivity activity;
    private Disposable disposable;
    private final String tag = this.getClass().getName();
    private static final int RESPONSE_CODE_OK = 0;
    private boolean isShowToast = true;

    /**
     * Only a BaseMvpActivity context gets a dialog. Other contexts leave activity null, which
     * makes dismiss a no-op.
     */
    public void init(Context context) {
        if (context instanceof BaseMvpActivity) {
            activity = (BaseMvpActivity) context;
        }
        if (activity != null) {
            activity.showProgressDialogDelay();
        }
    }

    public  void initToast(boolean isShowToast){
        this.isShowToast = isShowToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }



    @Override
    public void onNext(Object o) {
        dismiss();
        if(o == null){
            // A null item is reported as code -999 with the network message.
            onFailure(-999,"网络不给力，请检查网络设置！");
        }else if (o instanceof PicketEntity) {
            PicketEntity entity = (PicketEntity) o;
            LogUtil.sd("http返回数据",entity.toString());
            // Success requires a strictly positive code, so 0 and every negative code, e.g. -13,
            // take the failure path.
            if (entity.getCode() > RESPONSE_CODE_OK) {
                onSuccess(entity);
            } else {
                if (!TextUtils.isEmpty(entity.getMsg())){
                    onFailure(entity.getCode(),entity.getMsg());
                }else {
                    // When msg is empty, the data string is passed as the message instead.
                    onFailure(entity.getCode(),entity.getData());
                }
                // On failure subclasses get both callbacks: the toast and session handling in
                // onFailure(int, String) runs first, then the entity hook.
                onFailure(entity);
            }
        }else{
            LogUtil.e("返回类型转换异常！！！");
        }

    }

    public abstract void onFailure(PicketEntity entity);

    public abstract void onSuccess(PicketEntity entity);

    public void onFailure(int code, String responseCode) {

        dismiss();
        // Codes -27, -13 and -29 never toast, and initToast(false) suppresses every toast.
        if (isShowToast && !TextUtils.isEmpty(responseCode) && code != -27 && code != -13 && code != -29) { //这些错误码不弹提示
            ToastUtils.showToast((responseCode));
        }

        // Code -13 is turned into a DEVICE_MQTT_ERROR event carrying a fixed message, so
        // subscribers can react whether or not a toast was shown.
        if(code == -13){

            PicketEntity picketEntity = new PicketEntity();
            picketEntity.setMsg("登录时长超过有效期，请重新登录");
            picketEntity.setCode(-13);
            EventBus.getDefault().post(new EventBusMsg("DEVICE_MQTT_ERROR", picketEntity));
        }

    }

    public void dismiss() {
        if (activity != null) {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(tag, "数据错误----->" + e.getMessage());
        dismiss();
        // The message is identical in both branches; only the code tells callers whether a network
        // was available: 404 if it was, 403 if not.
        if (NetWorkUtils.isNetWorkEnable()) {
            onFailure(404,"网络不给力，请检查网络设置！");
        }else{
            onFailure(403,"网络不给力，请检查网络设置！");
        }
    }


    @Override
    public void onComplete() {
    }

    public Disposable getDisposable() {
        return disposable;
    }
}
