/*
 * Plain holder for one property: a name, a value and a propPrepare string, with a constructor that
 * takes all three and accessors for each. It does no parsing, so values such as version numbers
 * stay strings.
 */
package com.torridex.ddop_seller.entity;

/**
 * Entity mapped to table "SYSTEM_PROPERTY_ENTITY"：服务器下发的系统属性（如数据版本号）
 */
public class SystemPropertyEntity {

    private String propName;
    private String propValue;
    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    private String propPrepare;

    public SystemPropertyEntity() {
    }

    public SystemPropertyEntity(String propName, String propValue, String propPrepare) {
        this.propName = propName;
        this.propValue = propValue;
        this.propPrepare = propPrepare;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }

    public String getPropPrepare() {
        return propPrepare;
    }

    public void setPropPrepare(String propPrepare) {
        this.propPrepare = propPrepare;
    }
}
