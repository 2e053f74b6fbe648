/*
 * Lists reference-image uploads; each entry holds an upload date, an audit status and the uploaded
 * image URLs.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 参考图上传记录的返回实体，每项为一次上传
 */
public class ReferImageBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String uploadDate;
        /**
         * Audit status is a string and must be compared as text.
         */
        private String auditStatus;//审核状态
        private List<String> imageUrls;

        public String getUploadDate() {
            return uploadDate;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }
    }
}
