/*
 * Shows one location, passed in by the caller as JSON, on a detail map together with its address
 * and description. initData parses the "locationDetials" extra into baseLocation and fills the two
 * text views. initMapFragment then hands that same object to the map fragment, so initData must
 * run first. The centre button re-centres the map on the stored coordinates.
 */
package com.pellatia.lanbedor.order.ui.activity.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.MapEntity;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Utils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.global.OrderUtils;

import org.json.JSONObject;

public class IMDetailAmapActivity extends RxAppCompatActivity{

   private String locationDetails;

   private MapInterface.PublishMapInterface mapInterface;

   /**
    * Created up front so the map entity gets a non-null object even when there is no intent.
    */
   private BaseLocation.Location baseLocation = new BaseLocation.Location();

   @BindView(R2.id.tv_details_address)
   TextView tvDetailsAddress;

   @BindView(R2.id.tv_details_area)
   TextView tvDetailsArea;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_immap_details);
      ButterKnife.bind(this);
      initData();
      initMapFragment();
   }



   private void initData(){
      if(getIntent() != null){
         // The extra key must match the spelling the sender uses.
         locationDetails = getIntent().getStringExtra("locationDetials");
         LogUtil.w("================>"+locationDetails);
         // Assumes the extra is present. Missing keys give NaN coordinates through optDouble and
         // empty text through optString.
         JSONObject jsonObject = Utils.getJsonObject(locationDetails.getBytes());

         baseLocation.setLat(jsonObject.optDouble("latitude"));
         baseLocation.setLon(jsonObject.optDouble("longitude"));
         baseLocation.setAddress(jsonObject.optString("addressName"));
         baseLocation.setSnippet(jsonObject.optString("desc"));

         tvDetailsAddress.setText(baseLocation.getAddress());
         tvDetailsArea.setText(baseLocation.getSnippet());
      }
   }


   private void initMapFragment(){
      MapEntity mapEntityParams = new MapEntity();
      mapEntityParams.setType(2);  //类型 1是发布界面交互地图，2是详情地图
      // The fragment receives this same Location object, so it sees the coordinates that initData
      // has already filled in.
      mapEntityParams.setObject(baseLocation);
      mapInterface = OrderUtils.getPublisMapFragment(2);
      mapInterface.init(getSupportFragmentManager(), mapEntityParams, R.id.rl_message_map);
   }

   @OnClick({R2.id.iv_movecenter})
   void onClick(View view){
      int id = view.getId();
      if(id == R.id.iv_movecenter){
         // Re-centres on the coordinates parsed at start-up, which never change afterwards.
         mapInterface.moveToCenter(baseLocation.getLat(),baseLocation.getLon(),2);

      }
   }

}
