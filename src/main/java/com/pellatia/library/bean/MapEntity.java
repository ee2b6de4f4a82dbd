package com.pellatia.library.bean;

import java.io.Serializable;

/**
 * Parameters for a map fragment: type (1 publish map, 2 detail map) and its data object.
 */
public class MapEntity implements Serializable {
    private int type;
    private Object object;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
