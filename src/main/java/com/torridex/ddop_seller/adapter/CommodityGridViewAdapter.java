/*
 * Binds commodity beans to grid cells inflated from item_goods_layout, filling photo, name, price,
 * batch limit, first on-sale date and an animated day label. getView skips all binding while a
 * GridViewWithHeaderAndFooter parent reports isOnMeasure, so measuring passes return the cell
 * unchanged. Beans without a goods number are laid out as invisible placeholder cells.
 * notifyDataSetChanged(List) swaps the backing list and redraws.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.sliders.SlideInLeftAnimator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.CommodityBean;
import com.torridex.ddop_seller.utils.DateUtils;
import com.torridex.ddop_seller.utils.ViewHolder;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;
import com.torridex.ddop_seller.widget.pulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CommodityGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null; getCount then reports 0 items.
     */
    private List<CommodityBean> allList;

    public CommodityGridViewAdapter(Context context, List<CommodityBean> allList) {
        super();
        this.context = context;
        this.allList = allList;
    }

    @Override
    public int getCount() {
        return allList != null ? allList.size() : 0;
    }

    @Override
    public CommodityBean getItem(int i) {
        return allList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The list position doubles as the row id, so ids shift when the list is replaced.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the visibility and text set for its previous bean, so every branch
        // below sets both explicitly.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_layout, null);
        }
        // Binding runs for any other parent, or for this grid only when it is not in its measuring
        // pass; during measuring the cell is returned as inflated or recycled.
        if (!(parent instanceof GridViewWithHeaderAndFooter) || !((GridViewWithHeaderAndFooter) (parent)).isOnMeasure){
            SimpleDraweeView iv_icon = ViewHolder.findView(convertView, R.id.iv_photo);
            TextView tv_goodsName = ViewHolder.findView(convertView, R.id.tv_name);
            EnCipherTextView tv_goodsPrice = ViewHolder.findView(convertView, R.id.tv_price);
            TextView tv_goodsStockNum = ViewHolder.findView(convertView, R.id.tv_updateTime);
            TextView tv_limit = ViewHolder.findView(convertView, R.id.tv_limit);
            TextView tv_vip = ViewHolder.findView(convertView, R.id.tv_vip);
            RelativeLayout rel_layout = ViewHolder.findView(convertView, R.id.rel_layout1);

            TextView goods_type = ViewHolder.findView(convertView, R.id.tv_updateDay);
            LinearLayout ll_text = ViewHolder.findView(convertView, R.id.ll_text);

            ImageView iv_icon1 = ViewHolder.findView(convertView, R.id.iv_icon);

            CommodityBean commodityBean = allList.get(position);
            // A bean with a null goods number still takes its grid slot but is drawn INVISIBLE,
            // not GONE, so the cells around it keep their positions.
            if (commodityBean.getGoodsNo() == null) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);

                // Only authFlag "0" shows the badge group and the "V" level text, for example
                // readLevel 3 shows "V3"; any other value hides the group and clears the text.
                if ("0".equals(commodityBean.getAuthFlag())) {
                    rel_layout.setVisibility(View.VISIBLE);
                    iv_icon1.setVisibility(View.VISIBLE);
                    ll_text.setVisibility(View.VISIBLE);
                    tv_vip.setText("V" + commodityBean.getReadLevel());
                } else {
                    rel_layout.setVisibility(View.INVISIBLE);
                    iv_icon1.setVisibility(View.INVISIBLE);
                    ll_text.setVisibility(View.INVISIBLE);
                    tv_vip.setText("");
                }

                // The slide-in (500 ms) plays only for a named bean flagged as first; other cells
                // hide the label and clear its text so a recycled cell does not keep an old label.
                if (null != commodityBean.getGoodsName() && commodityBean.isFirst()) {
                    SlideInLeftAnimator slideInLeftAnimator = new SlideInLeftAnimator();
                    YoYo.with(slideInLeftAnimator).duration(500L).playOn(goods_type);
                    goods_type.setVisibility(View.VISIBLE);
                    // A day count of "0" switches the label to the within-days string filled with
                    // getWithinDays(); otherwise the count is prefixed to the "before" suffix.
                    if (TextUtils.equals(commodityBean.getDayNum(), "0")) {
                        //给标识加上未到天数的文字
                        goods_type.setText(context.getResources().getString(R.string.N_Days_inner, commodityBean.getWithinDays()));
                    } else {
                        //正常显示n天前
                        goods_type.setText(commodityBean.getDayNum() + context.getResources().getString(R.string.shop_updateMark_before));
                    }
                } else {
                    goods_type.setVisibility(View.INVISIBLE);
                    goods_type.setText("");
                }


                // An empty URL clears the image view.
                if (!TextUtils.isEmpty(commodityBean.getImgUrl())) {
                    iv_icon.setImageURI(Uri.parse(commodityBean.getImgUrl()));
                } else {
                    iv_icon.setImageURI((Uri) null);
                }
                tv_goodsName.setText(commodityBean.getGoodsName());
                try {
                    // numberToString drops a zero fraction: "12.0" shows "12" and "12.50" shows
                    // "12.5". A price that is null or not numeric is caught here and the text
                    // is cleared.
                    tv_goodsPrice.setText(JSONObject.numberToString(Double.valueOf(commodityBean.getPrice())));
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_goodsPrice.setText("");
                }
                tv_limit.setText(commodityBean.getBatchNumLimit() + context.getResources().getString(R.string.BatchNumLimit));
                if (!TextUtils.isEmpty(commodityBean.getFirstOnsaleTime())) {
                    // Date.getMonth() counts from 0, hence the + 1: a January date gives 0 and
                    // shows as 1 before the month suffix.
                    Date parseDate = DateUtils.parseDate(commodityBean.getFirstOnsaleTime());
                    tv_goodsStockNum.setText((parseDate.getMonth() + 1) + context.getString(R.string.shop_month) + parseDate.getDate() + context.getString(R.string.shop_day));
                } else {
                    tv_goodsStockNum.setText("");
                }
                // Runs after the authFlag block, so goods type "1" hides the badge group even when
                // authFlag is "0", and also hides the limit and date texts.
                if ("1".equals(commodityBean.getGoodsType())) {
                    rel_layout.setVisibility(View.INVISIBLE);
                    tv_limit.setVisibility(View.INVISIBLE);
                    tv_goodsStockNum.setVisibility(View.INVISIBLE);//首张上新时间
                } else {
                    tv_limit.setVisibility(View.VISIBLE);
                    tv_goodsStockNum.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * 重新刷新数据
     */
    public void notifyDataSetChanged(List<CommodityBean> list) {
        this.allList = list;
        notifyDataSetChanged();
    }
}
