/*
 * Value object that pairs a parent number with a level and serves as the map key for subcategory
 * lists; equality and hashing both use the two fields.
 */
package com.torridex.ddop_seller.mvp.model.sellershophomemodel;

/**
 * 这是模型数据点
 */
public class ModelPoint {
    private int parentNo;
    private int level;
    public ModelPoint(int categoryNo, int level) {
        this.parentNo = categoryNo;
        this.level = level;
    }

    public int getParentNo() {
        return parentNo;
    }

    public void setParentNo(int parentNo) {
        this.parentNo = parentNo;
    }
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    // 父编号和 level 都相同即视为相等
    @Override
    public boolean equals(Object o) {
        boolean bool = true;
        if (this == o) {
            bool = true;
        } else if (o == null) {
            bool = false;
        } else if (!(o instanceof ModelPoint)) {
            bool = false;
        } else {
            ModelPoint mp = (ModelPoint) o;
            if (this.parentNo != mp.getParentNo() || this.level != mp.getLevel()) {
                bool = false;
            }
        }
        return bool;
    }

    @Override
    public int hashCode() {
        // Adds the hashes of the two decimal strings, so equal points always hash alike; for
        // parentNo 5 and level 2 this gives 53 + 50 = 103.
        return String.valueOf(this.parentNo).hashCode() + String.valueOf(this.level).hashCode();
    }
}
