/*
 * Lets the user search for a place and hands the chosen one back to the screen that started it.
 * Typing schedules a delayed message on the base handler, and handlerMessage then runs
 * queryPoiSearch. Its callback turns each result into a SearchBean with getSearchBean and draws
 * the rows with addLocationItem. An empty box cancels the pending search and redraws the saved
 * history instead. Tapping a row or a sub-place goes through intentBackPoi, which sets the result,
 * moves the pick to the front of the persisted history and finishes.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import citypicker.CityPickerActivity;
import citypicker.model.CityPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.resp.SeaSubPoiBean;
import com.pellatia.library.bean.resp.SearchBean;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.adapter.SeachChildrenAdapter;
import com.pellatia.lanbedor.feature.bean.databean.PoiMsgEntity;
import com.pellatia.lanbedor.feature.utils.FeatureOutDataUtil;

import java.util.ArrayList;
import java.util.List;

public class FeatureSearchActivity extends BaseMvpActivity<BaseMvpPresenter> {
    /**
     * Message code for the delayed search: onTextChanged sends and removes it, and handlerMessage
     * dispatches on it.
     */
    private static final int SEARCH_CODE = 1;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.ll_location_adaptive)
    LinearLayout ll_location_adaptive;
    @BindView(R.id.ll_city_select)
    LinearLayout ll_city_select;
    @BindView(R.id.tv_city_select)
    TextView tv_city_select;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Saved picks, newest first, kept under one preference key that is read in initData and
     * written by both intentBackPoi and clearMessage.
     */
    private ArrayList<SearchBean> historyList = new ArrayList<>();

    /**
     * Scratch index used only inside intentBackPoi; it is put back to -1 after each pick so a
     * later pick cannot remove a stale position.
     */
    private int historyObjectIndex = -1;
    /**
     * Rows of the latest search; each callback clears and refills it, so results from an earlier
     * query are replaced rather than appended.
     */
    private ArrayList<SearchBean> arrayList = new ArrayList<>();
    private String currentCity;
    /**
     * Stays null until the city picker returns; once set, queryPoiSearch sends this city's name as
     * the region instead of the device's area code.
     */
    private CityPicker.CityListBean cityListBean;
    private int searchValue;//1上车 2下车 其他为通用地址搜索

    @Override
    protected BaseMvpPresenter createPresenter() {
        // No presenter is created; searches go straight through FeatureOutDataUtil.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_search);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Sets up the search utility before the first query can reach
        // FeatureOutDataUtil.PoiSearch.
        FeatureOutDataUtil.initUtils();
        tv_clear.setVisibility(View.VISIBLE);
        tv_tip.setVisibility(View.GONE);
        // A caller that omits the extra gets mode 1, and mode 1 also makes getSearchBean prefer
        // entrance coordinates.
        searchValue = getIntent().getIntExtra("SRARCH_ADDRESS", 1);
        if (searchValue == 1) {
            et_search_content.setHint("你在哪儿上车");
        } else if (searchValue == 2) {
            et_search_content.setHint("你要去哪儿");
        } else {
            et_search_content.setHint("请输入地址");
        }
        currentCity = DeviceInfo.getCurrentLocation().getCity();
        // The location city can come back as the text "null" as well as empty; both cases leave
        // the label blank.
        if(!TextUtils.equals("null",currentCity)&&!TextUtils.isEmpty(currentCity)) {
            tv_city_select.setText("" + currentCity);
        }else{
            tv_city_select.setText("");
        }
        // Nothing saved yet returns null, which is swapped for an empty list so the later size,
        // add and remove calls work.
        historyList = (ArrayList<SearchBean>) SharedPreferencesUtils.getPersistenceObject("HISTORY_LIST_DATA");
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // History rows are drawn only while the network is up; offline, only the tip view is
        // shown.
        if (NetWorkUtils.isNetWorkEnable()) {
            addLocationItem(historyList, true);//历史记录
        } else {
            tv_tip.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }


    @OnClick({R.id.right_btn, R.id.tv_clear, R.id.ll_city_select})
    void onClick(View v) {
        if (v.getId() == R.id.right_btn) {//取消
            finish();
        } else if (v.getId() == R.id.tv_clear) {//清空
            clearMessage();
        } else if (v.getId() == R.id.ll_city_select) {
            Intent cityInten = new Intent(this, CityPickerActivity.class);
            cityInten.putExtra("currentCity", DeviceInfo.getCurrentLocation().getCity());
            // Request code 4 must match the check in onActivityResult.
            startActivityForResult(cityInten, 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is used; a cancelled picker leaves the city label and the search
        // region as they were.
        if (resultCode == RESULT_OK && requestCode == 4) {
            if (data != null) {
                cityListBean = (CityPicker.CityListBean) data.getSerializableExtra("picked_city");
                currentCity = cityListBean.getName();
                tv_city_select.setText(currentCity);
                // Any typed text is searched again in the picked city. From now on cityListBean is
                // set, so every later search uses this name as its region.
                String typed = et_search_content.getText().toString().trim();
                if (!TextUtils.isEmpty(typed)) {
                    queryPoiSearch(typed);
                }
            }
        }
    }

    @OnTextChanged(R.id.et_search_content)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtil.w("=================onTextChanged================================>" + s.toString());
        if (!TextUtils.isEmpty(s.toString().trim())) {
            LogUtil.i("=============搜索数据==============>" + s.toString().trim());
            // Runs the search 1000 ms later through the base handler, passing the trimmed text as
            // the message object.
            HandlerUtils.sendMessageDelay(baseHandler, SEARCH_CODE, s.toString().trim(), 1000);
        } else {
            // Dropping the pending search keeps a late result from replacing the history rows
            // drawn just below.
            HandlerUtils.removeHandlerMsg(baseHandler, SEARCH_CODE);
            if (NetWorkUtils.isNetWorkEnable()) {
                addLocationItem(historyList, true);//历史记录
            } else {
                tv_tip.setVisibility(View.VISIBLE);
            }
            // queryPoiSearch hides the clear button while results are shown; an empty box brings
            // it back.
            tv_clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 传入六位区划编码，返回前四位加"00"的编码，用于poi搜索；编码为空或不是六位时返回null
     */
    public static String cityToArea(String areaCode) {

        if (TextUtils.isEmpty(areaCode)) {
            return null;
        }
        if (areaCode.length() != 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder(areaCode);
        // Keeps the first four digits and appends "00", so "440305" becomes "440300"; a code such
        // as "4403" was already turned into null above.
        return sb.substring(0, 4) + "00";

    }

    /**
     * @param s 请求搜索数据
     */
    private void queryPoiSearch(String s) {
        // The clear-history button is hidden while search results fill the list.
        tv_clear.setVisibility(View.GONE);
        String s1;
        if (cityListBean == null) {
            // With no picked city, the region is derived from the device area code, and it is null
            // when that code is not six characters long.
            s1 = cityToArea(DeviceInfo.getCurrentLocation().getAreaCode());
        } else {
            s1 = cityListBean.getName();
        }
        LogUtil.i("=============请求搜索数据==============>" + s);
        FeatureOutDataUtil.PoiSearch(s, s1, new ICallback() {
            @Override
            public void success(String json) {
                // A reply that arrives after the box was emptied is dropped, so the history list
                // stays on screen.
                if (!TextUtils.isEmpty(et_search_content.getText().toString().trim())) {
                    arrayList.clear();
                    LogUtil.w("*********请求搜索数据 返回结果======>" + json);
                    List<PoiMsgEntity> poiMsgEntityList = StringUtils.getDataListBean(json, PoiMsgEntity.class);
                    for (PoiMsgEntity poiMsgEntity : poiMsgEntityList) {
                        if (!TextUtils.isEmpty(poiMsgEntity.getName())) {
                            arrayList.add(getSearchBean(poiMsgEntity));
                        }
                    }
                    addLocationItem(arrayList, false);
                    // The tip depends on the raw reply size: when every entry is skipped for
                    // having no name, the list is empty but the tip stays hidden.
                    if (poiMsgEntityList.size() == 0) {
                        tv_tip.setVisibility(View.VISIBLE);
                    } else {
                        tv_tip.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void fail(String json) {

            }
        });
    }

    /**
     * @param poiItem 数据转绑定bean
     */
    public SearchBean getSearchBean(PoiMsgEntity poiItem) {
        SearchBean searchBean = new SearchBean();
        searchBean.setPoiId(poiItem.getPoiId());
        searchBean.setName(poiItem.getName());
        searchBean.setDistrict(poiItem.getDistriCT());
        //搜索距离
        searchBean.setDistance(poiItem.getDistance());
        // A district shorter than 10 characters is joined with a space and a longer one is joined
        // directly, so name "Park" and district "Chaoyang" give "Park Chaoyang".
        if (poiItem.getDistriCT().length() < 10) {
            searchBean.setAddress(poiItem.getName() + " " + poiItem.getDistriCT());
        } else {
            searchBean.setAddress(poiItem.getName() + poiItem.getDistriCT());
        }
        searchBean.setAdCode(poiItem.getAdcode());
        // In mode 1 a non-zero entrance latitude wins; otherwise the plain coordinates are used if
        // their latitude is non-zero. If neither applies, lat and lon are not set, and
        // intentBackPoi refuses a place whose lat or lon reads 0.
        if (searchValue == 1 && poiItem.getEnterLatitude() != 0) {
            searchBean.setLat(poiItem.getEnterLatitude());
            searchBean.setLon(poiItem.getEnterLongitude());
        } else if ((poiItem.getLatitude() != 0)) {
            searchBean.setLat(poiItem.getLatitude());
            searchBean.setLon(poiItem.getLongitude());
        }
        searchBean.setCity(poiItem.getCity());
        //子poi数据列表
        List<SeaSubPoiBean> seaSubPoiBeanList = new ArrayList<>();
        List<PoiMsgEntity.SubPoiItems> subPoiItems = new ArrayList<>();
        if (poiItem.getSubPoiItems() != null) {
            //取前六个
            if (poiItem.getSubPoiItems().size() > 6) {
                subPoiItems.addAll(poiItem.getSubPoiItems().subList(0, 6));
            } else {
                subPoiItems.addAll(poiItem.getSubPoiItems());
            }

            for (PoiMsgEntity.SubPoiItems subPoiItem : subPoiItems) {
                SeaSubPoiBean seaSubPoiBean = new SeaSubPoiBean();
                seaSubPoiBean.setSubPoiName(subPoiItem.getName());
                seaSubPoiBean.setLat(subPoiItem.getLocation().getLatitude());
                seaSubPoiBean.setLon(subPoiItem.getLocation().getLongitude());
                seaSubPoiBean.setTitle(subPoiItem.getAddress());
                seaSubPoiBean.setPoiId(subPoiItem.getPoiId());
                // Sub-places carry the parent's city, since only the parent entity provides one.
                seaSubPoiBean.setCity(poiItem.getCity());
                seaSubPoiBeanList.add(seaSubPoiBean);
            }
        }
        searchBean.setSubPoiList(seaSubPoiBeanList);
        return searchBean;
    }

    /**
     * @param list      要展示的地址列表
     * @param isHistory 是否历史记录
     */
    private void addLocationItem
    (List<SearchBean> list, boolean isHistory) {
        // Each call rebuilds the container, so history rows and result rows are never mixed.
        ll_location_adaptive.removeAllViews();
        if (list.size() > 0) {
            for (SearchBean searchBean : list) {
                View view = View.inflate(this, R.layout.item_location_adaptive, null);
                TextView tv_location_1 = view.findViewById(R.id.tv_location_1);
                TextView tv_location_2 = view.findViewById(R.id.tv_location_2);
                TextView text_km = view.findViewById(R.id.text_km);
                //加载二级list
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
                RecyclerView recyclerView = view.findViewById(R.id.rey_child);
                recyclerView.setLayoutManager(gridLayoutManager);
                // Each row gets its own three-column grid of that place's sub-places.
                SeachChildrenAdapter adapter = new SeachChildrenAdapter(searchBean.getSubPoiList());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A sub-place pick overwrites the parent bean's name (with the sub-place
                        // title), coordinates, city and id before returning it; address and adCode
                        // stay the parent's.
                        searchBean.setName(searchBean.getSubPoiList().get(position).getTitle());
                        searchBean.setLat(searchBean.getSubPoiList().get(position).getLat());
                        searchBean.setLon(searchBean.getSubPoiList().get(position).getLon());
                        searchBean.setCity(searchBean.getSubPoiList().get(position).getCity());
                        searchBean.setPoiId(searchBean.getSubPoiList().get(position).getPoiId());
                        intentBackPoi(searchBean);//回调
                    }
                });
                tv_location_1.setText(searchBean.getName());
                tv_location_2.setText(searchBean.getAddress());
                // The row's click listener reads the bean back from this tag.
                view.setTag(searchBean);
                if (!isHistory) {
                    // Distances are shown only for live results: 850 shows "850m", while 1000 and
                    // more go through standardDistance with 2 and get "km".
                    if (searchBean.getDistance() >= 1000) {
                        text_km.setText(StandardDataUtils.standardDistance(2, searchBean.getDistance()) + "km");
                    } else {
                        text_km.setText(searchBean.getDistance() + "m");
                    }
                }
                ll_location_adaptive.addView(view);
                tv_tip.setVisibility(View.GONE);
                // A 1 px divider with 10 px side margins follows every row.
                View line = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = 10;
                params.rightMargin = 10;
                line.setBackgroundColor(ContextCompat.getColor(this, R.color.dividing_line_color));
                ll_location_adaptive.addView(line, params);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchBean tip = (SearchBean) view.getTag();
                        intentBackPoi(tip);//回调
                    }
                });
            }
        } else {
            // Results and history share this branch, so an empty search reply also relabels the
            // clear button with the no-history text in faded black.
            tv_tip.setVisibility(View.GONE);
            tv_clear.setText("没有历史记录");
            tv_clear.setTextColor(Color.parseColor("#66000000"));
        }
    }

    /**
     * @param serachBean 选择地址后 回调
     */
    public void intentBackPoi(SearchBean serachBean) {
        LogUtil.e(serachBean.getName() + "==============选择 地址后 回调=================>" + serachBean.getAddress());
        // A place with either coordinate at 0 is refused with a toast, and the screen stays open.
        if (serachBean.getLat() != 0 && serachBean.getLon() != 0) {
            // The launching intent is reused to carry the result back under "SEARCH_RESULST".
            Intent intent = getIntent();
            intent.putExtra("SEARCH_RESULST", serachBean);
            setResult(RESULT_OK, intent);
            // A pick with the same name and adCode as a saved entry replaces that entry, so each
            // place appears once, at the front.
            for (SearchBean tipIteration : historyList) {
                if (TextUtils.equals(tipIteration.getName(), serachBean.getName())
                        && TextUtils.equals(tipIteration.getAdCode(), serachBean.getAdCode())) {
                    historyObjectIndex = historyList.indexOf(tipIteration);
                }
            }
            if (historyObjectIndex != -1) {
                historyList.remove(historyObjectIndex);
            }
            historyList.add(0, serachBean);
            historyObjectIndex = -1;
            // Only one entry is added per pick, so dropping the last one keeps the history at ten:
            // an eleventh pick pushes out the oldest.
            if (historyList != null && historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
            SharedPreferencesUtils.savePersistence("HISTORY_LIST_DATA", historyList);
            finish();
        } else {
            showToast("请选择选择详细地址");
        }
    }

    /**
     * 清空历史记录
     */
    private void clearMessage() {
        // The confirm dialog appears only when there is something to clear; otherwise only a toast
        // is shown.
        if (historyList.size() > 0) {
            BaseDialog dialog = new BaseDialog(mActivity);
            dialog.setTitle("提示").setTouchOutsideCancel(false)
                    .setMessage("您确定需要清空历史记录吗？")
                    .setCancelButton(null)
                    .setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The memory list, the rows and the saved copy are cleared together,
                            // so reopening the screen shows no history.
                            historyList.clear();
                            ll_location_adaptive.removeAllViews();
                            tv_clear.setText("没有历史记录");
                            tv_clear.setTextColor(Color.parseColor("#66000000"));
                            SharedPreferencesUtils.savePersistence("HISTORY_LIST_DATA", historyList);
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            showToast("没有历史记录");
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case SEARCH_CODE:
                // msg.obj holds the text as trimmed when the message was sent, not the box's
                // current content.
                queryPoiSearch((String) msg.obj);
                break;
        }
    }


}
