/*
 * Builds the personal-center menu list from string-array resources and the user's detail response.
 * It also fetches city configuration over the network. requestGetPersonalCenterInfo hands the list
 * building to createPersonalMenus. getCityConiguration forwards to the shared RetrofitHelper with
 * a listener typed to PicketEntity.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.OrderMyBean;
import com.pellatia.lanbedor.order.bean.PersonalCenterInfo;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.contract.PersonalCenterInfoContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 个人中心
 */
public class PersonalCenterInfoModel implements PersonalCenterInfoContract.IPersonalCenterInfoModel{
    /**
     * 获取个人信息
     * @param context
     */
    @Override
    public List<PersonalCenterInfo> requestGetPersonalCenterInfo(Context context, DetailInfoResp userResp) {
        List<PersonalCenterInfo> personalCenterInfos = new ArrayList<>();
        //model调用完成后相应处理
        personalCenterInfos = createPersonalMenus(context, userResp);
        // Returns the list built by createPersonalMenus: one entry per title in the titles
        // resource.
        return personalCenterInfos;
    }

    @Override
    public void getCityConiguration(Context context, String url, OnResponeListener<PicketEntity> listener){
        RetrofitHelper.getInstance().get(context, url, null, listener, false);
    }

    /**
     * 个人中心 列表
     * @return
     */
    public  List<PersonalCenterInfo> createPersonalMenus(Context context, DetailInfoResp userResp) {
        // One menu is made for each title. Service labels come from a second array and are paired
        // by index with the icons below.
        String[] titlesAry = context.getResources().getStringArray(R.array.my_personal_titles);
        String[] sericesAry = context.getResources().getStringArray(R.array.my_personal_services);
        // There are only two icons, so only the first two service labels are used. The services
        // array must hold at least two entries, or the inner loop throws
        // ArrayIndexOutOfBoundsException.
        Integer[] sericesAryIcons= new Integer[]{R.mipmap.icon_personal_contact,R.mipmap.icon_personal_set};

        List<PersonalCenterInfo> result = new ArrayList<>();
        for (int i = 0 ; i < titlesAry.length ; i ++){
            String title = titlesAry[i];
            PersonalCenterInfo menu = new PersonalCenterInfo();
            // A null userResp leaves the detail info unset; it does not cause a failure.
            if(userResp != null){
                menu.setDetailInfoResp(userResp);
            }
            List<OrderMyBean> serviceMenus =new ArrayList<>();
            // The first title becomes a type-0 entry with an empty service list. Each later title
            // is type 1 and gets new OrderMyBean items for both services. Example: three titles
            // give types 0, 1 and 1, holding 0, 2 and 2 items.
            if(i == 0){
                menu.setMenuType(0);
            }else{
                menu.setMenuType(1);
                for(int j = 0 ;j < sericesAryIcons.length;j++){
                    serviceMenus.add(new OrderMyBean(sericesAry[j],sericesAryIcons[j] ));
                }
            }
            menu.setTitle(title);
            menu.setMenuList(serviceMenus);
            result.add(menu);
        }

        return result;
    }

    private List<Object> getObjectArray(Object[] menuRes1, Object menuRes2) {
        List<Object> oneList = Arrays.asList(menuRes1);
        List<Object> twoList = new ArrayList<>();
        twoList.add(menuRes2);
        List<Object> result = new ArrayList<>();
        result.addAll(oneList);
        result.addAll(twoList);
        return result;
    }
}
