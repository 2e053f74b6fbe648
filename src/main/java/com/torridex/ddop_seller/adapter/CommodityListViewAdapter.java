/*
 * Lists goods for a commodity page fragment, with a checkbox, goods number, name, colour, photo, a
 * row of six VIP price views and one operate button per row. The fragment's goodsStatus chooses
 * the state text, whether the first on-sale time shows, and the button label. One onClick handles
 * both checkbox and button taps by view id. Checkbox taps update selection flags on the fragment
 * and notify an optional OnChangeListener; button taps hand the goods number to the fragment's
 * confirm dialog.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.CommodityStateBean;
import com.torridex.ddop_seller.fragment.CommodityPagerFragment;
import com.torridex.ddop_seller.mvp.model.commoditymodel.CommodityBiz;
import com.torridex.ddop_seller.utils.ViewHolder;
import com.torridex.ddop_seller.widget.BGAFlowLayout;
import com.torridex.ddop_seller.widget.VipPriceView;

import java.util.List;

public class CommodityListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    CommodityPagerFragment fragment;
    private List<CommodityStateBean.DataEntity.GoodslistEntity> mList;
    /**
     * Read once in the constructor and prefixed to each row's first on-sale time.
     */
    private String mFirstTime;
    private OnChangeListener mChangeListener;
    /**
     * Holds whatever CommodityBiz.toggleSelected returned for the latest checkbox tap; also copied
     * to fragment.allSelected.
     */
    public boolean isSelectAll = false;

    public CommodityListViewAdapter(Context context, CommodityPagerFragment fragment, List<CommodityStateBean.DataEntity.GoodslistEntity> list) {
        this.context = context;
        this.fragment = fragment;
        this.mList = list;
        mFirstTime = context.getResources().getString(R.string.first_arrival_text);
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.commodity_list_item_layout, null);
        }
        CheckBox mCheckBox = ViewHolder.findView(convertView, R.id.checkbox);
        TextView mTv_goodsNo = ViewHolder.findView(convertView, R.id.tv_goodsNo);
        TextView mTv_goodsName = ViewHolder.findView(convertView, R.id.tv_goodsName);
        SimpleDraweeView mIv_photo = ViewHolder.findView(convertView, R.id.iv_photo);
        BGAFlowLayout flowLayout = ViewHolder.findView(convertView, R.id.mFlowLayout);
        TextView mTv_color = ViewHolder.findView(convertView, R.id.tv_color);
        TextView mBtn_operate = ViewHolder.findView(convertView, R.id.tv_operate);
        TextView mTv_state = ViewHolder.findView(convertView, R.id.tv_state);
        TextView mTv_time = ViewHolder.findView(convertView, R.id.tv_time);
        View view_divider = ViewHolder.findView(convertView, R.id.tv_time);
        // The last row's divider is GONE, so no line is drawn under the final item.
        if (position == mList.size() - 1) {
            view_divider.setVisibility(View.GONE);
        } else {
            view_divider.setVisibility(View.VISIBLE);
        }
        CommodityStateBean.DataEntity.GoodslistEntity goodslistEntity = mList.get(position);

        // The position tag lets onClick find the bean behind a tapped checkbox, since one listener
        // serves every row.
        mCheckBox.setTag(position);
        mCheckBox.setChecked(goodslistEntity.isSelected());

        mTv_goodsNo.setText(context.getResources().getString(R.string.article_number) + goodslistEntity.getGoodsWillNo());
        mTv_goodsName.setText(goodslistEntity.getGoodsName());
        mTv_color.setText(goodslistEntity.getColor());
        // Cleared before showVipPrice adds new children, otherwise a recycled row would keep
        // piling up price views on each bind.
        flowLayout.removeAllViews();
        // Status "1" hides the time and offers the put-away label; "2" shows the time with the
        // sold-out label; "3" shows the time with the put-away label. Any other value leaves the
        // recycled row's previous texts.
        switch (fragment.goodsStatus) {
            case "1":
                mTv_state.setText(context.getString(R.string.from_buyer_text));
                mTv_time.setVisibility(View.INVISIBLE);
                mBtn_operate.setText(context.getString(R.string.putaway));
                break;
            case "2":
                mTv_state.setText(context.getString(R.string.onsell_text));
                mTv_time.setVisibility(View.VISIBLE);
                mTv_time.setText(mFirstTime + goodslistEntity.getFirstOnsaleTime());
                mBtn_operate.setText(context.getString(R.string.sold_out_text));
                break;
            case "3":
                mTv_state.setText(context.getString(R.string.sold_out_text1));
                mTv_time.setVisibility(View.VISIBLE);
                mTv_time.setText(mFirstTime + goodslistEntity.getFirstOnsaleTime());
                mBtn_operate.setText(context.getString(R.string.putaway));
                break;
            default:
                break;
        }
        showVipPrice(flowLayout, goodslistEntity);
        // The button carries the goods number as its tag for the confirm dialog opened in onClick.
        mBtn_operate.setTag(goodslistEntity.getGoodsNo());
        mBtn_operate.setOnClickListener(this);
        mIv_photo.setImageURI(Uri.parse(goodslistEntity.getImgUrl()));

        mCheckBox.setOnClickListener(this);
        return convertView;
    }

    /**
     * Always adds exactly six views, VIP level 6 first down to level 1, each showing the price
     * field of the matching level.
     */
    private void showVipPrice(BGAFlowLayout flowLayout, CommodityStateBean.DataEntity.GoodslistEntity goodslistEntity) {
        for (int i = 0; i < 6; i++) {
            VipPriceView vipPriceView = new VipPriceView(context);
            switch (i) {
                case 0:
                    vipPriceView.setVipSetup("6");
                    vipPriceView.setVipPrice(goodslistEntity.getPrice6());
                    break;
                case 1:
                    vipPriceView.setVipSetup("5");
                    vipPriceView.setVipPrice(goodslistEntity.getPrice5());
                    break;
                case 2:
                    vipPriceView.setVipSetup("4");
                    vipPriceView.setVipPrice(goodslistEntity.getPrice4());
                    break;
                case 3:
                    vipPriceView.setVipSetup("3");
                    vipPriceView.setVipPrice(goodslistEntity.getPrice3());
                    break;
                case 4:
                    vipPriceView.setVipSetup("2");
                    vipPriceView.setVipPrice(goodslistEntity.getPrice2());
                    break;
                case 5:
                    vipPriceView.setVipSetup("1");
                    vipPriceView.setVipPrice(goodslistEntity.getPrice1());
                    break;
                default:
                    break;
            }
            flowLayout.addView(vipPriceView);
        }
    }

    /**
     * Replaces the backing list; later checkbox taps then toggle and count selections in the new
     * list.
     */
    public void updateView(List<CommodityStateBean.DataEntity.GoodslistEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox:
                // Reads back the position set as the tag in getView.
                int position = (int) v.getTag();
                // The value returned by toggleSelected is used as the "all selected" state, pushed
                // to the fragment and, through selectAll(), to the listener.
                isSelectAll = CommodityBiz.toggleSelected(mList, position);
                fragment.allSelected = isSelectAll;
                selectAll();
                // fragment.hasLoaded receives whether any item is selected after the toggle, and
                // the listener gets the same value.
                fragment.hasLoaded = CommodityBiz.hasSelected(mList);
                if (mChangeListener != null) {
                    mChangeListener.onSelectionChanged(fragment.hasLoaded);
                }
                break;
            case R.id.tv_operate:
                String goodsNo = (String) v.getTag();
                fragment.showConfirmDialog(goodsNo);
                break;
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void selectAll() {
        if (mChangeListener != null) {
            mChangeListener.onSelectAllChanged(isSelectAll);
        }
    }

    /**
     * Callbacks for selection changes and operations; registered through setOnChangeListener,
     * which may be skipped.
     */
    public interface OnChangeListener {
        void onSelectionChanged(boolean hasSelected);

        void onSelectAllChanged(boolean isAllSelected);

        void onOperate(String goodsNo);
    }


    public void setOnChangeListener(OnChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }
}
