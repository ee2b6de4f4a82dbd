/*
 * Holds one chat message together with the order and passenger it belongs to, as plain fields with
 * getters and setters and no checks.
 */
package com.pellatia.lanbedor.feature.bean;

/**
 * An IM message as the host hands it to the order detail screens (JSON).
 */
public class ChatInfo {
    /**
     * The String fields stay null until set; nothing here guarantees any of them is filled.
     */
    private String id;
    private String orderId;
    /**
     * An int, so a message where it was never set reads 0, the same as an explicit 0.
     */
    private int orderType;
    private String passengerId;
    /**
     * Kept as a String, so formatting such as leading zeros or a plus sign is preserved.
     */
    private String passengerPhone;
    private String chatName;
    private String chatContent;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
