/*
 * Shows tiered prices in rows that cycle through left, center and right layouts by position. Each
 * row shows the minimum quantity with a unit and colon, then the price after a currency sign. Both
 * texts are drawn in the main font color or a grey, as chosen through setIsEnableColor.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.LIBBaseAdapter;
import com.torridex.ddop_seller.adapter.base.ViewHolder;
import com.torridex.ddop_seller.domain.StepListBean;

import java.util.List;

/**
 * 阶梯价格列表适配器  列表 左 中 右 对齐
 */
public class StepListAdapter extends LIBBaseAdapter<StepListBean> {

    /**
     * These constants are the results of position % 3 that choose each layout.
     */
    private final int LEFT = 0;

    private final int CENTER = 1;

    private final int RIGHT = 2;

    private Context mContext;

    /**
     * True draws the texts in font_main_color, false in bottom_tab_color_unchecked. A change only
     * shows on rows bound after setIsEnableColor is called.
     */
    private boolean isEnableColor = true;

    public StepListAdapter(List<StepListBean> data,Context context) {
        super(data);
        this.mContext = context;

    }

    public void setIsEnableColor(boolean isEnableColor){
        this.isEnableColor = isEnableColor;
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
    public int getLayoutId(StepListBean item, int viewType, int position) {

        int layoutId = R.layout.item_step_list_center;

        // The layout cycles every three rows, e.g. position 4 gives 4 % 3 = 1, so the center
        // layout.
        switch (position % 3) {
            case LEFT:
                layoutId = R.layout.item_step_list_left;
                break;
            case CENTER:
                layoutId = R.layout.item_step_list_center;
                break;
            case RIGHT:

                layoutId = R.layout.item_step_list_right;
                break;

        }

        return layoutId;
    }

    @Override
    public void convert(ViewHolder helper, StepListBean item, int viewType, int position) {
        // The amount text is the minimum number followed by the amount_unit and colon strings,
        // e.g. minNum 10 gives "10" plus both strings.
        helper.setText(R.id.tv_step_list_amount,item.getMinNum()+mContext.getString(R.string.amount_unit)+mContext.getString(R.string.colon));
        helper.setText(R.id.tv_step_list_unit_price,mContext.getString(R.string.money_unit)+item.getPrice());

        TextView textViewAmount = (TextView)helper.getView(R.id.tv_step_list_amount);
        TextView textViewUnitPrice = (TextView)helper.getView(R.id.tv_step_list_unit_price);

        // The color is set on every bind, so a recycled row never keeps the color from an earlier
        // setting.
        if(isEnableColor){
            textViewAmount.setTextColor(mContext.getResources().getColor(R.color.font_main_color));
            textViewUnitPrice.setTextColor(mContext.getResources().getColor(R.color.font_main_color));
        }else{
            textViewAmount.setTextColor(mContext.getResources().getColor(R.color.bottom_tab_color_unchecked));
            textViewUnitPrice.setTextColor(mContext.getResources().getColor(R.color.bottom_tab_color_unchecked));
        }



    }

}
