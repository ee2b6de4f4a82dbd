/*
 * Shows a driver's payment QR code, lets the driver attach a collection amount, saves the code as
 * an image, and shows a toast when a passenger payment event arrives. onCreate adds the driver id
 * and the formatted plate to the payment page URL. It then renders that URL into a 200×200 code,
 * with a fallback image, and registers for EventBus messages, which onDestroy unregisters. The
 * save button renders the same URL at 400×400 and writes it under DCIM on a single background
 * thread. needToast is set by onStart and cleared by onStop, so the payment toast only appears
 * while the screen is visible.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImproveImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ThreadUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.utils.MyImageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeatureGatherQrCodeActivity extends BaseMvpActivity {

    @BindView(R2.id.tv_qrcode_title)
    TextView mTvQrcodeTitle;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.tv_money)
    TextView tvMoney;//设置的收款金额
    @BindView(R2.id.tv_save_qrcode)
    TextView tvSaveQrcode;//保存二维码
    @BindView(R2.id.tv_set_money)
    TextView tvSetMoney;//设置收款金额
    @BindView(R2.id.top)
    TopLayout top;
    @BindView(R2.id.iv_qrcode)
    ImageView ivQrcode;//二维码图片
    /**
     * Last amount returned by FeatureSetMoneyActivity, passed back to it as the starting value on
     * the next edit; null until the first result.
     */
    private String saveMoney;
    /**
     * True only when saveMoney holds a non-empty amount.
     */
    private boolean saveMoneyAlready = false;
    /**
     * Base payment page address; onCreate appends the query parameters once, so the string ends
     * with "?" and takes them directly.
     */
    String url = AccessLayerHostNew.getInstance().getH5Path() + "/pay/payWayDriver.html?";
    private boolean needToast = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_gather_qrcode);
        ButterKnife.bind(this);
        // The plate is read from shared preferences under car_number and passed through
        // StringUtils.handleCarPlate before it is added as carNum.
        url = url
                + "driverId=" + DeviceInfo.getUserId()
                + "&carNum=" + StringUtils.handleCarPlate(SharedPreferencesUtils.getString("car_number"));
        LogUtil.i("二维码URL = " + url);
        setQrcodeTitleContent();
        gerenateQrcodeImage(url);
        // Pairs with the unregister in onDestroy; without this registration onEvent never receives
        // payment messages.
        EventBus.getDefault().register(this);
    }

    private void setQrcodeTitleContent() {
        String qrcodeTitle = "</font><font color='#333333'>请用</font>"
                + "<font color='#F26229'>乘客端扫一扫，</font>"
                + "<font color='#333333'>选</font>"
                + "<font color='#F26229'>云闪付</font></font>"
                + "<font color='#333333'>付款</font>";
        // Html.fromHtml turns the font tags into colored spans, so the gray and orange parts show
        // in one TextView.
        mTvQrcodeTitle.setText(Html.fromHtml(qrcodeTitle));
    }

    private void gerenateQrcodeImage(String qrcodeUrl) {
        Bitmap resultBitmap;
        try {
            // Three paths end in the pic_code_fail image: an empty URL, a null result from
            // MyImageUtils.getQrcodeBitmap, or an exception while building the code. In each case
            // the ImageView still gets a bitmap.
            if (!TextUtils.isEmpty(qrcodeUrl)) {
                resultBitmap = MyImageUtils.getQrcodeBitmap(mActivity, qrcodeUrl
                        ,R.mipmap.icon_driver
                        ,200
                        ,200);
                if (resultBitmap == null) {
                    resultBitmap = BitmapFactory.decodeResource(mActivity.getResources(),R.mipmap.pic_code_fail);
                }
            } else {
                resultBitmap = BitmapFactory.decodeResource(mActivity.getResources(),R.mipmap.pic_code_fail);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultBitmap = BitmapFactory.decodeResource(mActivity.getResources(),R.mipmap.pic_code_fail);
        }
        // Glide loads the in-memory bitmap into the view.
        Glide.with(this).load(resultBitmap).into(ivQrcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FeatureSetMoneyActivity answers 1 with the amount under FLAG_SAVE_MONEY.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            saveMoney = data.getStringExtra("FLAG_SAVE_MONEY");
            saveMoneyAlready = !TextUtils.isEmpty(saveMoney);
            tvMoney.setText(saveMoneyAlready ? saveMoney + "元" : "");
        }
    }

    @Override
    protected void onStart() {
        needToast = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        needToast = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // No presenter; this screen makes no presenter calls.
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    @OnClick({R2.id.tv_set_money, R2.id.tv_save_qrcode})
    public void onViewClicked(View view) {
        // Request code 1 matches the check in onActivityResult, and the current amount is passed
        // so the editor can show it.
        if(view.getId()== R.id.tv_set_money){
            Intent intent = new Intent(mActivity, FeatureSetMoneyActivity.class);
            intent.putExtra("FLAG_SAVE_MONEY", saveMoney);
            startActivityForResult(intent, 1);
        }else if(view.getId()== R.id.tv_save_qrcode){
            if(!TextUtils.isEmpty(url)) {
                // Renders a fresh 400×400 bitmap for the file instead of reusing the 200×200 one
                // on screen; a null result stops here with a failure toast.
                Bitmap resultBitmap = MyImageUtils.getQrcodeBitmap(mActivity
                        ,url,R.mipmap.icon_driver
                        ,400
                        ,400);
                if (resultBitmap == null) {
                    ToastUtils.showToast("保存收款二维码失败，请重试");
                    return;
                }
                // The current time in milliseconds makes each file name different, so two saves a
                // second apart produce two files.
                saveQrcodeBitmapUrl(resultBitmap,"wsjc_mqrcode"+System.currentTimeMillis()+".jpeg");
            }else {
                ToastUtils.showToast("保存收款二维码失败，请重试");
            }
        }
    }

    private void saveQrcodeBitmapUrl(final Bitmap bitmap, String bitName) {
        String filePath;
        // When Build.BRAND equals the literal checked here, the file goes into DCIM/Camera;
        // otherwise it goes directly into DCIM under external storage.
        if ("Xiaomi".equals(Build.BRAND)) {//小米手机
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/"+bitName;
        }else {
            filePath = Environment.getExternalStorageDirectory().getPath() +"/DCIM/"+ bitName;
        }
        final File file = new File(filePath);
        // Removes any file already at the same path before writing.
        if(file.exists()) {
            file.delete();
        }

        final String finalFileName = filePath;
        try {
            // ImproveImageUtils.save compresses to JPEG on a single background thread, and
            // onSuccess receives its boolean to choose the toast. The surrounding catch only
            // covers failures while the task is being submitted.
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {

                @Override
                public Boolean doInBackground() throws Throwable {
                    //压缩图片，生成文件
                    return ImproveImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
                }

                @Override
                public void onSuccess(Boolean result) {
                    if (result) {
                        ToastUtils.showToast("已保存收款二维码，请到相册查看");
                        // 通知系统媒体扫描器，使图片出现在相册中
                        AppUtils.getAppContext()
                                .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + finalFileName)));
                    }else{
                        ToastUtils.showToast("保存收款二维码失败，请重试");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("保存收款二维码失败，请重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event){
        // Null events and events without a tag are dropped before the switch, since switching on a
        // null string throws.
        if (null == event || TextUtils.isEmpty(event.getTag())) return;
        switch (event.getTag()) {
            // The payment tag only produces a toast while needToast is true, that is between
            // onStart and onStop; every other tag is ignored.
            case "/carOrder/passenger/payOrder":
                if(needToast) {
                    ToastUtils.showToast("支付成功");
                }
                break;
            default:
                break;
        }
    }
}
