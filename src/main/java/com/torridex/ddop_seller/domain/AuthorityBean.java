/*
 * Permission-level record of string fields with plain accessors; in the sample values, readLevel
 * holds a comma-separated list such as "1,2" while currentLevel holds one value such as "1".
 */
package com.torridex.ddop_seller.domain;

public class AuthorityBean {

    /**
     * currentLevel : 1
     * integralNum : 0
     * readLevel : 1,2
     */

    private String readLevel;
    private String currentLevel;
    /**
     * Kept as text like the others, so a value such as "0" needs parsing before any arithmetic.
     */
    private String integralNum;

    public String getReadLevel() {
        return readLevel;
    }

    public void setReadLevel(String readLevel) {
        this.readLevel = readLevel;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }
}
