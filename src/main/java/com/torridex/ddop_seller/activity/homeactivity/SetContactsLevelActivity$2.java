package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.AdapterView;

import com.torridex.ddop_seller.adapter.SetContactLevelAdapter;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;

/**
 * Toggles a row and keeps selectedContacts and the select-all box in step with it.
 */
class SetContactsLevelActivity$2
        implements android.widget.AdapterView.OnItemClickListener {
    final SetContactsLevelActivity activity;

    SetContactsLevelActivity$2(SetContactsLevelActivity setcontactslevelactivity) {
        this.activity = setcontactslevelactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        SortModel sortmodel = (SortModel) activity.contactAdapter.getItem(position);
        // The row view's tag must be the adapter's ViewHolder, or this cast fails.
        SetContactLevelAdapter.ViewHolder viewholder = (SetContactLevelAdapter.ViewHolder) view.getTag();
        if (sortmodel.isChecked()) {
            if (activity.selectAllCheckBox.isChecked()) {
                // setChecked from code does not fire the box's click listener, so the other rows
                // keep their state.
                activity.selectAllCheckBox.setChecked(false);
            }
            sortmodel.setChecked(false);
            viewholder.checkBox.setChecked(false);
            activity.selectedContacts.remove(sortmodel);
        } else {
            sortmodel.setChecked(true);
            viewholder.checkBox.setChecked(true);
            activity.selectedContacts.add(sortmodel);
            // This works only if selectedContacts has no duplicates, so that a full count means
            // every row is ticked.
            if (activity.selectedContacts.size() == activity.contactList.size()) {
                activity.selectAllCheckBox.setChecked(true);
            }
        }
    }
}
