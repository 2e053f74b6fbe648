/*
 * Event carrying the AreaInfoBean areas chosen for a template address; the list is stored as
 * passed.
 */
package com.torridex.ddop_seller.event;

import com.zennoro.districtpicker.AreaInfoBean;

import java.util.List;

/**
 * Template选择地址
 */

public class TemplateSelectAddressEvent {


    List<AreaInfoBean> areas;
    public TemplateSelectAddressEvent( List<AreaInfoBean> areas) {
        this.areas = areas;
    }

    public List<AreaInfoBean> getAreas() {
        return areas;
    }
}
