package com.pellatia.lanbedor.order.bean.resp;

import com.pellatia.library.bean.MapHeatOverlayInfo;

/**
 * One heat point of the heat map.
 */
public class OrderHotMapResp extends MapHeatOverlayInfo {
}
