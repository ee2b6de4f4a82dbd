/*
 * Holds one service centre from the service-centre reply together with its list of stations. It
 * also serves as a row of a multi-type list, where getItemType splits rows into letter headers and
 * real entries by whether the name is empty. The nested station type follows the same rule on its
 * own name, so a two-level picker can show centres and stations with one header scheme. All state
 * is plain fields read and written through getters and setters.
 */
package com.pellatia.lanbedor.account.bean.respbean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Service centre with its stations.
 */
public class AccountServiceCenterResp implements MultiItemEntity {

    /**
     * Identifier that the registration form copies into its request as the chosen centre when this
     * object comes back under the "service_center" tag.
     */
    private String serviceCenterId;
    /**
     * A null or empty name turns this object into a header row; see getItemType.
     */
    private String serviceCenterName;
    private int orgType;
    private String firstLetter;
    private String fullLetter;
    /**
     * Stations belonging to this centre; the field stays null until set, so callers should check
     * it before iterating.
     */
    private List<DriverStationVos> driverStationVos;

    public String getServiceCenterId() {
        return serviceCenterId;
    }

    public void setServiceCenterId(String serviceCenterId) {
        this.serviceCenterId = serviceCenterId;
    }

    public String getServiceCenterName() {
        return serviceCenterName;
    }

    public void setServiceCenterName(String serviceCenterName) {
        this.serviceCenterName = serviceCenterName;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getFullLetter() {
        return fullLetter;
    }

    public void setFullLetter(String fullLetter) {
        this.fullLetter = fullLetter;
    }

    public List<DriverStationVos> getDriverStationVos() {
        return driverStationVos;
    }

    public void setDriverStationVos(List<DriverStationVos> driverStationVos) {
        this.driverStationVos = driverStationVos;
    }

    /**
     * 1 = first-letter header row (built by the list screens with only the letters set),
     * 2 = item row.
     */
    @Override
    public int getItemType() {
        // TextUtils.isEmpty counts both null and "" as empty. A row built with only firstLetter
        // "B" therefore returns 1, while any row with a non-empty centre name returns 2.
        return TextUtils.isEmpty(serviceCenterName) ? 1 : 2;
    }

    /**
     * Station entry under a centre; when it comes back under the "service_center_station" tag, the
     * registration form copies its id and name into the request.
     */
    public static class DriverStationVos implements MultiItemEntity {

        private String stationId;
        private String stationName;
        /**
         * Centre name repeated on the station; it plays no part in the row type below.
         */
        private String serviceCenterName;
        private int orgType;
        private String firstLetter;
        private String fullLetter;

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getServiceCenterName() {
            return serviceCenterName;
        }

        public void setServiceCenterName(String serviceCenterName) {
            this.serviceCenterName = serviceCenterName;
        }

        public int getOrgType() {
            return orgType;
        }

        public void setOrgType(int orgType) {
            this.orgType = orgType;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public String getFullLetter() {
            return fullLetter;
        }

        public void setFullLetter(String fullLetter) {
            this.fullLetter = fullLetter;
        }

        /**
         * 1 = first-letter header row (built by the list screens with only the letters set),
         * 2 = item row.
         */
        @Override
        public int getItemType() {
            // Keys on stationName, not on serviceCenterName, so a station that carries only its
            // centre name still counts as a header row (1).
            return TextUtils.isEmpty(stationName) ? 1 : 2;
        }

    }

}
