package com.torridex.ddop_seller;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.torridex.ddop_seller";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "SELLER_BAIDU";
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "3.0.4";
}
