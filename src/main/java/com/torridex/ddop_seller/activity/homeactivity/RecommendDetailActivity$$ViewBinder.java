/*
 * Copies nine views of the recommendation-detail layout into RecommendDetailActivity's fields and
 * clears them again. bind resolves each id in source through the Finder and casts it to the
 * field's type: TextView, RecyclerView, LinearLayout or FlowTagLayout. unbind nulls the same
 * fields. Because the fields are written directly, they must stay non-private, and a new @Bind
 * field in the activity needs a line in both methods.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.FlowTag.FlowTagLayout;

@SuppressWarnings("unchecked")
public class RecommendDetailActivity$$ViewBinder<T extends RecommendDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * All nine ids are required, so a layout without one of them makes the Finder throw at bind
     * time. The quoted field string only feeds the error text, so it need not match the field
     * name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.goodsNumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_goodsnum, "field 'mDetailGoodsnum'"), R.id.tv_detail_goodsnum, "field 'mDetailGoodsnum'");
        target.goodsPicView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_show_goods, "field 'mShowGoods'"), R.id.rv_show_goods, "field 'mShowGoods'");
        target.remarkTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_remark_text, "field 'mDetailRemarkText'"), R.id.tv_detail_remark_text, "field 'mDetailRemarkText'");
        target.remarkText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_remark, "field 'mDetailRemark'"), R.id.tv_detail_remark, "field 'mDetailRemark'");
        target.peopleNumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_peoplenum, "field 'mDetailPeoplenum'"), R.id.tv_detail_peoplenum, "field 'mDetailPeoplenum'");
        target.timeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_time, "field 'mDetailTime'"), R.id.tv_detail_time, "field 'mDetailTime'");
        target.deleteButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'mDelete'"), R.id.tv_delete, "field 'mDelete'");
        target.contentRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content_root, "field 'mContentRoot'"), R.id.ll_content_root, "field 'mContentRoot'");
        target.showNameLayout = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.show_people, "field 'mshowName'"), R.id.show_people, "field 'mshowName'");

    }

    /**
     * Mirrors bind one for one, dropping each view reference so the activity no longer holds its
     * views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.goodsNumText = null;
        target.goodsPicView = null;
        target.remarkTitle = null;
        target.remarkText = null;
        target.peopleNumText = null;
        target.timeText = null;
        target.deleteButton = null;
        target.contentRoot = null;
        target.showNameLayout = null;
    }
}
