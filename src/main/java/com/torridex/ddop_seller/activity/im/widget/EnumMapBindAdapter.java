/*
 * Adapter that keeps one DataBinder per enum constant in a map and lets the subclass decide, for
 * each adapter position, which constant owns it. View types are the constants' ordinals, turned
 * back into constants with getTypeForViewType to find the binder. Because binders' items may be
 * interleaved in any order, position conversion scans the list and counts items of the same type,
 * and range notifications go out one item at a time.
 */
package com.torridex.ddop_seller.activity.im.widget;

import java.util.HashMap;
import java.util.Map;

public abstract class EnumMapBindAdapter<E extends Enum<E>> extends DataBindAdapter {
    private Map<E, DataBinder> binders = new HashMap<>();

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataBinder binder : binders.values()) {
            count += binder.getCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        E type = getTypeForPosition(position);
        return type.ordinal();
    }

    @Override
    public <T extends DataBinder> T getBinder(int viewType) {
        return getBinderForType(getTypeForViewType(viewType));
    }

    @Override
    public int convertToAdapterPosition(DataBinder dataBinder, int binderPosition) {
        // Throws IllegalArgumentException when the binder is not in the map.
        E type = findKey(dataBinder);
        // Finds the binderPosition-th item of this type: with types A,B,A,A and binderPosition 1
        // for A's binder, position 0 drops it to 0, position 2 drops it to -1 and 2 is returned.
        // With too few matching items the total item count is returned.
        for (int position = 0; position < getItemCount(); position++) {
            if (type == getTypeForPosition(position)) {
                binderPosition--;
                if (binderPosition < 0) {
                    return position;
                }
            }
        }
        return getItemCount();
    }

    @Override
    public int getPositionInBinder(int adapterPosition) {
        E type = getTypeForPosition(adapterPosition);
        // Counts same-type items from 0 up to and including adapterPosition; starting at -1 makes
        // the first match index 0, so types A,B,A with adapterPosition 2 give 1.
        int position = -1;
        for (int x = 0; x <= adapterPosition; x++) {
            if (type == getTypeForPosition(x)) {
                position++;
            }
        }
        if (position == -1) {
            throw new IllegalArgumentException("Invalid Argument");
        }
        return position;
    }

    @Override
    public void notifyBinderItemRangeChanged(DataBinder binder, int binderPositionStart, int itemCount) {
        // Each item is converted on its own because one binder's items need not be contiguous in
        // the adapter.
        for (int i = binderPositionStart; i < binderPositionStart + itemCount; i++) {
            int adapterPosition = convertToAdapterPosition(binder, i);
            notifyItemChanged(adapterPosition);
        }
    }

    @Override
    public void notifyBinderItemRangeInserted(DataBinder binder, int binderPositionStart, int itemCount) {
        for (int i = binderPositionStart; i < binderPositionStart + itemCount; i++) {
            int adapterPosition = convertToAdapterPosition(binder, i);
            notifyItemInserted(adapterPosition);
        }
    }

    @Override
    public void notifyBinderItemRangeRemoved(DataBinder binder, int binderPositionStart, int itemCount) {
        for (int i = binderPositionStart; i < binderPositionStart + itemCount; i++) {
            int adapterPosition = convertToAdapterPosition(binder, i);
            notifyItemRemoved(adapterPosition);
        }
    }

    public E findKey(DataBinder binder) {
        for (Map.Entry<E, DataBinder> entry : binders.entrySet()) {
            if (entry.getValue().equals(binder)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Invalid Data Binder");
    }

    public <T extends DataBinder> T getBinderForType(E type) {
        return (T) binders.get(type);
    }

    public Map<E, DataBinder> getBinders() {
        return binders;
    }

    public abstract E getTypeForViewType(int type);

    public abstract E getTypeForPosition(int position);

    /**
     * Putting a binder for a type that already has one replaces it.
     */
    public void putBinder(E type, DataBinder binder) {
        binders.put(type, binder);
    }
}
