/*
 * Orders RecommendBuyerModel by sort letters through
 * ExpressCompanyPinyinComparator.compareLetters, so "#" and null go last, as in the
 * express-company list.
 */
package com.torridex.ddop_seller.widget.addresslistview;

import com.torridex.ddop_seller.domain.RecommendBuyerModel;

import java.util.Comparator;

/**
 * 推荐采购商按拼音首字母排序，"#" 和没有首字母的排在最后。
 */
public class RecommendPinyinComparator implements Comparator<RecommendBuyerModel> {

    @Override
    public int compare(RecommendBuyerModel o1, RecommendBuyerModel o2) {
        return ExpressCompanyPinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
