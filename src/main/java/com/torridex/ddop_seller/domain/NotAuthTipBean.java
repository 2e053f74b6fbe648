/*
 * Permission-check response whose data holds the current level, required level and needed points
 * as strings.
 */
package com.torridex.ddop_seller.domain;

/**
 * 描述:权限查询实体类
 */
public class NotAuthTipBean {
    public String code;
    public NotAuthData data;
    public String errorMessage;
    public class NotAuthData{
        public String currentLevel;//当前等级
        public String readLevel;//权限等级
        public String integralNum;//所需积分
    }
}
