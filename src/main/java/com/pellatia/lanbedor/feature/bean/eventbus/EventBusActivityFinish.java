package com.pellatia.lanbedor.feature.bean.eventbus;

/**
 * Posted by the web page bridge when the page asks the web screen to close.
 */
public class EventBusActivityFinish {
}
