package com.pellatia.lanbedor.order.ui.fragment;

/**
 * The list of the message centre (OrderImproveMessageActivity): the driver's notices
 * (/message/driver/notificationList, noticeType 2) with paging, read state and the jump of each
 * notice, as MessageNotifyFragment shows them.
 */
public class OrderMessageFragment extends MessageNotifyFragment {
}
