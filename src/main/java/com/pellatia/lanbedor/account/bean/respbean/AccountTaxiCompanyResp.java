/*
 * One taxi company from the company lookup, also usable as a row of a multi-type list in which an
 * entry without a name acts as a letter header.
 */
package com.pellatia.lanbedor.account.bean.respbean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Taxi company.
 */
public class AccountTaxiCompanyResp implements MultiItemEntity {

    /**
     * Copied into the registration request as the organisation id when the form receives this
     * object under the "taxi_company" tag.
     */
    private String companyId;
    private String companyName;
    private String firstLetter;
    private String fullLetter;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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
        // A null or empty companyName gives 1, so a row holding only firstLetter "C" is a header;
        // any non-empty name gives 2.
        return TextUtils.isEmpty(companyName) ? 1 : 2;
    }

}
