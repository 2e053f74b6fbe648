/*
 * Splits a flat list of commodity categories into a top-level list and a map of third-level lists.
 * Both are built once, on the first call, while topCategories is still null, and later calls
 * ignore the list passed in. A null parent returns the top list; any other ModelPoint is looked up
 * in the map.
 */
package com.torridex.ddop_seller.mvp.model.sellershophomemodel;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.CommodityGoodsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SellerShopHomeModelUtil {

    public List<CommodityGoodsBean.DataEntity> topCategories;
    /**
     * Keyed by ModelPoint(parent id of a level-2 category, 2); each entry holds the level-3
     * categories under every level-2 category that shares that parent, so callers look up with a
     * level-1 id and level 2.
     */
    public HashMap<ModelPoint, ArrayList<CommodityGoodsBean.DataEntity>> subCategoriesByParent;

    /**
     * 首次调用时建立分类数据
     * @param categoryBeen 分类的List
     * @param parentCategory 父分类，为空时返回一级分类
     * @return 分类列表
     */
    public List<CommodityGoodsBean.DataEntity> getCategoryList(List<CommodityGoodsBean.DataEntity> categoryBeen, ModelPoint parentCategory){
        if (topCategories == null){
            buildCategories(categoryBeen);
        }
        // A ModelPoint that has no entry returns null, not an empty list.
        return parentCategory == null? topCategories :subCategoriesByParent.get(parentCategory);
    }

    private void buildCategories(List<CommodityGoodsBean.DataEntity> categoryBeen) {
        topCategories = new ArrayList<>();
        subCategoriesByParent = new HashMap<>();
        // 添加大的
        CommodityGoodsBean.DataEntity firstCategory = new CommodityGoodsBean.DataEntity();
        firstCategory.setSort(0);
        firstCategory.setLevel(1);
        firstCategory.setCategoryName(ZJSJApplication.getInstance().getResources().getString(R.string.All_model));
        topCategories.add(firstCategory);
        for (CommodityGoodsBean.DataEntity category: categoryBeen) {
            if (1 == category.getLevel()) {
                topCategories.add(category);//添加大的
            } else if (2 == category.getLevel()) {
                // 添加小的
                for (CommodityGoodsBean.DataEntity resultTmp: categoryBeen) {
                    // For each level-2 category the whole list is scanned again for level-3
                    // children whose parent id equals its id.
                    if (3 == resultTmp.getLevel() && resultTmp.getParentId() == category.getId()) {

                        if (subCategoriesByParent.get(new ModelPoint(category.getParentId(), category.getLevel())) == null) {
                            ArrayList<CommodityGoodsBean.DataEntity> tempList = new ArrayList<>();
                            tempList.add(resultTmp);
                            // Sorting after every insertion keeps each list in DataEntity's
                            // natural order.
                            Collections.sort(tempList);
                            subCategoriesByParent.put(new ModelPoint(category.getParentId(), category.getLevel()), tempList);
                        } else {
                            subCategoriesByParent.get(new ModelPoint(category.getParentId(), category.getLevel())).add(resultTmp);
                            Collections.sort(subCategoriesByParent.get(new ModelPoint(category.getParentId(), category.getLevel())));
                        }

                    }
                }
            }
        }

        //一级分类排序
        Collections.sort(topCategories);
    }
}
