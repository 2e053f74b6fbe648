/*
 * Plain holder for one crash report, with a no-argument constructor, a constructor that sets every
 * field, and a getter and setter per field. It does no validation, so the MD5 key, summary length
 * and upload flag are whatever the caller sets.
 */
package com.torridex.ddop_seller.entity;

/**
 * Entity mapped to table "CRASH_EXCEPTION_ENTITY"：一条崩溃记录，等待上传
 */
public class CrashExceptionEntity {

    /** 堆栈的MD5，主键：同一堆栈只存一条 */
    private String md5Summary;
    /** 设备型号 */
    private String iphoneModel;
    /** 异常摘要（前70个字符） */
    private String model;
    /** 完整堆栈 */
    private String errorMsg;
    /**
     * Kept as a string; nothing here fixes its format.
     */
    private String occurDate;
    /** 是否已上传 */
    private boolean uploadFlag;

    public CrashExceptionEntity() {
    }

    /**
     * Sets all six fields in declaration order; five of them are Strings, so a swapped argument
     * still compiles.
     */
    public CrashExceptionEntity(String md5Summary, String iphoneModel, String model, String errorMsg, String occurDate, boolean uploadFlag) {
        this.md5Summary = md5Summary;
        this.iphoneModel = iphoneModel;
        this.model = model;
        this.errorMsg = errorMsg;
        this.occurDate = occurDate;
        this.uploadFlag = uploadFlag;
    }

    public String getMd5Summary() {
        return md5Summary;
    }

    public void setMd5Summary(String md5Summary) {
        this.md5Summary = md5Summary;
    }

    public String getIphoneModel() {
        return iphoneModel;
    }

    public void setIphoneModel(String iphoneModel) {
        this.iphoneModel = iphoneModel;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public boolean isUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
    }
}
