/*
 * Attaches the chat screen's message list, pull-to-refresh frame, bottom bar and order-hint stub
 * to fields of the activity, and clears them on unbind. Each view is looked up by id as a required
 * view.
 */
package com.torridex.ddop_seller.activity.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv, "field 'mRvChatListView'");
    target.recyclerView = finder.castView(view, R.id.rcv, "field 'mRvChatListView'");
    view = finder.findRequiredView(source, R.id.test_list_view_frame, "field 'ptrClassicFrameLayout'");
    target.refreshLayout = finder.castView(view, R.id.test_list_view_frame, "field 'ptrClassicFrameLayout'");
    // The bottom bar field is a plain View, so the found view is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.im_chat_bottombar, "field 'mViewBottomBar'");
    target.bottomBar = view;
    view = finder.findRequiredView(source, R.id.im_chat_activity_products_orderinchat_vs, "field 'mVsHintOrderInCart'");
    target.orderHintStub = finder.castView(view, R.id.im_chat_activity_products_orderinchat_vs, "field 'mVsHintOrderInCart'");
  }

  /**
   * Clears the four fields that bind filled, so the activity no longer references its views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.bottomBar = null;
    target.orderHintStub = null;
  }
}
