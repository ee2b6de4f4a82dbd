/*
 * Supplies the activity-message notice list: it tags itself by its class name and requests notice
 * type 1 for the current area, paged by the parent's pager and MessageCount.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.order.bean.http.MessageNotifyReq;

/**
 * des : 活动消息
 */
public class MessageActivityFragment extends MessageNotifyFragment {
    @Override
    protected String getSetIdTag() {
        return MessageActivityFragment.class.getSimpleName();
    }

    @Override
    protected MessageNotifyReq getMessageNotifyReq() {
        MessageNotifyReq messageNotifyReq = new MessageNotifyReq();
        // The area code is read from the current location each time a page is requested.
        messageNotifyReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        messageNotifyReq.setNoticeType(1);
        messageNotifyReq.setCurrentPage(pager);
        messageNotifyReq.setPageSize(MessageCount);
        return messageNotifyReq;
    }
}
