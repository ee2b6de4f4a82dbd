/*
 * Keeps a recent-search history for car brand search in SharedPreferences and filters brand models
 * by search text. The history is stored as one comma-joined string under a fixed key and read back
 * into historyList on each call. Search results are collected into the reusable resultList and
 * handed to the view.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.view.AccountCarBrandSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountCarBrandSearchPresenter extends BaseMvpPresenter<AccountCarBrandSearchView> {

    private List<String> historyList = new ArrayList<>();
    private String history;
    private List<AccountCarBrandResp.CarBrandModel> resultList = new ArrayList<>();

    /**
     * 保存搜索内容
     *
     * @param context
     * @param text
     */
    public void saveSearchText(Context context, String text) {
        String KEY_HISTORY = "car_brand_search_history";
        // Reloads from storage on every save, so historyList reflects what is persisted rather
        // than earlier in-memory state.
        history = SharedPreferencesUtils.getString(KEY_HISTORY);
        if (TextUtils.isEmpty(history)) {
            historyList = new ArrayList<>();
        } else {
            String[] str = history.split(",");
            historyList = new ArrayList<>(Arrays.asList(str));
        }
        // A term already in the history stays where it is and nothing is written; a new term goes
        // to the front.
        if (!historyList.contains(text)) {
            historyList.add(0, text);
            // Caps the history at 10 by dropping the last, oldest entry after the insert.
            if (historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
            StringBuffer buffer = new StringBuffer();
            for (String item : historyList) {
                buffer.append(item + ",");
            }
            // Joins with commas and trims the trailing one: the list [C, A, B] builds "C,A,B," and
            // saves "C,A,B".
            SharedPreferencesUtils.save(KEY_HISTORY, buffer.substring(0, buffer.length() - 1));
        }
    }

    /**
     * 获取搜索历史
     *
     * @param context
     */
    public void getHistoryList(Context context) {
        String KEY_HISTORY = "car_brand_search_history";
        history = SharedPreferencesUtils.getString(KEY_HISTORY);
        // Clears and refills the same list instance instead of replacing it, so the reference
        // passed to the view stays current.
        historyList.clear();
        if (!TextUtils.isEmpty(history)) {
            String[] str = history.split(",");
            historyList.addAll(Arrays.asList(str));
        }

        if (getView() != null)
            getView().refreHistoryView(historyList);
    }

    /**
     * 获取搜索结果
     *
     * @param brandList
     * @param searchStr
     */
    public void getCarBrandSearchModle(List<AccountCarBrandResp> brandList, String searchStr) {
        // resultList is reused, so the view receives the same list object on every search,
        // refreshed in place.
        resultList.clear();
        for (AccountCarBrandResp carBrand : brandList) {
            if (carBrand.getCarBrandModelVoList() == null || carBrand.getCarBrandModelVoList().isEmpty())
                continue;
            for (AccountCarBrandResp.CarBrandModel model : carBrand.getCarBrandModelVoList()) {
                // This is a case-sensitive substring match on the model name, and an empty
                // searchStr matches every model.
                if (model.getBrandModel().contains(searchStr)) {
                    // The matched model objects belong to brandList and are changed in place,
                    // taking the parent brand's name and id.
                    model.setBrandName(carBrand.getBrandName());
                    model.setBrandId(carBrand.getBrandId());
                    resultList.add(model);
                }
            }
        }
        if (getView() != null)
            getView().refreResultView(resultList);
    }
}
