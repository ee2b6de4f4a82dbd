/*
 * Shows a paged set of notices, limiting how often each one reappears by its own display cycle.
 * show() merges a fresh NoticeResp with the copy cached under the preference key notice_resp,
 * carrying over each notice's last show time, then saves the result and calls showBySp().
 * showBySp() picks the notices whose cycle has passed, stamps them with the current time, binds
 * them to the pager and saves the stamps before making the fragment visible. The close button
 * hides it again through the host's fragment manager.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.http.resp.NoticeResp;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.adapter.OrderNoticesAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderNoticeFragment extends Fragment {
    private ViewPager noticePager;
    private LinearLayout noticeIndicator;
    private OrderNoticesAdapter pagerAdapter;
    private Gson gson = new Gson();
    private BaseMvpActivity activity;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseMvpActivity or the cast throws; its support fragment manager runs
        // the show and hide transactions.
        activity = (BaseMvpActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mFragmentView = inflater.inflate(R.layout.order_fragment_notice, container, false);
        noticePager = mFragmentView.findViewById(R.id.notice_pager);
        noticeIndicator = mFragmentView.findViewById(R.id.notice_indicator);
        // Closing logs a TalkingData event and hides the fragment; the cache is untouched, so the
        // notices keep the stamps set when they were shown.
        mFragmentView.findViewById(R.id.notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TalkingDataManage.getInstace().setEvent("c_sy_tpgg", "点击、关闭图片公告");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Giving the root a listener makes it clickable, so taps on the notice area are consumed
        // here and do not reach views underneath; the handler only reports the click.
        mFragmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return mFragmentView;
    }

    public void show(NoticeResp resp){
        String noticeCache = SharedPreferencesUtils.getPersistenceString("notice_resp");
        if(resp!=null&&resp.getContent()!=null&&!resp.getContent().isEmpty()&&!TextUtils.isEmpty(noticeCache)){
            NoticeResp cacheResp = gson.fromJson(noticeCache, NoticeResp.class);
            // The unbraced if guards the whole nested loop: a cached notice with the same id
            // passes its last show time to the incoming one, so a repeated response does not
            // restart its cycle.
            if(cacheResp!=null&&cacheResp.getContent()!=null)
            for(NoticeResp.NoticeContent content :resp.getContent()){
                for(NoticeResp.NoticeContent cacheContent:cacheResp.getContent()){
                    if(content.getNoticeId()==cacheContent.getNoticeId()){
                        content.setCurrShowTime(cacheContent.getCurrShowTime());
                    }
                }
            }
        }
        SharedPreferencesUtils.savePersistence("notice_resp",gson.toJson(resp));
        showBySp();
    }

    public void showBySp(){
        String noticeCache = SharedPreferencesUtils.getPersistenceString("notice_resp");
        if(!TextUtils.isEmpty(noticeCache)){
            NoticeResp cacheResp = gson.fromJson(noticeCache, NoticeResp.class);
            if(cacheResp==null||cacheResp.getContent()==null||cacheResp.getContent().isEmpty())return;
            List<NoticeResp.NoticeContent> showList = new ArrayList<>();
            // Times are kept as text at one-second resolution; both the stored stamp and now are
            // parsed with this pattern, so the difference is in whole seconds.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            String time = df.format(System.currentTimeMillis());
            try {
                for (NoticeResp.NoticeContent content :cacheResp.getContent()){
                    if(showList.contains(content))return;
                    if(TextUtils.isEmpty(content.getCurrShowTime())) {
                        content.setCurrShowTime(time);
                        showList.add(content);
                    }else {
                        Date beginStamp = df.parse(content.getCurrShowTime());
                        Date endStamp = df.parse(time);

                        long diff = endStamp.getTime() - beginStamp.getTime();
                        long dtime = diff / 1000;
                        // Strictly greater: with showCycle 3600, a notice stamped 10:00:00 is
                        // skipped at 11:00:00 (diff 3600) and shown at 11:00:01 (diff 3601).
                        if(dtime>content.getShowCycle()){
                            content.setCurrShowTime(time);
                            showList.add(content);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // When nothing is due, there is no adapter change, save or show, so a hidden fragment
            // stays hidden. The pager must already exist, so onCreateView has to have run.
            if(!showList.isEmpty()) {
                pagerAdapter = new OrderNoticesAdapter(getActivity(), noticePager, noticeIndicator, showList,cacheResp.getCycleTime());
                noticePager.setAdapter(pagerAdapter);

                SharedPreferencesUtils.savePersistence("notice_resp", gson.toJson(cacheResp));
                // commitAllowingStateLoss lets the transaction run even after the host saved its
                // state; dismiss() uses the same mode.
                fragmentManager.beginTransaction().show(this).commitAllowingStateLoss();
            }
        }
    }

    public void dismiss(){
        fragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
    }

    /**
     * This and the following overrides only call super and then forward to the Sensors Data
     * auto-track helper.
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
