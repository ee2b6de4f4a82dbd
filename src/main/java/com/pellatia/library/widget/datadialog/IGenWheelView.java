package com.pellatia.library.widget.datadialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the view for item index of data. view is the one passed in for reuse.
 */
public interface IGenWheelView {
    /**
     * 用于为每个wheel设置基本信息的方法
     *
     * @param context       上下文
     * @param index         索引
     * @param data          原始数据
     */
    View setup(Context context, int index, View view, ViewGroup vg, Object data);
}
