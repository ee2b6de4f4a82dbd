package com.pellatia.library.utils;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * 描述：统计工具管理类
 */
public class TalkingDataManage {

    public static TalkingDataManage talkingDataManage;

    /**
     * Lazily creates the shared instance; the field is public, so callers can also replace it
     * directly.
     */
    public static TalkingDataManage getInstace() {
        if (talkingDataManage == null) {
            synchronized (TalkingDataManage.class) {
                if (talkingDataManage == null) {
                    talkingDataManage = new TalkingDataManage();
                }
            }
        }
        return talkingDataManage;
    }

    public void init() {
    }

    /**
     * talking data
     *
     * @param ID  自定义ID
     * @param eventName 做一些自定义位置分析时候的事件ID，如果没有则传入null
     */
    public void setEvent(String ID, String eventName) {
        // Always reports with the application context, never the caller's, so it can be called
        // from any component.
        TCAgent.onEvent(AppUtils.getAppContext(), ID, eventName);
    }

    /**
     * talking data
     *
     * @param ID 自定义ID
     */
    public void setEvent(String ID) {
    }

    /**
     * talking data
     *
     * @param ID 自定义ID
     * @param map Map集合
     */
    public void setEvent(String ID, String eventName, Map<String, String> map) {
    }

    /**
     * @param name 页面名称
     * @Description 记录页面开始，需要在页面的resume方法中调用
     */
    public void onPageStart(String name) {
            // Pair with onPageEnd using the same name so the page duration is recorded.
            TCAgent.onPageStart(AppUtils.getAppContext(), name);
    }

    /**
     * @param name 页面名称
     * @Description 记录页面结束，需要在页面的pause方法中调用
     */
    public void onPageEnd(String name) {
            TCAgent.onPageEnd(AppUtils.getAppContext(), name);
    }
}
