/*
 * Keeps one app-wide instance holding a map from string tags to weakly held objects. saveData
 * stores an object under a tag and getData reads it back, but a saved object can disappear once
 * nothing else holds a strong reference to it.
 */
package com.pellatia.lanbedor.account.manager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述 - 保存基本信息的管理类
 * <p>
 */
public class AccountBasicInfoManager {

    public static final String BASIC_INFO = "basic_info";
    private static AccountBasicInfoManager singleton;
    /**
     * Values are WeakReferences, so the map never keeps an object alive; saving twice under the
     * same tag replaces the earlier reference.
     */
    private Map<String, WeakReference<Object>> map = new HashMap<>();

    //对外唯一获取实例的方法
    public static AccountBasicInfoManager getInstance() {
        if (singleton == null) {
            synchronized (AccountBasicInfoManager.class) {
                if (singleton == null) {
                    singleton = new AccountBasicInfoManager();
                }
            }
        }
        return singleton;
    }

    public void saveData(String tag, Object object) {
        map.put(tag, new WeakReference<>(object));
    }

    /**
     * Returns null both for a tag that was never saved and for one whose object has been
     * collected, so callers cannot tell the two apart.
     */
    public Object getData(String tag) {
        Object object = null;
        WeakReference<Object> reference = map.get(tag);
        if (reference != null) {
            object = reference.get();
        }
        return object;
    }
}
