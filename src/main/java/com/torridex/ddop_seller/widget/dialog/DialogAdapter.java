/*
 * Backs a single-choice list in which each row shows an ItemCheckBean's title and a check box that
 * mirrors the bean's isCheck flag. Binding stores the bean as the row's tag and the position as
 * its id, and the adapter itself handles every row click. A click first reports to the registered
 * listener. If the bean was unchecked, it then clears every flag, marks that bean and rebinds all
 * rows, so exactly one bean is checked afterwards.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.ItemCheckBean;

import java.util.List;

public class DialogAdapter extends RecyclerView.Adapter implements View.OnClickListener {

   /**
    * Position of the checked row, or -1 until a checked bean is bound or a row is clicked.
    */
   public int selectedPosition = -1;

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , int position, String data);
    }

    private List<ItemCheckBean> mData;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DialogAdapter(List<ItemCheckBean> data) {
        this.mData = data;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item layout's root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_dialog_item, null);
        view.setOnClickListener(this);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        holder.tv.setText(mData.get(position).title);
        holder.itemView.setTag(mData.get(position));
        // the item position is kept as the view id for click handling
        holder.itemView.setId(position);
        // When several beans are checked, selectedPosition ends up at the one bound last; binding
        // an unchecked row never resets it.
        if (mData.get(position).isCheck) {
            selectedPosition = position;
            holder.cb.setChecked(true);
        } else{
            holder.cb.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // Selection only changes when a listener is set; without one a click has no effect.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view , view.getId() , ((ItemCheckBean)view.getTag()).title);
            ItemCheckBean check = (ItemCheckBean) view.getTag();
            if(!check.isCheck) {
                for (ItemCheckBean bean: mData) {
                    bean.isCheck = false;
                }

                selectedPosition = view.getId();
                check.isCheck = true;
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public CheckBox cb;

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv);
            cb = (CheckBox) view.findViewById(R.id.cb_box);
        }
    }

}
