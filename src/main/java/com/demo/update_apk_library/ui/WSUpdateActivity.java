/*
 * Concrete update dialog that shows the title, version and change log from the download info and
 * switches between button layouts and a progress bar. Tapping update (or the single forced-update
 * button) starts a foreground download and shows progress, while cancel on Wi-Fi starts a
 * background download before closing. The listeners it supplies to the base class redraw progress,
 * restore the buttons on failure or completion, and on a checksum mismatch clear the updater's
 * data and download again until the configured retry count is reached. Launching and finishing
 * notify the application's activity-state listeners so others know when the screen shows or hides.
 */
package com.demo.update_apk_library.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.update_apk_library.AppUpdateApplication;
import com.demo.update_apk_library.R;
import com.demo.update_apk_library.config.ApkDownInfo;
import com.demo.update_apk_library.config.UpdateConfig;
import com.demo.update_apk_library.listener.AppDownloadListener;
import com.demo.update_apk_library.listener.IActivityStateListener;
import com.demo.update_apk_library.listener.MD5CheckListener;
import com.demo.update_apk_library.uitls.NetWorkUtils;
import com.demo.update_apk_library.uitls.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WSUpdateActivity extends RootActivity implements View.OnClickListener {
    private TextView tvCancel;
    private TextView tvUpdate;
    private TextView tvDescribe;
    private TextView tvVersion;
    private ProgressBar roundProgressBar;
    private TextView update_title;
    private LinearLayout llCheckDownload;
    private View viewVertical;
    private TextView tvUpdatePro;
    /**
     * Number of checksum-failure retries done so far on this screen; starts at 0 and is compared
     * against the configured retry count.
     */
    private int count;
    private TextView tvForcedUpdates;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_red);
        initView();
        initData();
    }

    public void initView() {
        update_title = findViewById(R.id.update_title);
        update_title.getPaint().setFakeBoldText(true);
        tvCancel = findViewById(R.id.tv_cancel);
        tvUpdate = findViewById(R.id.tv_update);
        tvDescribe = findViewById(R.id.tv_describe);
        tvVersion = findViewById(R.id.tv_version);
        roundProgressBar = findViewById(R.id.progress_bar);
        llCheckDownload = findViewById(R.id.ll_check_download);
        viewVertical = findViewById(R.id.view_vertical);
        tvUpdatePro = findViewById(R.id.tv_update_pro);
        tvForcedUpdates = findViewById(R.id.tv_forced_updates);
        tvCancel.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
        tvForcedUpdates.setOnClickListener(this);
    }

    public void initData() {
        // Without download info the layout keeps its XML defaults and no text is filled in.
        if (apkDownInfo != null) {
            uiConfig();
            if (AppUpdateApplication.getUpdateConfig() != null) {
                update_title.setText(AppUpdateApplication.getUpdateConfig().getTitle());
            }
            tvVersion.setText(apkDownInfo.getProdVersionName());
            tvDescribe.setText(apkDownInfo.getUpdateLog());
        }
    }


    public void uiConfig() {
        // A flag of 0 shows only the single forced-update button; any other value shows the
        // update/cancel pair. Both layouts hide the progress bar and percentage until a download
        // starts.
        if (apkDownInfo.getForceUpdateFlag() == 0) {
            tvForcedUpdates.setVisibility(View.VISIBLE);
            llCheckDownload.setVisibility(View.GONE);
            viewVertical.setVisibility(View.GONE);
            roundProgressBar.setVisibility(View.GONE);
            tvUpdatePro.setVisibility(View.GONE);
        } else {
            tvForcedUpdates.setVisibility(View.GONE);
            llCheckDownload.setVisibility(View.VISIBLE);
            viewVertical.setVisibility(View.VISIBLE);
            roundProgressBar.setVisibility(View.GONE);
            tvUpdatePro.setVisibility(View.GONE);
        }
    }

    @Override
    public AppDownloadListener obtainDownloadListener() {
        AppDownloadListener appDownloadListener = new AppDownloadListener() {
            @Override
            public void downloading(long soFarBytes, long totalBytes) {
                // Percentage plus one, truncated: 50 of 200 bytes gives 25 + 1 = 26, and 199 of
                // 200 gives 99.5 → 99 + 1 = 100.
                int progress = (int) (soFarBytes * 100.0 / totalBytes) + 1;
                // A negative total makes the ratio negative, so the value is clamped to 0 before
                // it reaches the bar.
                if (progress < 0) {
                    progress = 0;
                }
                roundProgressBar.setProgress(progress);
                tvUpdatePro.setVisibility(View.VISIBLE);
                tvUpdatePro.setText("更新中" + progress + "%");
            }

            @Override
            public void downloadFail(String msg) {
                // Restores the initial button layout so the user can retry or leave.
                uiConfig();
                Log.d("downloadFail", "下载失败");
            }

            @Override
            public void downloadComplete(String path) {
                // Also restores the button layout after a successful download, hiding the progress
                // bar.
                uiConfig();
                Log.d("downloadComplete", "下载成功");
            }

            @Override
            public void downloadStart() {
                Log.d("downloadStart", "开始下载");
            }

            @Override
            public void reDownload() {
                Log.d("reDownload", "下载失败后可点击重试");
            }

            @Override
            public void pause() {
                Log.d("pause", "下载暂停");
            }
        };
        return appDownloadListener;
    }


    public static void launch(Context context, ApkDownInfo info) {
        launchActivity(context, info, WSUpdateActivity.class);
        // Called after the start request, so the listeners hear "showing" as soon as the launch is
        // requested.
        for (IActivityStateListener listener : AppUpdateApplication.getShowActivityListener()) {
            listener.showing();
        }
    }

    @Override
    public void finish() {
        // Runs on every finish path (cancel, retries used up), so listeners always hear "hide"
        // before the screen closes.
        for (IActivityStateListener listener : AppUpdateApplication.getShowActivityListener()) {
            listener.hide();
        }
        super.finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap within 2000 ms of the last accepted one is dropped, but it is still reported to
        // the click tracker before returning.
        if (!Utils.enableClick(2000L)) {   //防止两次点击过快，间隔不小于2000毫秒
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_cancel) {    //取消按钮
            // Cancel on Wi-Fi still fetches the update in background mode before the screen
            // closes; on any other network it just closes.
            if (NetWorkUtils.getCurrentNetType(this).equals("wifi")) {
                download(true);
            }
            finish();
        } else if (id == R.id.tv_update || id == R.id.tv_forced_updates) {    //更新 / 强制更新
            // The progress layout is shown right away; the progress callbacks then fill in the bar
            // and percentage.
            download(false);
            tvForcedUpdates.setVisibility(View.GONE);
            llCheckDownload.setVisibility(View.GONE);
            viewVertical.setVisibility(View.GONE);
            roundProgressBar.setVisibility(View.VISIBLE);
            tvUpdatePro.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public MD5CheckListener obtainMD5CheckListener() {
        MD5CheckListener md5HCheckListener = new MD5CheckListener() {
            @Override
            public void fileMd5CheckSuccess() {
            }

            @Override
            public void fileMd5CheckFail(String originMD5, String localMD5) {
                UpdateConfig config = AppUpdateApplication.getUpdateConfig();
                // With a retry count of 2: first failure (count 0) retries and count becomes 1,
                // second retries and count becomes 2, third closes the screen. No config closes it
                // at the first failure.
                if (config == null || config.getErrRetryCont() == count) {    //判断下载错误次数是否为配置的重新下载次数
                    finish();
                } else {
                    // Data from the failed download is cleared first, so the new download starts
                    // from nothing.
                    AppUpdateApplication.getInstance().clearAllData();       //校验失败，清除全部数据
                    Toast.makeText(WSUpdateActivity.this, "文件校验异常,正在为您重新下载", Toast.LENGTH_SHORT).show();
                    download(false);    //重新下载
                    tvForcedUpdates.setVisibility(View.GONE);
                    llCheckDownload.setVisibility(View.GONE);
                    viewVertical.setVisibility(View.GONE);
                    roundProgressBar.setVisibility(View.VISIBLE);
                    tvUpdatePro.setVisibility(View.VISIBLE);
                    count++;
                }
            }
        };
        return md5HCheckListener;
    }
}
