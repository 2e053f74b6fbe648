/*
 * Holds a response whose data is a list of CommodityDetail, with private code and errorMessage
 * behind accessors. The nested static DataEntity is a separate goods record, and data is typed as
 * CommodityDetail, not as this DataEntity. DataEntity combines string fields, a double price, an
 * int batch limit, image lists, attributes, VIP prices and SKUs, all private and reached only
 * through accessors.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class GoodsInfoBean {

    private String code;
    private String errorMessage;

    /**
     * The given list is stored as is, so later changes to it show through getData.
     */
    public void setData(List<CommodityDetail> data) {
        this.data = data;
    }

    private List<CommodityDetail> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns null if setData was never called, so check before iterating.
     */
    public List<CommodityDetail> getData() {
        return data;
    }

    /**
     * As a static nested class it can be created without a GoodsInfoBean, unlike the inner classes
     * in DeliverBean. Within GoodsInfoBean it shadows the top-level DataEntity of this package.
     */
    public static class DataEntity {
        private String details;
        private String downloadAuth;
        private String goodsType;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        private String categoryName;

        /**
         * equals is not overridden here, so two entities with the same goodsNo are still different
         * keys in collections, unlike DownloadBean.
         */
        private String goodsNo;

        private String goodsName;
        private String defaultPicUrl;

        private String merchantNo;
        private String merchantName;

        private String batchMsg;
        private String color;

        private String sampleFlag;
        private String brandName;
        private String brandNo;

        private String samplePrice;
        /**
         * price is the only amount held as a double, while samplePrice stays a string. Double sums
         * can round: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double price;
        /**
         * Sale times are plain strings, and nothing here parses them or checks that onSaleTime
         * comes before offSaleTime.
         */
        private String onSaleTime;
        private String offSaleTime;

        /**
         * Defaults to 0 when never set, so 0 can mean either an explicit limit of zero or no value
         * supplied.
         */
        private int batchNumLimit;
        private String goodsWeight;
        private String ftTemplateId;
        /**
         * Lists stay null rather than empty until their setters run.
         */
        private List<WindowImageListBean> windowImageList;
        private List<AttrListEntity> attrList;

        private List<ObjectiveImageListBean> objectiveImageList;
        /**
         * Reference images reuse ObjectiveImageListBean as their element type, so both lists share
         * one item structure.
         */
        private List<ObjectiveImageListBean> referImageList;

        private List<VipPriceListEntity> vipPriceList;
        private String goodsStatus;
        private List<SkuListBean> skuList;

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setGoodsStatus(String goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setBatchMsg(String batchMsg) {
            this.batchMsg = batchMsg;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setSampleFlag(String sampleFlag) {
            this.sampleFlag = sampleFlag;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandNo(String brandNo) {
            this.brandNo = brandNo;
        }

        public void setDefaultPicUrl(String defaultPicUrl) {
            this.defaultPicUrl = defaultPicUrl;
        }

        public void setSamplePrice(String samplePrice) {
            this.samplePrice = samplePrice;
        }

        /**
         * Accepts any double, including negatives and NaN, without a range check.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public void setOnSaleTime(String onSaleTime) {
            this.onSaleTime = onSaleTime;
        }

        public void setOffSaleTime(String offSaleTime) {
            this.offSaleTime = offSaleTime;
        }

        public void setDownloadAuth(String downloadAuth) {
            this.downloadAuth = downloadAuth;
        }

        public void setBatchNumLimit(int batchNumLimit) {
            this.batchNumLimit = batchNumLimit;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public void setFtTemplateId(String ftTemplateId) {
            this.ftTemplateId = ftTemplateId;
        }

        /**
         * List setters keep the caller's list object, so the caller and this entity share it.
         */
        public void setWindowImageList(List<WindowImageListBean> windowImageList) {
            this.windowImageList = windowImageList;
        }

        public void setObjectiveImageList(List<ObjectiveImageListBean> objectiveImageList) {
            this.objectiveImageList = objectiveImageList;
        }

        public void setReferImageList(List<ObjectiveImageListBean> referImageList) {
            this.referImageList = referImageList;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        public void setAttrList(List<AttrListEntity> attrList) {
            this.attrList = attrList;
        }

        public void setVipPriceList(List<VipPriceListEntity> vipPriceList) {
            this.vipPriceList = vipPriceList;
        }

        /**
         * Getters return fields directly with no defaults, so unset strings come back as null.
         */
        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public String getDetails() {
            return details;
        }

        public String getBatchMsg() {
            return batchMsg;
        }

        public String getColor() {
            return color;
        }

        public String getSampleFlag() {
            return sampleFlag;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandNo() {
            return brandNo;
        }

        public String getDefaultPicUrl() {
            return defaultPicUrl;
        }

        public String getSamplePrice() {
            return samplePrice;
        }

        /**
         * Returns 0.0 when the price was never set, which looks the same as a real zero price.
         */
        public double getPrice() {
            return price;
        }

        public String getOnSaleTime() {
            return onSaleTime;
        }

        public String getOffSaleTime() {
            return offSaleTime;
        }

        public String getDownloadAuth() {
            return downloadAuth;
        }

        public int getBatchNumLimit() {
            return batchNumLimit;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public String getFtTemplateId() {
            return ftTemplateId;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this entity.
         */
        public List<WindowImageListBean> getWindowImageList() {
            return windowImageList;
        }

        public List<ObjectiveImageListBean> getObjectiveImageList() {
            return objectiveImageList;
        }

        public List<ObjectiveImageListBean> getReferImageList() {
            return referImageList;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public List<AttrListEntity> getAttrList() {
            return attrList;
        }

        public List<VipPriceListEntity> getVipPriceList() {
            return vipPriceList;
        }
    }

}
