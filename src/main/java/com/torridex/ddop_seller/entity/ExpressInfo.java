/*
 * Plain holder for one courier company's id, name and code, with a constructor that sets all three
 * plus a getter and setter for each.
 */
package com.torridex.ddop_seller.entity;

/**
 * Entity mapped to table "EXPRESS_INFO"：快递公司
 */
public class ExpressInfo {

    /**
     * Boxed Long, so unlike a primitive long it can be null.
     */
    private Long id;
    private String companyName;
    private String companyCode;

    public ExpressInfo() {
    }

    public ExpressInfo(Long id, String companyName, String companyCode) {
        this.id = id;
        this.companyName = companyName;
        this.companyCode = companyCode;
    }

    public Long getId() {
        return id;
    }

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
}
