/*
 * Holds the query parameters of a paged notification list request as plain mutable fields. Each
 * field has one getter and one setter, and none of them checks its value.
 */
package com.pellatia.lanbedor.order.bean.http;

/**
 * Page query of /message/driver/notificationList.
 */
public class MessageNotifyReq implements java.io.Serializable {
    private String areaCode;
    private int noticeType;
    /**
     * Neither paging value is range-checked. Both read 0 until a setter runs, so a caller that
     * never sets them sends page 0 with size 0.
     */
    private int currentPage;
    private int pageSize;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
