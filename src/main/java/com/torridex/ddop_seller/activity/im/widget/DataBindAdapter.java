/*
 * Base RecyclerView adapter that splits one list among several DataBinder objects, each owning a
 * view type and its own zero-based item positions. Creating and binding a ViewHolder look up the
 * binder for the holder's view type and hand the work to it. Binders report their own changes
 * through the notifyBinder methods, which turn a binder position into an adapter position with
 * convertToAdapterPosition before firing the matching RecyclerView notification. Subclasses decide
 * how binders are stored and how positions and view types map, so every lookup here relies on
 * getBinder, getItemViewType and the position conversions agreeing with each other.
 */
package com.torridex.ddop_seller.activity.im.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 数据适配器，不直接使用，而是选用其子类
 *
 * @see ListBindAdapter
 * @see EnumListBindAdapter
 * @see EnumMapBindAdapter
 */
public abstract class DataBindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 创建适配器下的ViewHolder的总方法，会根据当前ViewHolder的类型viewType进行分发
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getBinder must map this view type back to the same binder that getItemViewType assigned,
        // or the holder would be created by a different binder than the one that binds it.
        DataBinder binder = getBinder(viewType);
        return binder.createViewHolder(parent);
    }

    /**
     * 更新ViewHolder的总方法，会根据当前ViewHolder的类型进行分发
     *
     * @param position ViewHolder的位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binder receives the adapter-wide position, not its own index; getPositionInBinder
        // converts between the two.
        DataBinder binder = getBinder(holder.getItemViewType());
        binder.bindViewHolder(holder, position);
    }

    /**
     * 刷新DataBinder管理的某个ViewHolder
     *
     * @param binderPosition DataBinder管理的该ViewHolder的基于0的下标
     */
    public void notifyBinderItemChanged(DataBinder binder, int binderPosition) {
        // The binder position is turned into an adapter position before notifying, because
        // RecyclerView only knows adapter positions.
        int adapterPosition = convertToAdapterPosition(binder, binderPosition);
        notifyItemChanged(adapterPosition);
    }

    /**
     * 插入DataBinder管理的某个新ViewHolder
     *
     * @param binderPosition binder管理的该ViewHolder的基于0的下标
     */
    public void notifyBinderItemInserted(DataBinder binder, int binderPosition) {
        int adapterPosition = convertToAdapterPosition(binder, binderPosition);
        notifyItemInserted(adapterPosition);
    }

    /**
     * 移动binder管理的某个原ViewHolder到另一个新的位置
     *
     * @param binderFromPosition binder管理的原来该ViewHolder的基于0的下标
     * @param binderToPosition   binder管理的需要把该ViewHolder移动到的位置的下标
     */
    public void notifyBinderItemMoved(DataBinder binder, int binderFromPosition, int binderToPosition) {
        // Both ends are converted with the same binder, so the move is between two items belonging
        // to that binder.
        int adapterFromPosition = convertToAdapterPosition(binder, binderFromPosition);
        int adapterToPosition = convertToAdapterPosition(binder, binderToPosition);
        notifyItemMoved(adapterFromPosition, adapterToPosition);
    }

    /**
     * 删除binder管理的某个ViewHolder
     *
     * @param binderPosition binder管理的原来该ViewHolder的基于0的下标
     */
    public void notifyBinderItemRemoved(DataBinder binder, int binderPosition) {
        int adapterPosition = convertToAdapterPosition(binder, binderPosition);
        notifyItemRemoved(adapterPosition);
    }

    /**
     * 刷新binder管理的一些连续的ViewHolder
     *
     * @param binderPositionStart binder管理的需要刷新的第一个ViewHolder的下标
     * @param itemCount           需要刷新的ViewHolder个数
     */
    public abstract void notifyBinderItemRangeChanged(DataBinder binder, int binderPositionStart, int itemCount);

    /**
     * 插入binder管理的一些连续的ViewHolder
     *
     * @param binderPositionStart binder管理的插入的第一个ViewHolder的下标
     * @param itemCount           需要插入的ViewHolder个数
     */
    public abstract void notifyBinderItemRangeInserted(DataBinder binder, int binderPositionStart, int itemCount);

    /**
     * 删除binder管理的一些连续的ViewHolder
     *
     * @param binderPositionStart binder管理的原来第一个删除的ViewHolder的下标
     * @param itemCount           需要删除的ViewHolder个数
     */
    public abstract void notifyBinderItemRangeRemoved(DataBinder binder, int binderPositionStart, int itemCount);

    /**
     * 获取所有DataBinder中管理的ViewHolder的总个数
     */
    @Override
    public abstract int getItemCount();

    /**
     * 获取position位置所属的ViewHolder的类型
     */
    @Override
    public abstract int getItemViewType(int position);

    /**
     * 由ViewHolder的类型viewType反调相应的DataBinder
     */
    public abstract <T extends DataBinder> T getBinder(int viewType);

    /**
     * 下面两个方法用于ViewHolder在DataBinder中下标和它在适配器中的下标之间的转换
     */
    public abstract int convertToAdapterPosition(DataBinder dataBinder, int binderPosition);

    /**
     * Inverse of convertToAdapterPosition: takes an adapter-wide position and returns the index
     * inside whichever binder owns it.
     */
    public abstract int getPositionInBinder(int adapterPosition);
}
