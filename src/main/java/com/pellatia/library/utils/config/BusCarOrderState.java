/*
 * Holds int codes for the states of a shared-line order, with one set for the passenger side and
 * one for the driver side. Forward states rise in steps of ten as the trip advances, and negative
 * codes mark cancellations and refusals.
 */
package com.pellatia.library.utils.config;

public class BusCarOrderState {
    public static final int BUSCAR_PASSENGER_DISPATCH = 0;
    public static final int BUSCAR_PASSENGER_INVITE = 10;
    public static final int BUSCAR_PASSENGER_DRIVER_ACCEPT = 20;
    public static final int BUSCAR_PASSENGER_RESERVE_SUCESS = 30;
    public static final int BUSCAR_PASSENGER_START_TRAVEL = 40;
    public static final int BUSCAR_PASSENGER_INCAR = 50;
    public static final int BUSCAR_PASSENGER_ARRIVE_DESTINATION = 60;

    /**
     * The driver codes reuse 0, 10 and 20, which are also passenger codes, so a bare code does not
     * identify its side.
     */
    public static final int BUSCAR_DRIVER_DISPATCH = 0;
    public static final int BUSCAR_DRIVER_START_TRAVEL = 10;
    public static final int BUSCAR_DRIVER_END_TRAVEL = 20;

    /**
     * The passenger and driver cancel codes share values: -10 marks a driver cancel on both sides,
     * and -21 marks an admin cancel on both sides.
     */
    public static final int BUSCAR_PASSENGER_DRIVER_CANCEL = -10;
    public static final int BUSCAR_DRIVER_CANCEL = -10;
    public static final int BUSCAR_PASSENGER_DRIVER_NOT_ACCEPT = -30;
    public static final int BUSCAR_PASSENGER_APPUSER_CANCEL = -20;
    public static final int BUSCAR_PASSENGER_SYSTEMADMIN_CANCEL = -21;
    public static final int BUSCAR_DRIVER_SYSTEMADMIN_CANCEL = -21;
}
