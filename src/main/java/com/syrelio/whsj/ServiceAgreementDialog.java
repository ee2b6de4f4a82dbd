/*
 * Shows a dialog asking the user to accept an agreement, with cancel and confirm buttons whose
 * clicks go to a callback set by the host. initView colours two parts of the layout's text and
 * makes them tappable: the part from 《 through 》, and everything after the first 和 up to, but not
 * including, the last character. Each part opens WebViewActivity with its own page address and
 * title. The other lifecycle overrides call their super methods and pass the event to an analytics
 * helper for click and page tracking.
 */
package com.syrelio.whsj;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.http.AccessLayerHostNew;

public class ServiceAgreementDialog extends DialogFragment implements View.OnClickListener {
    private TextView cancel,confirm;
    private TextView agreement_tv;
    /**
     * Optional; when it is null, button clicks are only tracked.
     */
    private IServiceAgreementDialogCallBack serviceAgreementDialogCallBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_agreement,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        cancel = (TextView)view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        confirm = (TextView)view.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);

        agreement_tv = (TextView)view.findViewById(R.id.agreement_tv);
        // The text comes from the layout, so the span offsets below depend on its wording; it must
        // contain 《, 》 and 和, or indexOf gives -1 and setSpan throws.
        String sourceStr = agreement_tv.getText().toString();
        SpannableString mSpannableString = new SpannableString(sourceStr);
        // Example: for "请阅读《服务协议》和隐私政策。" (length 15), the first span covers 3 to 9, which is
        // 《服务协议》, and the second covers 10 to 14, which is 隐私政策 without the final 。.
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")),sourceStr.indexOf("《"),sourceStr.indexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")),sourceStr.indexOf("和")+1,sourceStr.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opens the agreement page under the H5 path from AccessLayerHostNew, passing the address
        // and title to WebViewActivity as the "webUrl" and "webTitle" extras.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                Intent agreement = new Intent(getActivity(), WebViewActivity.class);
                agreement.putExtra("webUrl",AccessLayerHostNew.getInstance().getH5Path()+"/static/html/taxi_driver-agreement/wshhr_FWGF.html");
                agreement.putExtra("webTitle","服务协议");
                startActivity(agreement);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);    // 设置是否显示下划线
            }
        };
        // Same as the first span, but with a fixed privacy-policy address and its own title.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                Intent agreement = new Intent(getActivity(), WebViewActivity.class);
                agreement.putExtra("webUrl","https://static.example/carMobile/html/privacy-taxi.html");
                agreement.putExtra("webTitle","隐私政策");
                startActivity(agreement);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);    // 设置是否显示下划线
            }
        };
        // The click spans use the same ranges as the colour spans, so the coloured text is exactly
        // the tappable text.
        mSpannableString.setSpan(clickableSpan,sourceStr.indexOf("《"),sourceStr.indexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(clickableSpan2,sourceStr.indexOf("和")+1,sourceStr.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement_tv.setText(mSpannableString);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpans.
        agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the two buttons register this listener; the dialog does not dismiss itself here, so
        // closing it is left to the callback, and tracking runs after either branch.
        switch (v.getId()){
            case R.id.confirm:
                if(serviceAgreementDialogCallBack!=null){
                    serviceAgreementDialogCallBack.confirm();
                }
                break;
            case R.id.cancel:
                if(serviceAgreementDialogCallBack!=null){
                    serviceAgreementDialogCallBack.cancel();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * Implemented by the host to react to the two buttons.
     */
    public interface IServiceAgreementDialogCallBack{
        void confirm();
        void cancel();
    }

    public void setServiceAgreementDialogCallBack(IServiceAgreementDialogCallBack serviceAgreementDialogCallBack){
        this.serviceAgreementDialogCallBack = serviceAgreementDialogCallBack;
    }

    /**
     * This and the following overrides keep the framework behaviour by calling super first, then
     * report the event to the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
