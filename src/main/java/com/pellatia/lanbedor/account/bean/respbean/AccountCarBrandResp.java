/*
 * Describes one car brand with its models and also serves as a row of a sectioned list. Through
 * MultiItemEntity, the list adapter asks getItemType for each row's kind. A row with a brand name
 * is an item and a row without one is a letter header, so one list of this type can mix both. Each
 * brand nests its models as CarBrandModel entries, which repeat the brand id and name.
 */
package com.pellatia.lanbedor.account.bean.respbean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Car brand (/driver/car/getBrand) with its models; also reused for service centre rows.
 */
public class AccountCarBrandResp implements MultiItemEntity {

    private String brandId;
    private String brandName;
    private String brandLogoUrl;
    private String firstLetter;
    private String fullLetter;
    private int orgType;
    /**
     * Can be null when the reply has no models, so callers must check before iterating.
     */
    private List<CarBrandModel> carBrandModelVoList;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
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

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public List<CarBrandModel> getCarBrandModelVoList() {
        return carBrandModelVoList;
    }

    public void setCarBrandModelVoList(List<CarBrandModel> carBrandModelVoList) {
        this.carBrandModelVoList = carBrandModelVoList;
    }

    /**
     * 1 = first-letter header row (built by the list screens with only the letters set),
     * 2 = item row.
     */
    @Override
    public int getItemType() {
        // TextUtils.isEmpty is true for null and for "". So brandName null or "" gives 1 and "X"
        // gives 2, which means a reply item whose name is missing is drawn as a header too.
        return TextUtils.isEmpty(brandName) ? 1 : 2;
    }

    /**
     * One model of a brand. It repeats brandId and brandName, so a model carries its brand on its
     * own. It has no getItemType and is not a row kind of the list.
     */
    public static class CarBrandModel {

        private String brandId;
        private String brandName;
        private String brandModel;
        private String brandModelId;
        private String fullLetter;
        /**
         * An int that reads 0 when absent, like the parent's orgType.
         */
        private int orgType;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandModel() {
            return brandModel;
        }

        public void setBrandModel(String brandModel) {
            this.brandModel = brandModel;
        }

        public String getBrandModelId() {
            return brandModelId;
        }

        public void setBrandModelId(String brandModelId) {
            this.brandModelId = brandModelId;
        }

        public String getFullLetter() {
            return fullLetter;
        }

        public void setFullLetter(String fullLetter) {
            this.fullLetter = fullLetter;
        }

        public int getOrgType() {
            return orgType;
        }

        public void setOrgType(int orgType) {
            this.orgType = orgType;
        }

    }

}
