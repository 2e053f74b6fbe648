/*
 * Orders ExpressCompanyModel by its sort letters. The static compareLetters is shared with
 * RecommendPinyinComparator, so both lists sort the same way.
 */
package com.torridex.ddop_seller.widget.addresslistview;

import com.torridex.ddop_seller.domain.ExpressCompanyModel;

import java.util.Comparator;

/**
 * 快递公司按拼音首字母排序，"#" 和没有首字母的排在最后。
 */
public class ExpressCompanyPinyinComparator implements Comparator<ExpressCompanyModel> {

    @Override
    public int compare(ExpressCompanyModel o1, ExpressCompanyModel o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    static int compareLetters(String l1, String l2) {
        return sortKey(l1).compareTo(sortKey(l2));
    }

    /**
     * null and "#" both map to "~", so two such entries compare equal. For example, "A" against
     * "#" becomes "A".compareTo("~"), which is negative.
     */
    private static String sortKey(String letters) {
        // '~' 排在所有字母和数字之后
        return letters == null || "#".equals(letters) ? "~" : letters;
    }
}
