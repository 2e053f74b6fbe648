/*
 * A plain data holder whose flag is a public field, while the area list is private and readable
 * only through getList.
 */
package com.zennoro.districtpicker;

import java.util.List;

/**
 * 地区列表接口的 data：flag 为 "0" 表示本地数据已是最新，list 为全部地区。
 */
public class AreaListInfoBean {
    public String flag;
    private List<AreaInfoBean> list;

    public List<AreaInfoBean> getList() {
        return list;
    }
}
