/*
 * Holds a shop's goods categories as one flat list, where parentId and level place each entry in
 * the hierarchy. DataEntity orders by sort, so sorting the list puts sort 1 before sort 3.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 店铺商品分类的返回实体，data 为各级分类的平铺列表
 */
public class CommodityGoodsBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一个分类；按 sort 升序排列
     */
    public static class DataEntity implements Comparable<DataEntity> {
        private int id;
        private int parentId;
        private int level;//1 一级分类 2 二级分类 3 三级分类
        /**
         * This is the only field compareTo reads.
         */
        private int sort;
        private String categoryName;
        private String structureNo;
        /** 标签栏中是否选中，只在本地使用 */
        private boolean isSelected;

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getStructureNo() {
            return structureNo;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public int compareTo(DataEntity another) {
            // Comparing rather than subtracting keeps far-apart values such as Integer.MIN_VALUE
            // and 1 from overflowing into the wrong sign. Equal sort values count as equal even
            // when other fields differ.
            return sort < another.sort ? -1 : (sort == another.sort ? 0 : 1);
        }
    }
}
