/*
 * Feeds a WheelView from one field that holds either an Object[] or a List. getItemsCount reads
 * the array length or the list size; any other value, including null, counts as zero items.
 * getItem passes the index, the recycled view and the whole data to the IGenWheelView, which
 * builds the row. Wheels register as observers; notifyDataInvalidatedEvent calls their
 * onInvalidated, and in WheelView that drops the cached rows and re-measures the row height.
 */
package com.pellatia.library.widget.datadialog;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.pellatia.library.widget.wheelView.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter over an Object[] or a List; item views come from the IGenWheelView.
 */
public class WheelGeneralAdapter implements WheelViewAdapter {
    private final Context context;
    private final IGenWheelView genView;
    private Object data;
    private List<DataSetObserver> observers;

    public WheelGeneralAdapter(Context context, IGenWheelView genView) {
        this.context = context;
        this.genView = genView;
    }

    /**
     * Only stores the data; shown wheels keep their cached rows until notifyDataInvalidatedEvent
     * is called.
     */
    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemsCount() {
        if (data instanceof Object[]) {
            return ((Object[]) data).length;
        }
        if (data instanceof List) {
            return ((List<?>) data).size();
        }
        return 0;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index yields null. WheelView then asks getEmptyItem, which also returns
        // null here, so no row is drawn for it.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return genView.setup(context, index, convertView, parent, data);
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            // The list is created on the first registration, so unregistering before any
            // registration does nothing.
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Tells the wheels the data was replaced (call after setData on a shown wheel).
     */
    public void notifyDataInvalidatedEvent() {
        if (observers != null) {
            // Iterating a copy lets an observer unregister itself inside onInvalidated without a
            // ConcurrentModificationException.
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onInvalidated();
            }
        }
    }
}
