/*
 * Shows a row of category checkboxes where only one can be selected at a time, and reports each
 * pick to a listener. The constructor puts a catch-all entity at index 0, which is labelled from a
 * string resource instead of by its category name. Selection state lives in two places: the
 * isSelected flag on each entity and selectedPosition. A click clears the previously selected row,
 * toggles the clicked row, and passes either the clicked entity or the catch-all entity to the
 * listener.
 */
package com.torridex.ddop_seller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.CommodityGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class TabbarRecyclerViewAdapter extends RecyclerView.Adapter {
    public interface MyRecyclerViewOnItemClickListener {
        public void onItemClick(View v, int action, CommodityGoodsBean.DataEntity entity, int position);
    }
    RecyclerView recyclerView;
    public List<CommodityGoodsBean.DataEntity> items;
    CommodityGoodsBean.DataEntity allEntity;
    /**
     * The caller's list is changed in place by inserting the entity at index 0; a null list is
     * replaced by a new list holding only that entity.
     */
    public TabbarRecyclerViewAdapter(List<CommodityGoodsBean.DataEntity> items,CommodityGoodsBean.DataEntity entity,RecyclerView recyclerView){
        this.recyclerView=recyclerView;
        if (items!=null){
            items.add(0,entity);
        }else {
            items=new ArrayList<>();
            items.add(entity);
        }
        this.items=items;
        allEntity=entity;

    }
    /**
     * Index of the row selected by a click, or -1 when none is; it starts at -1 whatever the
     * entities' flags say.
     */
    int selectedPosition=-1;
    MyRecyclerViewOnItemClickListener listener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tabbar_gridview_item_layout,null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }


    public void bindItem(final MyViewHolder holder, final int position) {
        final CommodityGoodsBean.DataEntity entity=items.get(position);
        if (position==0) {
            holder.checkBox.setText(ZJSJApplication.getInstance().getResources().getString(R.string.All_model));
        }else{
            holder.checkBox.setText(entity.getCategoryName());
        }
        // The checkbox mirrors the entity flag, so a recycled row shows the right state after
        // notifyItemChanged rebinds it.
        holder.checkBox.setChecked(entity.isSelected());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single selection: clear the previously selected item
                if (selectedPosition != -1 && selectedPosition != position) {
                    // notifyItemChanged makes the old row rebind, so its checkbox picks up the
                    // cleared flag.
                    items.get(selectedPosition).setIsSelected(false);
                    notifyItemChanged(selectedPosition);
                }
                // Example: row 1 is selected and row 3 is clicked, so row 1 is cleared, row 3
                // becomes selected and the listener gets row 3's entity. Clicking row 3 again sets
                // selectedPosition to -1, and the listener gets the catch-all entity with position
                // 3. The action argument is always -1.
                if (!entity.isSelected()) {
                    holder.checkBox.setChecked(true);
                    entity.setIsSelected(true);
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onItemClick(holder.itemView,-1, entity, position);
                    }
                } else {
                    selectedPosition = -1;
                    holder.checkBox.setChecked(false);
                    entity.setIsSelected(false);
                    if (listener != null) {
                        listener.onItemClick(holder.itemView,-1, allEntity, position);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // After construction items is never null, so this reports the list size including the
        // catch-all entry.
        return items!=null?items.size():0;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        public MyViewHolder(View itemView) {
            super(itemView);
            checkBox= (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }
    public void setOnItemClickListener(MyRecyclerViewOnItemClickListener listener) {
        this.listener = listener;
    }
}
