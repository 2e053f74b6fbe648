/*
 * Shows a product's colors as a RecyclerView of text cells, each a quarter of the screen width
 * wide. Each cell's colors follow the entry's checked flag. A click reports only the position to
 * the OnItemClickListener and passes null as the item, so the listener must look the entry up
 * itself. replaceColors refills the held list in place.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.utils.WindowUtils;

import java.util.List;

public class ColorItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommodityDetail> colors;
    private Context context;
    OnItemClickListener itemClickListener;

    public ColorItemAdapter(Context context, List<CommodityDetail> colors) {
        this.colors = colors;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the contents of the same list object without notifying, so the caller must trigger
     * the redraw.
     */
    public void replaceColors(List<CommodityDetail> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the view without layout params, so the branch below
        // supplies them. On a 1080 px wide screen each cell is 270 px wide, and its height comes
        // from DIMEN_50_0PX.
        View inflate = View.inflate(context, R.layout.item_color_textview, null);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        int width = WindowUtils.getScreenWidth(context) / 4;
        int height = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_50_0PX);
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
            inflate.setLayoutParams(layoutParams);
        }
        return new ColorHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ColorHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    private void bindHolder(ColorHolder holder, final int position) {
        CommodityDetail commodityDetail = colors.get(position);
        String color = commodityDetail.getColor();
        holder.colorText.setText(color);
        // Checked entries show radio_button_normal text on white. Unchecked ones show
        // font_secondary_color text on a radio_button_normal background.
        if (commodityDetail.isChecked()) {
            holder.colorText.setTextColor(context.getResources().getColor(R.color.radio_button_normal));
            holder.colorText.setBackgroundResource(R.color.white);
        } else {
            holder.colorText.setTextColor(context.getResources().getColor(R.color.font_secondary_color));
            holder.colorText.setBackgroundResource(R.color.radio_button_normal);
        }
        holder.colorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener is optional, unlike in BrandListAdapter.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, null);
                }
            }
        });
    }

    public static final class ColorHolder extends RecyclerView.ViewHolder {
        TextView colorText;

        public ColorHolder(View view) {
            super(view);
            colorText = (TextView) view.findViewById(R.id.tv);
        }
    }
}
