/*
 * Goods detail model: identity, merchant, brand, status, sale window, permission switches, a base
 * price with six more price slots, and lists of window images, objective and reference images,
 * SKUs, attributes and VIP prices. Every scalar is a String and every accessor stores or returns
 * its value unchanged, so parsing and validation belong to callers. The @Parcelable annotation
 * pairs it with CommodityDetail$$Parcelable, which extends this class and delegates parceling to
 * PGUtils. isChecked is a boolean selection flag that defaults to false.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class CommodityDetail {
    /**
     * No field is validated on the way in; a setter given null or an empty string stores exactly
     * that.
     */
    private String goodsName;
    private String goodsNo;
    private String merchantNo;
    private String merchantName;
    private String merchantListPic;
    /**
     * goodsStatus and goodsWillNo are opaque strings here; no method maps them to states.
     */
    private String goodsStatus;
    private String goodsWillNo;
    private String details;
    private String batchMsg;
    private String color;
    private String categoryName;
    private String sampleFlag;
    private String brandName;
    private String brandNo;
    private String defaultPicUrl;
    /**
     * samplePrice and price are held as text; any comparison or arithmetic needs parsing, and a
     * null or empty value stays as such.
     */
    private String samplePrice;
    private String price;
    /**
     * onSaleTime and offSaleTime are unparsed text, so no ordering between them is enforced.
     */
    private String onSaleTime;
    private String offSaleTime;
    /**
     * downloadAuth and batchNumLimit are stored as text; this class never reads them itself.
     */
    private String downloadAuth;
    private String batchNumLimit;
    private String goodsType;
    /**
     * goodsWeight is text as well, so units and number format are whatever the string carries.
     */
    private String goodsWeight;
    private String ftTemplateId;
    private String goodsStyle;
    /**
     * Each list starts null until its setter runs; getters return the same instance the setter
     * received, so edits through a getter change this object.
     */
    private List<WindowImageListBean> windowImageList;
    private List<ObjectiveImageListBean> objectiveImageList;
    /**
     * Shares ObjectiveImageListBean with objectiveImageList, so both lists hold elements of one
     * type and either list can be assigned to the other's setter.
     */
    private List<ObjectiveImageListBean> referImageList;
    private List<SkuListBean> skuList;
    private List<AttrListEntity> attrList;
    private List<VipPriceListEntity> vipPriceList;
    private String shareAuth;  // 分享开关 0-无, 1-有
    private String goodsCollectAuth;  // 商品合集开关
    /**
     * price1 to price6 are six independent text slots beside price; nothing here relates them to
     * one another or to vipPriceList.
     */
    private String price1;
    private String price2;
    private String price3;
    private String price4;
    private String price5;
    private String price6;

    public String getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(String goodsStyle) {
        this.goodsStyle = goodsStyle;
    }

    /**
     * Declared among the accessors rather than with the other fields; defaults to false and
     * changes only through setChecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Named setChecked for the field isChecked, matching the isChecked() getter as a boolean
     * property named checked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getGoodsCollectAuth() {
        return goodsCollectAuth;
    }

    public void setGoodsCollectAuth(String goodsCollectAuth) {
        this.goodsCollectAuth = goodsCollectAuth;
    }

    public String getShareAuth() {
        return shareAuth;
    }

    public void setShareAuth(String shareAuth) {
        this.shareAuth = shareAuth;
    }

    public String getGoodsWillNo() {
        return goodsWillNo;
    }

    public void setGoodsWillNo(String goodsWillNo) {
        this.goodsWillNo = goodsWillNo;
    }

    public String getMerchantListPic() {
        return merchantListPic;
    }

    public void setMerchantListPic(String merchantListPic) {
        this.merchantListPic = merchantListPic;
    }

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

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public void setPrice(String price) {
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

    public void setBatchNumLimit(String batchNumLimit) {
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
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up here.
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
     * Getters have no side effects and do no defaulting, so repeated calls return the same
     * reference.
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

    public String getCategoryName() {
        return categoryName;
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

    public String getPrice() {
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

    public String getBatchNumLimit() {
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
     * Returns the stored list, or null when none was set; callers iterating it should check for
     * null first.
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

    /**
     * Returns the slot as stored; a slot never set is null, not "0".
     */
    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public String getPrice4() {
        return price4;
    }

    public void setPrice4(String price4) {
        this.price4 = price4;
    }

    public String getPrice5() {
        return price5;
    }

    public void setPrice5(String price5) {
        this.price5 = price5;
    }

    public String getPrice6() {
        return price6;
    }

    public void setPrice6(String price6) {
        this.price6 = price6;
    }
}
