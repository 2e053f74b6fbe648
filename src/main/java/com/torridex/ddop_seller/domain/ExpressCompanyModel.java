/*
 * A courier company entry with the same id, name and code fields as an ExpressInfo row, plus
 * sortLetters for grouping a list by initial letter. The @Parcelable marker pairs it with the
 * ExpressCompanyModel$$Parcelable wrapper so it can travel in a Parcel.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

/**
 * 快递公司列表中的一项，带按拼音首字母分组用的 sortLetters
 */
@Parcelable
public class ExpressCompanyModel {
    private Long id;
    private String companyName;
    private String companyCode;
    private String sortLetters;

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
