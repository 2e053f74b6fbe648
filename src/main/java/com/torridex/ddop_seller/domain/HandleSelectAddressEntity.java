/*
 * Carries two lists of AreaInfoBean picks, which setSelect fills together and the getters read
 * back separately.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;
import com.zennoro.districtpicker.AreaInfoBean;

import java.util.List;

@Parcelable
public class HandleSelectAddressEntity {
    public List<AreaInfoBean> firstlist;
    public List<AreaInfoBean> allSelectList;

    /**
     * The first argument lands in firstlist and the second in allSelectList. Both lists are stored
     * as given, so later edits to the caller's lists show up here.
     */
    public void setSelect(List<AreaInfoBean> addSelectList,List<AreaInfoBean> selectList) {
        this.firstlist = addSelectList;
        this.allSelectList = selectList;
    }

    public List<AreaInfoBean> getFirstSelect() {
        return firstlist;
    }

    public List<AreaInfoBean> getAllSelect() {
        return allSelectList;
    }
}
