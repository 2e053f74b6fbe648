/*
 * Adapter whose binders are laid out one after another in list order: the first binder's items
 * come first, then the next binder's, and so on. A binder's list index doubles as its view type,
 * so getBinder is a plain list lookup. Positions convert by adding or subtracting the counts of
 * earlier binders, and since each binder's items are contiguous, a range notification maps to one
 * RecyclerView range call.
 */
package com.torridex.ddop_seller.activity.im.widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListBindAdapter extends DataBindAdapter {
    private List<DataBinder> binders = new ArrayList<>();

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataBinder binder : binders) {
            count += binder.getCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Running sum of counts: with counts 3 and 2, position 4 fails 4 < 3, then passes 4 < 5
        // and returns index 1. A binder with count 0 is never chosen.
        int lastMax = 0;
        for (int index = 0; index < binders.size(); index++) {
            DataBinder binder = binders.get(index);
            lastMax += binder.getCount();
            if (position < lastMax) {
                return index;
            }
        }
        throw new IllegalArgumentException("arg position is invalid");
    }

    @Override
    public <T extends DataBinder> T getBinder(int viewType) {
        return (T) binders.get(viewType);
    }

    @Override
    public int convertToAdapterPosition(DataBinder dataBinder, int binderPosition) {
        int binderId = binders.indexOf(dataBinder);
        if (binderId < 0) {
            throw new IllegalStateException("binder does not exist in adapter");
        }
        // With counts 3 and 2, the second binder's position 1 becomes 1 + 3 = 4.
        int adapterPosition = binderPosition;
        for (int i = 0; i < binderId; i++) {
            adapterPosition += binders.get(i).getCount();
        }
        return adapterPosition;
    }

    @Override
    public int getPositionInBinder(int adapterPosition) {
        // Subtracts the counts of whole binders before the position: with counts 3 and 2, 4
        // becomes 1 and the loop stops when 1 - 2 is negative. A position past the end returns
        // what is left after subtracting all counts.
        for (int id = 0; id < binders.size(); id++) {
            DataBinder binder = binders.get(id);
            int count = binder.getCount();
            if (adapterPosition - count < 0) {
                break;
            }
            adapterPosition -= count;
        }
        return adapterPosition;
    }

    @Override
    public void notifyBinderItemRangeChanged(DataBinder binder, int binderPositionStart, int itemCount) {
        int adapterPositionStart = convertToAdapterPosition(binder, binderPositionStart);
        notifyItemRangeChanged(adapterPositionStart, itemCount);
    }

    @Override
    public void notifyBinderItemRangeInserted(DataBinder binder, int binderPositionStart, int itemCount) {
        int adapterPositionStart = convertToAdapterPosition(binder, binderPositionStart);
        notifyItemRangeInserted(adapterPositionStart, itemCount);
    }

    @Override
    public void notifyBinderItemRangeRemoved(DataBinder binder, int binderPositionStart, int itemCount) {
        int adapterPositionStart = convertToAdapterPosition(binder, binderPositionStart);
        notifyItemRangeRemoved(adapterPositionStart, itemCount);
    }

    /**
     * Returns the live list, so changes through it alter the adapter's layout and view types.
     */
    public List<DataBinder> getBinders() {
        return binders;
    }

    public void addBinder(DataBinder binder) {
        binders.add(binder);
    }

    public void addBinders(List<DataBinder> binders) {
        this.binders.addAll(binders);
    }

    public void addBinders(DataBinder... binders) {
        this.binders.addAll(Arrays.asList(binders));
    }
}
