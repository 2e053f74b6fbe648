/*
 * Connects RefundActivity's view fields and button clicks to the views of its layout, and releases
 * them again. bind looks up each required view by id through the supplied Finder, casts it to the
 * field's widget type and stores it on the target. The three buttons also get a listener that
 * forwards every accepted click to the target's onClick. unbind clears the same thirteen fields.
 * bind must run after the activity's layout is set, because every lookup is required and fails if
 * an id is absent.
 */
package com.torridex.ddop_seller.activity.refundgoods;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torridex.ddop_seller.R;

/**
 * Generic over T so that any subclass of RefundActivity can reuse the binder. The writes go
 * straight to the activity's package-private fields, so the binder has to stay in the activity's
 * package.
 */
public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The description strings only appear in the error raised when the id is missing or the view
    // has the wrong type. They name the fields as written here, not as the target fields are
    // called.
    View view = (View)finder.findRequiredView(source, R.id.btn_refund_detail_confirm, "field 'mRefundDealConfirm' and method 'onClick'");
    target.btnConfirm = ((Button)finder.castView(view, R.id.btn_refund_detail_confirm, "field 'mRefundDealConfirm'"));
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // The same view variable is reused for each button, so each listener attaches to the button
    // just looked up.
    view = (View)finder.findRequiredView(source, R.id.btn_refund_detail_take_photo, "field 'mRefundTakePhoto' and method 'onClick'");
    target.btnTakePhoto = ((Button)finder.castView(view, R.id.btn_refund_detail_take_photo, "field 'mRefundTakePhoto'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.btn_refund_detail_express, "field 'mRefundExpress' and method 'onClick'");
    target.btnExpress = ((Button)finder.castView(view, R.id.btn_refund_detail_express, "field 'mRefundExpress'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in a single expression, with no listener
    // attached.
    target.layoutGoodsStatus = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_refund_detail_hwzt, "field 'mRefundDetailHwzt'"), R.id.rl_refund_detail_hwzt, "field 'mRefundDetailHwzt'"));
    target.layoutRefundFee = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_refund_detail_tkje, "field 'mRefundDetailTkje'"), R.id.rl_refund_detail_tkje, "field 'mRefundDetailTkje'"));
    target.tvServiceDesc = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_refund_detail_des_sqfw, "field 'mRefundDetailDesSqfw'"), R.id.tv_refund_detail_des_sqfw, "field 'mRefundDetailDesSqfw'"));
    target.tvGoodsStatus = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_refund_detail_des_hwzt, "field 'mRefundDetailDesHwzt'"), R.id.tv_refund_detail_des_hwzt, "field 'mRefundDetailDesHwzt'"));
    target.tvRefundReason = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_refund_detail_des_thyy, "field 'mRefundDetailDesThyy'"), R.id.tv_refund_detail_des_thyy, "field 'mRefundDetailDesThyy'"));
    target.tvRefundFee = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_refund_detail_des_tkje, "field 'mRefundDetailDesTkje'"), R.id.tv_refund_detail_des_tkje, "field 'mRefundDetailDesTkje'"));
    target.tvRemark = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_refund_detail_des_bcsm, "field 'mRefundDetailDesBcsm'"), R.id.tv_refund_detail_des_bcsm, "field 'mRefundDetailDesBcsm'"));
    target.tvPicHint = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_refund_detail_des_tppz, "field 'mRefundDetailDesTppz'"), R.id.tv_refund_detail_des_tppz, "field 'mRefundDetailDesTppz'"));
    target.gridPics = ((GridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_refund_detail_tpppz, "field 'mGridView'"), R.id.gv_refund_detail_tpppz, "field 'mGridView'"));
    target.refundMenu = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.tv_refundgood_menu, "field 'mRefundgoodMenu'"), R.id.tv_refundgood_menu, "field 'mRefundgoodMenu'"));
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity holds no views once its layout is
    // discarded. The click listeners stay on the views themselves.
    target.btnConfirm = null;
    target.btnTakePhoto = null;
    target.btnExpress = null;
    target.layoutGoodsStatus = null;
    target.layoutRefundFee = null;
    target.tvServiceDesc = null;
    target.tvGoodsStatus = null;
    target.tvRefundReason = null;
    target.tvRefundFee = null;
    target.tvRemark = null;
    target.tvPicHint = null;
    target.gridPics = null;
    target.refundMenu = null;
  }
}
