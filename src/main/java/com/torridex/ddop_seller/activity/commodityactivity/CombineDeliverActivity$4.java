package com.torridex.ddop_seller.activity.commodityactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.torridex.ddop_seller.activity.OrderDetailActivity;
import com.torridex.ddop_seller.domain.EditDeliverBean;

import java.util.List;

class CombineDeliverActivity$4 implements ExpandableListView.OnChildClickListener {
    final CombineDeliverActivity activity;
    final List list;
    CombineDeliverActivity$4(CombineDeliverActivity activity, List list) {
        super();
        this.activity = activity;
        this.list = list;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Indexes the list captured when this listener was created, which is why it is rebuilt on
        // every load. Opens the order detail for the clicked child, and returning true consumes
        // the click.
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("intentOrderCode", ((EditDeliverBean.EditOrderListBean) ((EditDeliverBean) list.get(groupPosition)).getmList().get(childPosition)).getOrderCode());
        activity.startActivity(intent);
        return true;
    }
}
