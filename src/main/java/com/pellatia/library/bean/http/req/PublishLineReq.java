/*
 * Serializable request for one published line. It holds a start and an end, each as an address
 * string plus a Point, a start-time string, and two ints for seat count and price per seat. It has
 * only getters and setters; nothing checks the amounts or that the addresses match the points.
 */
package com.pellatia.library.bean.http.req;

import java.io.Serializable;

/**
 * A bus-car line the driver publishes: from/to, departure time, seats and price per seat (fen).
 */
public class PublishLineReq implements Serializable {
    private String startAddress;
    /**
     * Point has its own address field, and this class does not keep it in step with startAddress.
     */
    private Point startPoint;
    private String endAddress;
    private Point endPoint;
    private String startTime;
    /**
     * Both ints read 0 when unset, and zero or negative values are not rejected here.
     */
    private int seatNum;
    private int seatMoney;

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public int getSeatMoney() {
        return seatMoney;
    }

    public void setSeatMoney(int seatMoney) {
        this.seatMoney = seatMoney;
    }
}
