/*
 * Looks up each view of a recommendation-history row by its resource id and stores it in the
 * matching field of a TradeHolder, then clears those fields again on unbind. bind runs once per
 * holder, when the holder's constructor calls ButterKnife.bind. The string passed with each id
 * only describes the field in the error that findRequiredView raises when the view is absent from
 * the row layout.
 */
package com.torridex.ddop_seller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

/**
 * The type bound lets one binder fill TradeHolder or any subclass of it.
 */
public class RecommendHistoryAdapter$TradeHolder$$ViewBinder<T extends RecommendHistoryAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null, so every field set below is non-null
        // once bind returns; castView then checks that the found view has the field's type, here
        // TextView.
        target.tvGoodsNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_num, "field 'mGoodsnum'"),
                R.id.tv_goods_num, "field 'mGoodsnum'");
        target.tvPeopleNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_people_num, "field 'mPeoplenum'"),
                R.id.tv_people_num, "field 'mPeoplenum'");
        target.rvShowGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_show_goods, "field 'mShowPic'"),
                R.id.rv_show_goods, "field 'mShowPic'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_content, "field 'mContent'"),
                R.id.tv_recommend_content, "field 'mContent'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_time, "field 'mTime'"),
                R.id.tv_recommend_time, "field 'mTime'");
        target.llRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mRoot'"),
                R.id.ll_root, "field 'mRoot'");
        target.flCheckBoxRoot = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_cb, "field 'mCbRoot'"),
                R.id.fl_cb, "field 'mCbRoot'");
        target.cbDelete = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_delete, "field 'mDelete'"),
                R.id.cb_delete, "field 'mDelete'");
        // viewCover is declared as a plain View, so it needs no cast step.
        target.viewCover = (View) finder.findRequiredView(source, R.id.view_cover, "field 'mCover'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row's views; after unbind the
        // holder must be bound again before any of its views are used.
        target.tvGoodsNum = null;
        target.tvPeopleNum = null;
        target.rvShowGoods = null;
        target.tvContent = null;
        target.tvTime = null;
        target.llRoot = null;
        target.flCheckBoxRoot = null;
        target.cbDelete = null;
        target.viewCover = null;
    }
}
