/*
 * Shapes the response of a goods list filtered by status: data holds totalCount and a list of
 * goods entries. Each entry carries the item's numbers, name, color, image, first on-sale time, a
 * base price and six more price strings, plus a selection flag the app sets itself. Status codes
 * and prices all arrive as strings, so checks need string matching and arithmetic needs parsing.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 商品管理列表（按状态查询）的返回实体
 */
public class CommodityStateBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Reported separately from goodslist, so it is not taken from the list's size.
         */
        private int totalCount;
        private List<GoodslistEntity> goodslist;

        public int getTotalCount() {
            return totalCount;
        }

        public List<GoodslistEntity> getGoodslist() {
            return goodslist;
        }

        public static class GoodslistEntity {
            private String goodsNo;
            private String goodsWillNo;//货号
            private String goodsName;
            private String color;
            /**
             * Because this is a string, a check must compare with "2" and not with the number 2.
             */
            private String goodsStatus;//1 待上架 2 已上架 3 已下架
            private String imgUrl;
            private String firstOnsaleTime;
            /**
             * Prices are text and must be parsed before comparing: as strings "10" sorts before
             * "9.9".
             */
            private String price;
            private String price1;
            private String price2;
            private String price3;
            private String price4;
            private String price5;
            private String price6;
            /** 列表中是否选中，只在本地使用 */
            private boolean isSelected;

            public String getGoodsNo() {
                return goodsNo;
            }

            public String getGoodsWillNo() {
                return goodsWillNo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getColor() {
                return color;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getFirstOnsaleTime() {
                return firstOnsaleTime;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice1() {
                return price1;
            }

            public String getPrice2() {
                return price2;
            }

            public String getPrice3() {
                return price3;
            }

            public String getPrice4() {
                return price4;
            }

            public String getPrice5() {
                return price5;
            }

            public String getPrice6() {
                return price6;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
