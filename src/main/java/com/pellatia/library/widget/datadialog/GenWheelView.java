/*
 * Adapts many container types to one per-item view builder: setup finds the item at position in
 * the given data and hands it to the subclass's genBody. A LinkedHashMap whose values are Lists is
 * read as grouped rows, where each entry gives its key followed by its list items. Types not
 * matched return the incoming view unchanged.
 */
package com.pellatia.library.widget.datadialog;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public abstract class GenWheelView implements IGenWheelView {
    @Override
    public View setup(Context context, int position, View view, ViewGroup vg, Object data) {
        Object obj = null;
        if (data instanceof Object[]) {
            obj = ((Object[]) data)[position];
            view = genBody(context, view, obj, position);
        } else if (data instanceof ArrayList) {
            obj = ((ArrayList) data).get(position);
            view = genBody(context, view, obj, position);
        } else if (data instanceof LinkedHashMap) {
            LinkedHashMap<?, ?> map = (LinkedHashMap<?, ?>) data;
            Set<?> set = map.entrySet();
            Iterator<?> iter = set.iterator();
            int index = position;
            while (iter.hasNext()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
                if (entry.getValue() instanceof List) {
                    if (index <= ((List<?>) entry.getValue()).size()) {
                        view = genBody(context, view, index == 0 ? entry.getKey() : ((List<?>) entry.getValue()).get((index - 1)), position);
                        return view;
                    }
                    // Skips the whole group, its items plus its key row. Position 3 leaves 3-2-1=0
                    // for B, which selects the key B.
                    index = index - ((List<?>) entry.getValue()).size() - 1;
                }
            }
            // Reached when position lies past the last group.
            view = null;
        } else if (data instanceof Cursor) {
            ((Cursor) data).moveToPosition(position);
            view = genBody(context, view, data, position);
        } else if (data instanceof SparseArray) {
            view = genBody(context, view, ((SparseArray<?>) data).valueAt(position), position);
        } else if (data instanceof SparseBooleanArray) {
            // Looks up by the key at this index, giving the value stored for that key.
            Boolean Tag =((SparseBooleanArray)data).get(((SparseBooleanArray) data).keyAt(position));
            view = genBody(context, view, Tag, position);
        } else if (data instanceof SparseIntArray) {
            view = genBody(context, view, ((SparseIntArray)data).valueAt(position), position);
        } else if (data instanceof Vector) {
            view = genBody(context, view, ((Vector<?>)data).get(position), position);
        } else if (data instanceof LinkedList) {
            view = genBody(context, view, ((LinkedList<?>)data).get(position), position);
        }
        return view;
    }

    protected abstract View genBody(Context context, final View view, Object data, int position);
}
