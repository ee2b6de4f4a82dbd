package com.pellatia.lanbedor.order.bean.resp;

/**
 * POI search result (JSON from the host poiSearch): the map module's own PoiMsgEntity.
 */
public class PoiMsgEntity extends com.pellatia.lanbedor.mapcommon.bean.PoiMsgEntity {
}
