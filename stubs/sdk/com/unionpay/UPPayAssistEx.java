/* Stand-in for UnionPay payment SDK (not served on Maven Central): nothing is paid. From an Activity,
 * startPay() opens UPPayResultActivity, which returns at once with pay_result "fail" to the caller's
 * onActivityResult; from any other Context it does nothing. */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        Intent intent = new Intent(context, UPPayResultActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
