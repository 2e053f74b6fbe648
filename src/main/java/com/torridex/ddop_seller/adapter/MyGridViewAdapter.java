/*
 * Fills a grid with chat goods items. Each cell shows the item's picture, its price and whether it
 * is checked. getView reuses a cell's views through a Holder stored in the view's tag, loads the
 * picture with the shared ImageLoader and sets the price text. It then styles the cell from
 * isChecked: a visible, ticked checkbox on theme-coloured backgrounds with white text, or a hidden
 * checkbox on transparent backgrounds with theme-coloured text. The adapter only reads mLists and
 * the checked state. Whatever changes them elsewhere has to refresh the grid for the new state to
 * show.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.GetGoodsByChatBean;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetGoodsByChatBean.ChatGoodsData> mLists;
    /**
     * The one shared ImageLoader instance, which must be configured before any picture is
     * displayed.
     */
    private final ImageLoader mImageLoader;


    public MyGridViewAdapter(Context context, List<GetGoodsByChatBean.ChatGoodsData> mLists) {
        this.mContext = context;
        this.mLists = mLists;
        this.mImageLoader = ImageLoader.getInstance();
    }

    /**
     * Caches one cell's views so a reused cell skips the findViewById lookups.
     */
    public static class Holder {
        ImageView image;
        public TextView price;//价格
        public CheckBox checkBox;
        public RelativeLayout imageRoot;
        public LinearLayout priceLayout;
        public TextView moneyUnit;

    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view,
                        ViewGroup parent) {
        Holder holder = null;
        final GetGoodsByChatBean.ChatGoodsData data = mLists.get(position);
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.gridview_item, null);
            holder.image = (ImageView) view.findViewById(R.id.btn_gv_item);
            holder.price = (TextView) view.findViewById(R.id.tv_price);
            holder.checkBox = (CheckBox) view.findViewById(R.id.cb_check);
            holder.imageRoot=(RelativeLayout)view.findViewById(R.id.rl_img);
            holder.priceLayout=(LinearLayout)view.findViewById(R.id.ll_price);
            holder.moneyUnit=(TextView)view.findViewById(R.id.tv_money_unit);
            // Keeps the image from taking focus, which in a grid cell could stop the grid's own
            // item click.
            holder.image.setFocusable(false);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // An empty picture URL or price clears the view, so a reused cell does not keep the
        // previous item's image or price.
        if(!TextUtils.isEmpty(data.picUrl)) {
            mImageLoader.displayImage(data.picUrl, holder.image);
        } else {
            // Cancels any load still pending for this reused ImageView. Without this, a late load
            // for the previous item could fill the cell after it has been cleared.
            mImageLoader.cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        if(!TextUtils.isEmpty(data.price)) {
            holder.price.setText(data.price);
        } else {
            holder.price.setText("");
        }
        // Both branches set the same six properties, so a recycled cell never keeps colours or
        // checkbox state from the other case.
        if(data.isChecked()){
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(true);
            holder.imageRoot.setBackgroundColor(mContext.getResources().getColor(R.color.theme));
            holder.priceLayout.setBackgroundColor(mContext.getResources().getColor(R.color.theme));
            holder.moneyUnit.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.checkBox.setChecked(false);
            // INVISIBLE rather than GONE keeps the checkbox's space, so the cell layout does not
            // shift between states.
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.imageRoot.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            holder.priceLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            holder.moneyUnit.setTextColor(mContext.getResources().getColor(R.color.theme));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.theme));
        }
        return view;
    }


}
