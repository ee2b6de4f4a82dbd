/*
 * Holds a queue status reply: an int online status code, the count of entries ahead, and two
 * booleans for team and fence membership, each stored and returned exactly as set.
 */
package com.pellatia.lanbedor.order.bean.resp;

public class OrderTransportLocationResp {
    private int onlineStatus;// 在线状态 1 上线 0 下线 2 下班
    private int frontNumber;// 前方排队数量
    private boolean currentTeam;// 是否排在服务车队里
    private boolean currentFence;// 是否在排在地理围栏里 如果true还应该调用排队接口

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getFrontNumber() {
        return frontNumber;
    }

    public void setFrontNumber(int frontNumber) {
        this.frontNumber = frontNumber;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, which reads false when unset.
     */
    public boolean isCurrentTeam() {
        return currentTeam;
    }

    public void setCurrentTeam(boolean currentTeam) {
        this.currentTeam = currentTeam;
    }

    public boolean isCurrentFence() {
        return currentFence;
    }

    public void setCurrentFence(boolean currentFence) {
        this.currentFence = currentFence;
    }
}
