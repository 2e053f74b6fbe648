package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;
import android.widget.ExpandableListView;

class CombineDeliverActivity$1 implements android.widget.ExpandableListView.OnGroupClickListener {
    final  CombineDeliverActivity activity;
    CombineDeliverActivity$1(CombineDeliverActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
            long id) {
        // Consuming every group click keeps groups from collapsing after showDeliverList expands
        // them.
        return true;
    }
}
