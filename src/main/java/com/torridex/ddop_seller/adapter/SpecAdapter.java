/*
 * Lists product specifications as rows of attribute name and value, each row forced to one fixed
 * height. The height is read once from a dimension resource in the constructor, and convert
 * applies it to every row view before filling both texts from the AttrListEntity.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.LIBBaseAdapter;
import com.torridex.ddop_seller.adapter.base.ViewHolder;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.AttrListEntity;

import java.util.List;

public class SpecAdapter extends LIBBaseAdapter<AttrListEntity> {

    private BaseActivity mActivity;

    /**
     * Row height in pixels, from R.dimen.DIMEN_96_0PX.
     */
    int height = 0;

    public SpecAdapter(List<AttrListEntity> data, BaseActivity mActivity) {
        super(data);

        this.mActivity = mActivity;

        height = mActivity.getResources().getDimensionPixelOffset(R.dimen.DIMEN_96_0PX);

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getLayoutId(AttrListEntity item, int viewType, int position) {
        return R.layout.item_specification;
    }

    @Override
    public void convert(ViewHolder helper, AttrListEntity item, int viewType, int position) {

        View view = helper.getConvertView();

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A row without layout params gets new full-width ones. Otherwise only the height is
        // overwritten, so recycled rows keep the same height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

            view.setLayoutParams(lp);
        } else {
            lp.height = height;

        }

        // attrName goes into the title view and attrValText into the value view.
        helper.setText(R.id.tv_specification_title, item.attrName);
        helper.setText(R.id.tv_specification_value, item.attrValText);

    }

}
