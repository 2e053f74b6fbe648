/*
 * Connects ConfimRecommendActivity's seven layout views to its fields and clears them afterwards.
 * bind finds each view in source by id, casts it to the declared type (a RecyclerView for the
 * goods strip, TextViews and an EditText for the rest) and stores it on target. unbind nulls the
 * same seven fields so the target keeps no references to those views once it is unbound.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class ConfimRecommendActivity$$ViewBinder<T extends ConfimRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goodsnum, "field 'mGoodsnum'");
    target.goodsCountText = (TextView) finder.castView(view, R.id.tv_goodsnum, "field 'mGoodsnum'");
    view = finder.findRequiredView(source, R.id.tv_modify_goodsnum, "field 'mGoodsnumModify'");
    target.modifyGoodsButton = (TextView) finder.castView(view, R.id.tv_modify_goodsnum, "field 'mGoodsnumModify'");
    // castView throws if the view found under this id is not a RecyclerView, so a mismatch between
    // layout and field type surfaces at bind time.
    view = finder.findRequiredView(source, R.id.rv_show_goods, "field 'mShowGoods'");
    target.goodsList = (RecyclerView) finder.castView(view, R.id.rv_show_goods, "field 'mShowGoods'");
    view = finder.findRequiredView(source, R.id.tv_buyernum, "field 'mBuyernum'");
    target.buyerCountText = (TextView) finder.castView(view, R.id.tv_buyernum, "field 'mBuyernum'");
    view = finder.findRequiredView(source, R.id.tv_modify_buyernum, "field 'mBuyernumModify'");
    target.modifyBuyerButton = (TextView) finder.castView(view, R.id.tv_modify_buyernum, "field 'mBuyernumModify'");
    view = finder.findRequiredView(source, R.id.tv_recommendsend, "field 'mSend'");
    target.sendButton = (TextView) finder.castView(view, R.id.tv_recommendsend, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mContent'");
    target.contentInput = (EditText) finder.castView(view, R.id.et_content, "field 'mContent'");
  }

  @Override
  public void unbind(T target) {
    // Must stay in step with bind: a field added there needs clearing here as well, or the
    // activity keeps holding that view after unbind.
    target.goodsCountText = null;
    target.modifyGoodsButton = null;
    target.goodsList = null;
    target.buyerCountText = null;
    target.modifyBuyerButton = null;
    target.sendButton = null;
    target.contentInput = null;
  }
}
