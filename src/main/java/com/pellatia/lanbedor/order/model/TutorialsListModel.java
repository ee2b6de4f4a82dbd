/*
 * Builds two fixed lists of tutorial entries from string-array resources, one for tutorials and
 * one for novice teaching, without any network request.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.TutorialsItemInfo;
import com.pellatia.lanbedor.order.contract.TutorialsListContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的教程
 */
public class TutorialsListModel implements TutorialsListContract.ITutorialsListModel {
    public List<TutorialsItemInfo> getTutorialList(Context context) {
        // Each name in the array becomes one item, in array order. An empty array yields an empty
        // list.
        String[] order_tutorial = context.getResources().getStringArray(R.array.order_my_tutorials);
        List<TutorialsItemInfo> list = new ArrayList<>();
        for (String name : order_tutorial){
            TutorialsItemInfo item = new TutorialsItemInfo();
            item.setItemName(name);
            // Every item gets the same hard-coded address, whatever its name.
            item.setItemUrl("http://www.baidu.com");
            list.add(item);
        }
        return list;
    }

    public List<TutorialsItemInfo> getNoviceTeachList(Context context) {
        // Follows the same steps as getTutorialList, but reads a different array and gives each
        // item a different fixed address.
        String[] order_tutorial = context.getResources().getStringArray(R.array.order_my_novice_teaching);
        List<TutorialsItemInfo> list = new ArrayList<>();
        for (String name : order_tutorial){
            TutorialsItemInfo item = new TutorialsItemInfo();
            item.setItemName(name);
            item.setItemUrl("http://www.qq.com");
            list.add(item);
        }
        return list;
    }
}
