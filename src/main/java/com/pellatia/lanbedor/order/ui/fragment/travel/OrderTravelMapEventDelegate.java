/*
 * Routes one stored EventBus message to a listener. Callers set the listener and the message, then
 * call handlerMQttEvent, which switches on the message tag and invokes the matching callback.
 * Nothing happens unless both are set, and any exception thrown during dispatch is caught and
 * printed rather than propagated. The message stays stored, so calling handlerMQttEvent again
 * repeats the same dispatch.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel;

import com.pellatia.library.bean.IMBean;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.eventbus.EventBusMsg;

/***
 * 地图mqtt事件代理
 */
public class OrderTravelMapEventDelegate {

    private IOnTripOrderEventDelegate mOnTripOrderEventDelegate;
    private EventBusMsg event;

    public void handlerMQttEvent() {
        try {
            if (event != null && mOnTripOrderEventDelegate != null) {

                // Tags are matched as exact strings; a null tag makes the switch throw
                // NullPointerException, which the catch below absorbs.
                switch (event.getTag()) {
                    case "select_navi":
                        if (mOnTripOrderEventDelegate != null) {
                            // The message text is passed on as the chosen navigation value.
                            mOnTripOrderEventDelegate.selectNavi( event.getMessage());
                        }
                        break;
                    case "route_status_change":
                        mOnTripOrderEventDelegate.refreshTravel();
                        break;
                    // This tag is recognised but does nothing.
                    case "mutiple_route_pop_change":
                        break;
                    case "mutiple_route_start_navi":
                        // Navigation starts only when Utils.enableClick returns true.
                        if (Utils.enableClick()) {
                            mOnTripOrderEventDelegate.selectNavi();
                        }
                        break;
                    case "mutiple_route_btn_change":
                        // The message's integer code is forwarded as the route-has-order value.
                        mOnTripOrderEventDelegate.updateMultipleRouteBtn(event.getCode());
                        break;
                    case "FLAG_IM_CHAT":
                        // The attached object must be an IMBean; anything else fails the cast and
                        // is caught below.
                        IMBean imBean = (IMBean) event.getObject();
                        mOnTripOrderEventDelegate.startImActivity(imBean);
                        break;
                    case "FLAG_IM_MSG_NUM":
                        mOnTripOrderEventDelegate.setImMsgText();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOrderMQttEventListener(IOnTripOrderEventDelegate onTripOrderEventDelegate) {
        this.mOnTripOrderEventDelegate = onTripOrderEventDelegate;
    }

    public void setEventBusMsg(EventBusMsg event) {
        this.event = event;
    }


    public interface IOnTripOrderEventDelegate {
        void setImMsgText();
        void startImActivity(IMBean imBean);
        void refreshTravel();
        void updateMultipleRouteBtn(int routeHasOrder);
        void selectNavi(String navi);
        void selectNavi();
    }
}
