/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.pellatia.lanbedor.order.bean.resp;

public class OrderTransportTravel {
}
