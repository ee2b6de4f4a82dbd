/* Stand-in for JD Pay SDK (not served on Maven Central): the "payment page" answers unpaid — it finishes
 * at once with result code 1024 and jdpay_Result "JDP_PAY_FAIL". */
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class JDPayResultActivity extends Activity {

    public static final int RESULT_CODE = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("jdpay_Result", "JDP_PAY_FAIL");
        setResult(RESULT_CODE, data);
        finish();
    }
}
