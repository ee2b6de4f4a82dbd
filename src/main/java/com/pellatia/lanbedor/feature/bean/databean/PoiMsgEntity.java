package com.pellatia.lanbedor.feature.bean.databean;

/**
 * One POI search result, parsed from the JSON the map module returns through
 * FeatureOutDataUtil.PoiSearch: the map module's own PoiMsgEntity.
 */
public class PoiMsgEntity extends com.pellatia.lanbedor.mapcommon.bean.PoiMsgEntity {
}
