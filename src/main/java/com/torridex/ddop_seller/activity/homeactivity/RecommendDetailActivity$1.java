package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import com.torridex.ddop_seller.adapter.base.OnItemClickListener;

/**
 * Switches the member tags between the two lists. Only attached when there are more than ten
 * members, so allMembers is set.
 */
class RecommendDetailActivity$1 implements OnItemClickListener {
    final RecommendDetailActivity activity;

    RecommendDetailActivity$1(RecommendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // Index 10 is "显示更多" in the short list; in the full list it is an ordinary member, and
        // tapping it just reloads allMembers.
        if (10 == position) {
            this.activity.nameAdapter.refreshData(this.activity.allMembers);
        } else if (position == this.activity.allMembers.size() - 1) {
            this.activity.nameAdapter.refreshData(this.activity.displayedMembers);
        }
    }
}
