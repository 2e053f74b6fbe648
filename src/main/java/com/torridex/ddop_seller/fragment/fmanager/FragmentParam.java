/*
 * Plain mutable holder grouping a fragment, a class and arbitrary data.
 */
package com.torridex.ddop_seller.fragment.fmanager;

import com.torridex.ddop_seller.base.BaseFragment;

/**
 * Fragment参数
 */
public class FragmentParam {
    public BaseFragment fragment;
    public Class<?> cls;
    public Object data;
}
