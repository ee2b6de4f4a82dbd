/*
 * Login screen whose views and click handler are bound by ButterKnife. Tapping tv_login builds a
 * JSON body from the phone and password fields and sends it through RetrofitHelper to the
 * /driverCenter/expLogin path resolved by AccessLayerHostNew.
 */
package com.pellatia.lanbedor.feature;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Md5;

public class FeatureMainActivity extends AppCompatActivity {


    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_just)
    TextView tvJust;
    @BindView(R.id.edt_type)
    EditText edtType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feature_main_feature);

        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout; until it runs, the fields are null.
        ButterKnife.bind(this);
    }


        @OnClick({R.id.tv_login, R.id.tv_just})
    void onClick(View view) {
        if (view.getId() == R.id.tv_login) {
            login();
        } else if (view.getId() == R.id.tv_just) {

        }

    }




    public void login() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userPhone", edtPhone.getText().toString());
        // The password goes into the request only as the value returned by Md5.getMd5Value, not as
        // the typed text.
        jsonObject.addProperty("loginPassword", Md5.getMd5Value(edtPassword.getText().toString()));
        // loginType, accountCategory and needSmsVerify are fixed values, sent with every request
        // whatever the user typed.
        jsonObject.addProperty("loginType", 3);
        jsonObject.addProperty("accountCategory", 200);
        jsonObject.addProperty("needSmsVerify", true);
        // The URL comes from AccessLayerHostNew for the expLogin path, and the listener's success
        // method receives the response typed as a PicketEntity.
        RetrofitHelper.getInstance().get(null, AccessLayerHostNew.getInstance().getUrl("/driverCenter/expLogin", true), jsonObject, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {

            }
        }, false);
    }

}
