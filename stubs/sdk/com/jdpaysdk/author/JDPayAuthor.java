/* Stand-in for JD Pay SDK (not served on Maven Central): nothing is paid. author() opens
 * JDPayResultActivity, which returns at once with result code 1024 and jdpay_Result "JDP_PAY_FAIL". */
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

public class JDPayAuthor {

    public static final int REQUEST_CODE = 1024;

    public JDPayAuthor() {
    }

    public void author(Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, JDPayResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("merchant", merchant);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
