/*
 * Shows a list of goods, each with a picture, a V level, a listing-age label, a price and a
 * selection check box, taken from GoodslistEntity objects. getView fills a recycled or new row
 * through a ViewHolder kept in the view tag. Each field is set on every branch, so a recycled row
 * keeps nothing from its previous item. undatenotify swaps in a new list and redraws.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.utils.DateUtils;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;

import java.util.Date;
import java.util.List;

public class RecommandGoodsListAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodslistEntity> mList;
    /**
     * Shared Universal Image Loader instance that loads each row's picture from its URL.
     */
    private ImageLoader mImageLoader;

    public RecommandGoodsListAdapter(Context context,
                                     List<GoodslistEntity> goodsList, ImageLoader imageLoader) {
        this.mContext = context;
        this.mList = goodsList;
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodslistEntity entity = mList.get(position);
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext,
                    R.layout.item_recommandgoods, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.level = (TextView) convertView.findViewById(R.id.tv_img_level);
            holder.date = (TextView) convertView.findViewById(R.id.tv_img_date);
            holder.price = (EnCipherTextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        }

        /**
         * 图片
         */
        if (!TextUtils.isEmpty(entity.getImgUrl()))
        {
            // With a URL, the loader fills the image asynchronously and the background is made
            // transparent; without one, a default picture is set directly.
            mImageLoader.displayImage(entity.getImgUrl(), holder.image);
            holder.image.setBackgroundResource(android.R.color.transparent);
        }
        else
        {
            holder.image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.default_image_s));
        }
        // A level of -1 is shown as empty text; any other value n is shown as Vn, so 3 becomes V3.
        if (-1 != entity.getReadLevel()) {
            holder.level.setText("V"+entity.getReadLevel());
        }else {
            holder.level.setText("");
        }

        if (!TextUtils.isEmpty(entity.getFirstOnsaleTime())) {
            // The day count from DateUtils.daysBetween, between the first on-sale time and the
            // current time, picks the label. Over 30 shows month/day of the on-sale date, 21 to 30
            // and 16 to 20 each show a fixed label, and 15 or fewer, negative counts included,
            // show the within-15-days label. For example, 25 days gives the 20-days label.
            int time = 0;
            try {
                time = (int)DateUtils.daysBetween(String.valueOf(entity.getFirstOnsaleTime()),String.valueOf(DateUtils.getCurrentTime()));
                if(time > 30){
                    Date d = DateUtils.parseDate(entity.getFirstOnsaleTime());
                    // Date.getMonth is zero-based, so one is added; a month index of 2 prints as
                    // 3.
                    holder.date.setText((d.getMonth()+1)+"/"+d.getDate());
                }
                else if (time > 20 && time <= 30) {
                    holder.date.setText("20天前上新");
                }
                else if (time > 15 && time <= 20) {
                    holder.date.setText("15天前上新");
                }
                else if (time <= 15) {
                    holder.date.setText("15天内上新");
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.date.setText("");
            }
        }
        else {
            holder.date.setText("");
        }
        if (!TextUtils.isEmpty(entity.getPrice())) {
            holder.price.setText(entity.getPrice());
        }else {
            holder.price.setText("");
        }
        // Unchecked rows hide the box with INVISIBLE rather than GONE, so it keeps its space and
        // the row layout does not shift when selection changes.
        if (entity.isChecked()) {
            holder.selectBox.setVisibility(View.VISIBLE);
            holder.selectBox.setChecked(true);
        }else{
            holder.selectBox.setChecked(false);
            holder.selectBox.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Replaces the list reference rather than its contents, then redraws all rows.
     */
    public void undatenotify(List<GoodslistEntity> goodsList){
        mList = goodsList;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public CheckBox selectBox;
        ImageView image;
        TextView date;
        TextView level;
        EnCipherTextView price;
    }
}
