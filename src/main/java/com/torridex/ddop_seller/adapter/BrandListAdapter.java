/*
 * Lists brands in a RecyclerView with one TradeHolder per BrandList, its views bound through
 * ButterKnife. Each row shows cnName and enName joined by "/". A click reports the position and
 * the brand to the registered OnItemClickListener. replaceBrands swaps the contents of the list
 * the adapter holds.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.BrandList;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BrandList> brands;
    private Context context;
    OnItemClickListener itemClickListener;

    public BrandListAdapter(Context context,List<BrandList> brands) {
        this.brands = brands;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Empties and refills the held list in place, so that list must be mutable. Nothing is
     * notified here, so the rows change only after the caller notifies the adapter.
     */
    public void replaceBrands(List<BrandList> brands) {
        this.brands.clear();
        this.brands.addAll(brands);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
             View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false);
        return new TradeHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates TradeHolder instances, so this cast holds.
        bindHolder((TradeHolder) holder,  position);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    private void bindHolder(TradeHolder holder, final int position) {
        final BrandList brand = brands.get(position);
        // Rows with an empty brandNo show blank text even if names are present.
        if (!TextUtils.isEmpty(brand.brandNo)){
            holder.nameText.setText(brand.cnName + "/" +brand.enName);
        } else {
            holder.nameText.setText("");
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setOnItemClickListener must be called before any
                // row can be clicked.
                itemClickListener.onItemClick(v, position, brand);
            }
        });
    }

    public static final class TradeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_brand_name)
        TextView nameText;
        @Bind(R.id.fl_root)
        FrameLayout rootLayout;

        public TradeHolder(View view) {
            super(view);
            // Fills the @Bind fields through BrandListAdapter$TradeHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
