/*
 * Static helpers for the multi-select state of a goods list, where each GoodslistEntity carries
 * its own selected flag. Callers toggle single items or the whole list, check whether all or any
 * items are selected, collect the selected entries, and join their goods numbers into one
 * comma-separated string. setCheckIcon swaps the check image to match a selected state.
 */
package com.torridex.ddop_seller.mvp.model.commoditymodel;

import android.widget.ImageView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.CommodityStateBean;

import java.util.ArrayList;
import java.util.List;

public class CommodityBiz {

    /**
     * Flips the flag at position and reports whether every item is now selected. With items [on,
     * on, off], toggling index 2 returns true. An out-of-range position throws.
     */
    public static boolean toggleSelected(List<CommodityStateBean.DataEntity.GoodslistEntity> commodityList, int position) {
        boolean isSelected = !commodityList.get(position).isSelected();
        if(isSelected)
            commodityList.get(position).setIsSelected(true);
        else
            commodityList.get(position).setIsSelected(false);

        return allSelected(commodityList);
    }

    /**
     * An empty list returns true, since no item is unselected.
     */
    private static boolean allSelected(List<CommodityStateBean.DataEntity.GoodslistEntity> commodityList) {
        boolean allSelected = true;
        for (CommodityStateBean.DataEntity.GoodslistEntity commodity : commodityList) {
            if (!commodity.isSelected()) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    public static boolean setCheckIcon(boolean isSelected, ImageView checkImage) {
        if(isSelected){
            checkImage.setImageResource(R.mipmap.pwd_checked);
        }else {
            checkImage.setImageResource(R.mipmap.download_uncheck);
        }
        return isSelected;
    }

    /**
     * isAllSelected is the current all-selected state. The result is its inverse, which is written
     * to every item and to the icon. Null or empty input changes nothing, leaves the icon alone
     * and returns false.
     */
    public static boolean selectAll(List<CommodityStateBean.DataEntity.GoodslistEntity> commodityList, boolean isAllSelected, ImageView checkImage) {
        boolean isFirstSelected = false;
        if(commodityList!=null && commodityList.size()>0){
            boolean isSelected = !isAllSelected;
            setCheckIcon(isSelected, checkImage);
            for(CommodityStateBean.DataEntity.GoodslistEntity entity : commodityList)
                entity.setIsSelected(isSelected);
            isFirstSelected = isSelected;
        }
        return isFirstSelected;
    }

    public static boolean hasSelected(List<CommodityStateBean.DataEntity.GoodslistEntity> commodityList) {
        boolean hasSelected = false;
        if(commodityList!=null && commodityList.size()>0) {
            for (CommodityStateBean.DataEntity.GoodslistEntity commodity : commodityList) {
                if (commodity.isSelected()) {
                    hasSelected = true;
                    break;
                }
            }
        }
        return hasSelected;
    }

    /**
     * Keeps list order, and returns an empty list, never null, when nothing is selected or the
     * input is null.
     */
    public static List<CommodityStateBean.DataEntity.GoodslistEntity> getSelectedItems(List<CommodityStateBean.DataEntity.GoodslistEntity> commodityList) {
        List<CommodityStateBean.DataEntity.GoodslistEntity> itemsList = new ArrayList<>();
        if(commodityList!=null && commodityList.size()>0) {
            for (CommodityStateBean.DataEntity.GoodslistEntity commodity : commodityList)
                if (commodity.isSelected())
                    itemsList.add(commodity);

        }
        return itemsList;
    }

    /**
     * The separator goes only between entries: goods numbers A, B, C give "A,B,C", and null or
     * empty input gives "".
     */
    public static String joinGoodsNos(List<CommodityStateBean.DataEntity.GoodslistEntity> commodityList) {
        StringBuilder builder = new StringBuilder();
        if(commodityList!=null && commodityList.size()>0) {
            for(int i=0;i<commodityList.size();i++){
                if(i == commodityList.size()-1){
                    builder.append(commodityList.get(i).getGoodsNo());
                }else {
                    builder.append(commodityList.get(i).getGoodsNo()+",");
                }
            }
        }
        return builder.toString();
    }

}
