/*
 * Shows an update prompt for the version in an UpdataApkResp, downloads the new APK with live
 * progress, checks its MD5 and requests installation through an EventBus message. A version with
 * updateForce 0 gets a single forced-update button, and any other value gets a cancel and update
 * pair. The download listener stores byte counts in public fields and posts handler messages, and
 * handlerMessage turns those counts into the progress bar and size text. EventBus is registered in
 * onCreate and unregistered in dismiss; in between, a type 1 BroadcastEvent restarts a download
 * that is in progress. Cancelling on Wi-Fi may start a silent background download, marked by
 * waitingDownload, that skips the progress and install steps.
 */
package com.pellatia.library.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.R;
import com.pellatia.library.bean.http.resp.UpdataApkResp;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.http.upfile.DownloadObserver;
import com.pellatia.library.http.upfile.ProgressListener;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.NumberForamtUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.library.utils.eventbus.BroadcastEvent;
import com.pellatia.library.utils.eventbus.EventBusMsg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateApkDialog extends AlertDialog implements View.OnClickListener,
        HandlerUtils.OnReceiveMessageListener {

    /**
     * Message code read by handlerMessage; the first progress post in downloadApk uses the literal
     * 1, which equals it.
     */
    public static final int HANDLER_MSG_WHAT = 1;

    private Context mContext;

    private TextView tvCancel;
    private TextView tvUpdate;
    private TextView tvDescribe;
    private TextView tvVersion;
    private ProgressBar roundProgressBar;  //圆形进度条
    private LinearLayout llCheckDownload;
    private View viewVertical;
    private RelativeLayout rlProgress;
    private TextView tvUpdatePro;
    private TextView tvUpdateSize;
    private TextView tvForcedUpdates;


    /**
     * 版本更新数据
     */
    private UpdataApkResp updataApkResp;


    /**
     * 是否正在下载
     */
    private boolean loading;
    /**
     * 当前进度
     */
    private int progress;

    /**
     * 当前版本文件总字节大小
     */
    public long contentLengths;

    /**
     * 当前下载的字节数
     */
    public long bytesReads;

    /**
     * 等待下载
     */
    private boolean waitingDownload = false;

    /**
     * Every progress message is posted to this handler, so download callbacks depend on onCreate
     * having created it.
     */
    public Handler baseHandler;

    private static final String TAG = "UpdateApkDialog";


    public UpdateApkDialog(Context context, UpdataApkResp updataApkResp) {
        super(context);
        this.mContext = context;
        this.updataApkResp = updataApkResp;
        LogUtil.w(TAG, "==========版本更新数据=========>" + (updataApkResp == null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // ------------------点击对话框之外，不取消对话框---------------------
        setCancelable(false);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // The handler is created before any click can start a download. Because cancelable is
        // false, the back key and outside touches do not close the dialog, so it closes only
        // through dismiss.
        baseHandler = new HandlerUtils.HandlerHolder(this);
    }

    private void initView() {
        setContentView(R.layout.dialog_update);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        // A width of -1 is MATCH_PARENT, so the dialog spans the screen width; the transparent
        // window background leaves only the layout's own background visible.
        windowParams.width = -1;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowParams);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvUpdate = (TextView) findViewById(R.id.tv_update);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        roundProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        llCheckDownload = (LinearLayout) findViewById(R.id.ll_check_download);
        viewVertical = findViewById(R.id.view_vertical);
        rlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        tvUpdatePro = (TextView) findViewById(R.id.tv_update_pro);
        tvUpdateSize = (TextView) findViewById(R.id.tv_update_size);
        tvForcedUpdates = (TextView) findViewById(R.id.tv_forced_updates);
        tvCancel.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
        tvForcedUpdates.setOnClickListener(this);

        if (updataApkResp != null) {
            // installApk and the failed-MD5 branch rebuild these same two arrangements, so a
            // change here usually belongs there as well.
            if (updataApkResp.getAppVersion().getUpdateForce() == 0) {//1是非强制更新  0是强制更新
                tvForcedUpdates.setVisibility(View.VISIBLE);
                llCheckDownload.setVisibility(View.GONE);
                viewVertical.setVisibility(View.GONE);
                roundProgressBar.setVisibility(View.GONE);
                rlProgress.setVisibility(View.GONE);
            } else {
                tvForcedUpdates.setVisibility(View.GONE);
                llCheckDownload.setVisibility(View.VISIBLE);
                viewVertical.setVisibility(View.VISIBLE);
                roundProgressBar.setVisibility(View.GONE);
                rlProgress.setVisibility(View.GONE);
            }

            tvVersion.setText("发现新版本" + updataApkResp.getAppVersion().getVersion());
            // The description is parsed as HTML, so any tags in it are rendered as formatting
            // instead of shown as text.
            tvDescribe.setText(Html.fromHtml(updataApkResp.getAppVersion().getDescription()));
        }
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Utils.enableClick(2000) throttles clicks; a rejected click is still reported to
        // analytics but otherwise ignored.
        if (!Utils.enableClick(2000)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (view.getId() == R.id.tv_cancel) {
            // dismiss runs first, which unregisters EventBus and clears loading, so network events
            // cannot restart the background download below.
            dismiss();
            if (NetWorkUtils.isWifi()) { // wifi状态下自动下载
                if (updataApkResp != null && !TextUtils.isEmpty(updataApkResp.getAppVersion().getApkMD5())) {
                    // A background download starts only when the file at the save path has no MD5,
                    // or one that differs from the server's ignoring case; a saved file that
                    // already matches is left alone. Setting waitingDownload keeps the progress
                    // listener and apkResponse away from the closed dialog's views.
                    if (TextUtils.isEmpty(Md5.getMd5ByFile(new File(DeviceInfo.getApkSavePath()))) || !TextUtils.equals(Md5.getMd5ByFile(new File(DeviceInfo.getApkSavePath())).toLowerCase(), updataApkResp.getAppVersion().getApkMD5().toLowerCase())) {
                        waitingDownload = true;
                        downloadApk();
                    }
                }
            }
            // This is the dialog's own OnCancelListener, not the platform one, and only this
            // button calls it.
            if(onCancelListener != null){
                onCancelListener.cancel();
            }
        } else if (view.getId() == R.id.tv_update || view.getId() == R.id.tv_forced_updates) {
            LogUtil.i("更新版本：" + "oldMd5: " + Md5.getMd5ByFile(new File(DeviceInfo.getApkSavePath()))
                    + "  new Md5 ： " + (updataApkResp == null ? null : updataApkResp.getAppVersion().getApkMD5()));
            // A missing response or a missing server MD5 shows the same network toast as a lost
            // connection.
            if (!NetWorkUtils.isNetWorkEnable(mContext) || updataApkResp == null || TextUtils.isEmpty(updataApkResp.getAppVersion().getApkMD5())) {
                ToastUtils.showToast("网络不可用，请检查网络");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // If the APK saved earlier already matches the server MD5, it is installed without
            // downloading again.
            if (updataApkResp != null && !TextUtils.isEmpty(Md5.getMd5ByFile(new File(DeviceInfo.getApkSavePath()))) && TextUtils.equals(Md5.getMd5ByFile(new File(DeviceInfo.getApkSavePath())).toLowerCase(), updataApkResp.getAppVersion().getApkMD5().toLowerCase())) {
                installApk(new File(DeviceInfo.getApkSavePath()));
            } else if (updataApkResp != null) {
                // loading marks an active foreground download for onEvent, and the bar starts at 1
                // so it is not empty before the first progress message.
                loading = true;
                roundProgressBar.setProgress(1);
                tvForcedUpdates.setVisibility(View.GONE);
                llCheckDownload.setVisibility(View.GONE);
                viewVertical.setVisibility(View.GONE);
                roundProgressBar.setVisibility(View.VISIBLE);
                rlProgress.setVisibility(View.VISIBLE);
                downloadApk();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 下载APK文件
     */
    private void downloadApk() {
        if (updataApkResp != null) {
            LogUtil.w(TAG, "司机=================>" + DeviceInfo.getApkSavePath());
            // Progress callbacks only copy the counters and schedule a handler message; all view
            // updates happen in handlerMessage.
            RetrofitHelper.getInstance().downFileService(new ProgressListener.ProgressResponseListener() {
                @Override
                public void onResponseProgress(FileType fileType, long bytesRead, long contentLength, boolean done) {
                    if (!waitingDownload) {
                        // While bytesReads is still 0 the first counts are shown at once. Later
                        // callbacks drop any pending message and post a new one 50 ms ahead, so a
                        // burst of callbacks collapses into one update that reads the latest
                        // counters.
                        if (0 == bytesReads) { // 首次执行
                            bytesReads = bytesRead;
                            contentLengths = contentLength;
                            HandlerUtils.sendMessageDelay(baseHandler, 1, 0);
                        } else {
                            //回调流程
                            bytesReads = bytesRead;
                            contentLengths = contentLength;
                            //移除未执行的消息
                            HandlerUtils.removeCallbacksAndMessages(baseHandler);
                            HandlerUtils.sendMessageDelay(baseHandler, HANDLER_MSG_WHAT, 50);//发布通知消息
                        }
                    }
                }
            }, null)
                    .downLoadFile(updataApkResp.getAppVersion().getDownloadPath())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.computation())
                    .subscribe(new DownloadObserver(new DownloadObserver.DownloadListener() {
                                   // The chain is observed on the main thread, which the view
                                   // changes below depend on.
                                   @Override
                                   public void apkResponse(File file) {
                                        // A background download only saves the file; the update
                                        // button later installs it once its MD5 matches.
                                        if(!waitingDownload){  // apk下载完成后，校验MD5后安装apk
                                            if (matchesExpectedMd5(file)) {
                                                installApk(file);
                                            } else {
                                                // On a mismatch the idle buttons for the current
                                                // force mode come back so the user can retry, and
                                                // loading is cleared so network events stop
                                                // restarting the download.
                                                loading = false;
                                                boolean forced = updataApkResp.getAppVersion().getUpdateForce() == 0;
                                                tvForcedUpdates.setVisibility(forced ? View.VISIBLE : View.GONE);
                                                llCheckDownload.setVisibility(forced ? View.GONE : View.VISIBLE);
                                                viewVertical.setVisibility(forced ? View.GONE : View.VISIBLE);
                                                roundProgressBar.setVisibility(View.GONE);
                                                rlProgress.setVisibility(View.GONE);
                                                ToastUtils.showToast("安装包校验失败，请重新下载");
                                            }
                                        }
                                       // Written whenever apkResponse runs, for foreground and
                                       // background downloads alike and whether or not the MD5
                                       // matched.
                                       SharedPreferencesUtils.save("FIRST_GUILD_DRIVER", true);
                                   }
                               }
                            , DeviceInfo.getApkSavePath()));
        }
    }


    /**
     * 校验下载文件的MD5是否与版本信息一致
     */
    private boolean matchesExpectedMd5(File file) {
        // A null file, a missing response or an empty server MD5 all count as a mismatch. The
        // comparison ignores case, so a file hash of ab12 matches a server value of AB12.
        if (file == null || updataApkResp == null || TextUtils.isEmpty(updataApkResp.getAppVersion().getApkMD5())) {
            return false;
        }
        String fileMd5 = Md5.getMd5ByFile(file);
        return !TextUtils.isEmpty(fileMd5)
                && TextUtils.equals(fileMd5.toLowerCase(), updataApkResp.getAppVersion().getApkMD5().toLowerCase());
    }

    /**
     * 安装文件
     */
    public void installApk(File file) {
        // The dialog is not dismissed here; it goes back to its idle buttons so a forced update
        // can still be retried. The file is then handed to whichever subscriber handles the
        // VISION_UPDATE message, since this class does no installing itself.
        if (updataApkResp != null && updataApkResp.getAppVersion().getUpdateForce() == 0) {
            tvForcedUpdates.setVisibility(View.VISIBLE);
            llCheckDownload.setVisibility(View.GONE);
            viewVertical.setVisibility(View.GONE);
            roundProgressBar.setVisibility(View.GONE);
            rlProgress.setVisibility(View.GONE);
        } else if (updataApkResp != null) {
            tvForcedUpdates.setVisibility(View.GONE);
            llCheckDownload.setVisibility(View.VISIBLE);
            viewVertical.setVisibility(View.VISIBLE);
            roundProgressBar.setVisibility(View.GONE);
            rlProgress.setVisibility(View.GONE);
        }
        // 通过EventBus通知安装APK
        EventBus.getDefault().post(new EventBusMsg("VISION_UPDATE", file));
    }

    @Override
    public void dismiss() {
        // loading and progress are reset so that a later showing starts from 0, and unregistering
        // pairs with the register call in onCreate.
        super.dismiss();
        loading = false;
        progress = 0;
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BroadcastEvent event) {
        // Only events of type 1 are handled, and only while a foreground download is active; when
        // the network is available, downloadApk starts the whole download again.
        if (event != null && event.getType() == 1) {
            if (loading && !NetWorkUtils.isNetWorkEnable(mContext)) {
                ToastUtils.showToast("网络不可用，请重新检查网络更新");
            } else if (loading && NetWorkUtils.isNetWorkEnable(mContext)) {
                downloadApk();
            }
        }
    }


    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_MSG_WHAT:
                // Percentage of bytes read, with a floor of 1: 2,500,000 of 10,000,000 bytes gives
                // 25, while 50,000 of 10,000,000 gives 0 and is shown as 1.
                int mProgress = (int) (bytesReads * 100 / contentLengths) > 0 ? (int) (bytesReads * 100 / contentLengths) : 1;
                // The bar only moves forward, so a restarted download that reports lower counts
                // leaves it in place until it catches up.
                if (mProgress >= progress) {
                    progress = mProgress;
                    roundProgressBar.setProgress(progress);

                    // Sizes use decimal megabytes, so 2,500,000 bytes becomes 2.5 before
                    // NumberForamtUtils.round is called with 2.
                    double fileSizeMB = (contentLengths / 1000.0 / 1000.0);
                    double unFileSizeMB = (bytesReads / 1000.0 / 1000.0);
                    tvUpdatePro.setText(progress + "%");
                    tvUpdateSize.setText(NumberForamtUtils.round(unFileSizeMB + "", 2) + "M/" + NumberForamtUtils.round(fileSizeMB + "", 2) + "M");
                }
                break;
        }
    }


    /**
     * Separate from the platform's cancel listener; the setter below stores it, and only the
     * cancel button calls it.
     */
    public interface OnCancelListener{
        void cancel();
    }

    public OnCancelListener onCancelListener;

    public void setOnCancelListener(OnCancelListener onCancelListener){
        this.onCancelListener = onCancelListener;
    }
}
