/*
 * Lets the user pick a location on a map and return it to the calling screen as JSON. A map
 * fragment from OrderUtils is placed in rl_message_map and reports addresses around its centre
 * back through success. success fills searchLocation and makes the first address currentLocation,
 * and tapping a row re-centres the map on that entry. A separate search panel runs a POI search on
 * each text change and lists the results in poiLocation; picking one re-centres the map and
 * switches back to the map panel. The send button puts currentLocation into the result intent and
 * finishes.
 */
package com.pellatia.lanbedor.order.ui.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.MapEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.GeocodSearchAdapter;
import com.pellatia.lanbedor.order.adapter.SearchAddAdapter;
import com.pellatia.lanbedor.order.bean.resp.PoiMsgEntity;
import com.pellatia.lanbedor.order.global.OrderUtils;

import java.util.ArrayList;
import java.util.List;

public class IMAmapActivity extends RxAppCompatActivity implements ICallback{

   @BindView(R2.id.ll_map)
   LinearLayout llMap;

   @BindView(R2.id.iv_pin)
   ImageView ivPin;  //圆心反打大头针

   @BindView(R2.id.rl_map_msg)
   RelativeLayout rlMapMsg;

   @BindView(R2.id.ll_search)
   LinearLayout llSearch;

   @BindView(R2.id.iv_back)
   ImageView ivBack;

   @BindView(R2.id.edit_search)
   EditText editSearch;

   @BindView(R2.id.iv_movecenter)
   ImageView ivMoveCenter;

   @BindView(R2.id.rl_message_map)
   FrameLayout rlMessageMap;

   @BindView(R2.id.tv_search)
   ImageView tvSearch;

   @BindView(R2.id.tv_send)
   TextView tvSend;

   @BindView(R2.id.recycler_map)
   ListView recyclerMap;

   @BindView(R2.id.lv_search)
   ListView lvSearch;

   private SearchAddAdapter regeocodeAddAdapter;

   private GeocodSearchAdapter geocodSearchAdapter;

   private MapInterface.PublishMapInterface mapInterface;

   /**
    * Location that send returns. It is null until success delivers at least one address or a row
    * is picked; while it is null, send shows a toast instead of finishing.
    */
   private BaseLocation.Location currentLocation;

   /**
    * List shared with regeocodeAddAdapter. It is cleared and refilled in place so the adapter
    * keeps seeing the same list object.
    */
   private List<BaseLocation.Location> searchLocation = new ArrayList<>();

   /**
    * List shared with geocodSearchAdapter, refilled in place for the same reason as
    * searchLocation.
    */
   private List<PoiMsgEntity> poiLocation = new ArrayList<>();



   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_message_immap);
      ButterKnife.bind(this);


      initMapFragment();
      initEvent();
   }

   private void initMapFragment(){
      MapEntity mapEntityParams = new MapEntity();
      mapEntityParams.setType(1);  //类型 1是发布界面交互地图，2是详情地图
      mapInterface = OrderUtils.getPublisMapFragment(2);
      mapInterface.init(getSupportFragmentManager(), mapEntityParams, R.id.rl_message_map);
      // Registers this activity as the callback, so address lists for the map centre arrive in
      // success. regeocodeAddAdapter is created only in initEvent, which onCreate calls right
      // after this.
      mapInterface.dataCallBack(this);
   }

   private void initEvent(){


      regeocodeAddAdapter = new SearchAddAdapter(this, searchLocation);
      recyclerMap.setAdapter(regeocodeAddAdapter);
      recyclerMap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         @SensorsDataInstrumented
         public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The highlight moves even when the position is out of range. The bounds check below
            // guards only the list read.
            regeocodeAddAdapter.setChoiceIndex(position);
            regeocodeAddAdapter.notifyDataSetChanged();
            if (searchLocation != null && searchLocation.size() > position) {
               currentLocation = searchLocation.get(position);
               // The mode passed here is 2, while the my-location button passes 1 and a POI pick
               // passes 3.
               mapInterface.moveToCenter(currentLocation.getLat(), currentLocation.getLon(),2);
            }
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
         }
      });

      geocodSearchAdapter = new GeocodSearchAdapter(this, poiLocation);
      lvSearch.setAdapter(geocodSearchAdapter);
      lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         @SensorsDataInstrumented
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The POI's coordinates go into a temporary Location used only to re-centre the map.
            // currentLocation is not changed here.
            if (poiLocation.size() > position) {
               BaseLocation.Location location = new BaseLocation.Location();
               location.setLat(poiLocation.get(position).getLatitude());
               location.setLon(poiLocation.get(position).getLongitude());
               mapInterface.moveToCenter(location.getLat(), location.getLon(),3);
            }
            // The search panel closes and the keyboard hides even when the position check fails.
            llSearch.setVisibility(View.GONE);
            llMap.setVisibility(View.VISIBLE);
            // 隐藏软键盘
            ((InputMethodManager) (IMAmapActivity.this.getSystemService(IMAmapActivity.this.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
         }
      });
   }

   @OnClick({R2.id.iv_movecenter,R2.id.iv_finish,R2.id.tv_search,R2.id.tv_send,R2.id.iv_back})
   void onClick(View view) {
      // Clicks are routed by comparing the view id with R ids. iv_finish is handled here although
      // it has no bound field.
      int i = view.getId();
      if (i == R.id.iv_movecenter) {
         // Centres the map on the device position held by DeviceInfo, which is read twice, once
         // for latitude and once for longitude.
         mapInterface.moveToCenter(DeviceInfo.getCurrentLocation().getLat(), DeviceInfo.getCurrentLocation().getLon(), 1);

      } else if (i == R.id.iv_finish) {
         finish();
      } else if (i == R.id.iv_back) {  // 返回
         llSearch.setVisibility(View.GONE);
         llMap.setVisibility(View.VISIBLE);
         ((InputMethodManager) (IMAmapActivity.this.getSystemService(IMAmapActivity.this.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
      } else if (i == R.id.tv_search) {
         llSearch.setVisibility(View.VISIBLE);
         llMap.setVisibility(View.GONE);
         // Opening search clears the old query and results. The setText("") call fires
         // onTextChanged, which skips the search because the trimmed text is empty.
         editSearch.setText("");
         poiLocation.clear();
         geocodSearchAdapter.notifyDataSetChanged();
      } else if (i == R.id.tv_send) {
         if(currentLocation != null){
            Intent intent = new Intent();
            Gson gson = new Gson();
            // Gson serialises the whole Location. The caller reads it from the "currentLocation"
            // extra when the result code is RESULT_OK.
            String currentLocationJson = gson.toJson(currentLocation);
            intent.putExtra("currentLocation", currentLocationJson);
            setResult(RESULT_OK, intent);
            finish();
            LogUtil.i("======发送=======>"+currentLocation.getAddress());

         }else {
            ToastUtils.showToast("获取数据失败，请检查网络状态");
         }

      }
   }

   @OnTextChanged({R2.id.edit_search})
   void onTextChanged(CharSequence s, int start, int before, int count) {
      // Whitespace-only input is ignored. Any other change starts a new search in the current city
      // from DeviceInfo, using the trimmed text.
      if (!TextUtils.isEmpty(s.toString().trim())) {
          OrderUtils.PoiSearch(s.toString().trim(), DeviceInfo.getCurrentLocation().getCity(), new ICallback() {
            @Override
            public void success(String json) {
               // An empty reply leaves the previous results on screen.
               if(!TextUtils.isEmpty(json)){
                  Gson gson = new Gson();
                  List<PoiMsgEntity> poiMsgEntities = gson.fromJson(json, new TypeToken<List<PoiMsgEntity>>() {
                  }.getType());
                  // Each reply replaces the whole result list rather than adding to it.
                  poiLocation.clear();
                  poiLocation.addAll(poiMsgEntities);
                  geocodSearchAdapter.notifyDataSetChanged();
               }
            }

            @Override
            public void fail(String json) {

            }
         });

      }
   }


   @Override
   protected void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void success(String json) {  // 地图中心点反馈回来的地址信息
      // Parses the address list the map fragment reports for its centre point.
      Gson gson = new Gson();
      List<BaseLocation.Location> geocoderSearchBean = gson.fromJson(json, new TypeToken<List<BaseLocation.Location>>() {
      }.getType());


      // A null or empty list leaves the previous addresses and currentLocation unchanged.
      // Otherwise the first address becomes both the highlighted row (index 0) and the location
      // that send returns.
      if (geocoderSearchBean != null && geocoderSearchBean.size() > 0) {
         searchLocation.clear();
         regeocodeAddAdapter.setChoiceIndex(0);
         currentLocation = geocoderSearchBean.get(0);
         searchLocation.addAll(geocoderSearchBean);
         regeocodeAddAdapter.notifyDataSetChanged();
      }
   }


   @Override
   public void fail(String json) {
   }
}
