package com.pellatia.lanbedor.order.bean.http;

/**
 * Unread message list reply (empty = nothing new).
 */
public class OrderNewMessageResp implements java.io.Serializable {
}
