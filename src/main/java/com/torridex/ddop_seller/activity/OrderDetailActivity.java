/*
 * Shows one seller order, fetched by the order code in the launching intent, and offers the seller
 * actions that depend on the order's status. onCreate inflates the list header and footer by hand
 * and asks the presenter to load the order. The presenter's showOrderDetail callback fills the
 * list and calls bindOrderStatus, or bindRefundStatus when a refund status is present, to pick
 * texts, colours, visible bars and click handlers. A delivery photo comes from the camera (then
 * cropped) or from the picker and goes to CompressPicAsyncTask, whose result is passed to the
 * presenter's updateOrder. Express entry and reloads return through onActivityResult, and
 * orderCode, orderDetail, capturePath and photoDir carry state between these callbacks.
 */
package com.torridex.ddop_seller.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.commodityactivity.EntryExpressActivity;
import com.torridex.ddop_seller.activity.commodityactivity.ExpressQueryActivity;
import com.torridex.ddop_seller.activity.commodityactivity.PreviewCommodityDetailActivity;
import com.torridex.ddop_seller.activity.refundgoods.RefundActivity;
import com.torridex.ddop_seller.adapter.ExpressImageAdapter;
import com.torridex.ddop_seller.adapter.OrderDetailAdapter;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.OrderDetailBean;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.event.UpdateHomeEvent;
import com.torridex.ddop_seller.event.UpdateOrderEvent;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.orderdetailpresenter.IOrderDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.orderdetailpresenter.OrderDetailPresenter;
import com.torridex.ddop_seller.mvp.view.IOrderDetailView;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.clipimage.crop.Crop;
import com.torridex.ddop_seller.widget.dialog.ModifyOrderDialog;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.popupwindow.SelectPicturePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import static com.soundcloud.android.crop.Crop.REQUEST_CROP;
import static com.soundcloud.android.crop.Crop.REQUEST_PICK;
import static com.soundcloud.android.crop.Crop.RESULT_ERROR;

/**
 * Every presenter call casts the base presenter to IOrderDetailPresenter, so newPresenter must
 * return that type. The class passes itself to setOnClickListener, so it is a
 * View.OnClickListener, and all of those clicks arrive in onClick below.
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailView {
	/**
	 * Request code for the system camera. The picker and crop results come back under android-crop's
	 * REQUEST_PICK and REQUEST_CROP.
	 */
	private static final int REQUEST_CODE_CAPTURE_CAMERA = 1458;
	/**
	 * An EntryExpressActivity started with this code makes onActivityResult reload the order
	 * detail when it returns RESULT_OK.
	 */
	public static final int REQUEST_CODE_ENTRY_EXPRESS = 2016;
	/**
	 * These header and footer views are looked up by hand in stopRefresh, not bound by
	 * ButterKnife, because they live in separately inflated views that are added to listView as
	 * header and footer.
	 */
	private TextView remainTimeView, createTimeView;
	private TextView payTimeView ;
	private TextView sendTimeView ;
	private TextView receiveTimeView;
	private TextView cancelTimeView;
	private TextView originalPriceView;
	private ListView expressListView;
	private TextView deliveryFeeView;
	/**
	 * Comes from the "intentOrderCode" extra. When that extra is missing, no load is started and
	 * later presenter calls receive null.
	 */
	String orderCode;
	private Dialog loadingDialog;
	/**
	 * Holds the last bean given to showOrderDetail. Click handlers read it when clicked, so they
	 * see the latest reload, and it stays null until the first load arrives.
	 */
	OrderDetailBean orderDetail;

	@Bind(R.id.listView)ListView listView;
	/**
	 * Set only when the camera button is chosen. cropImage writes its output file into this
	 * directory.
	 */
	File photoDir;
	/**
	 * File path the camera was told to write to. It is saved in onSaveInstanceState and restored
	 * in onCreate, so a camera result that arrives after the activity was recreated can still find
	 * the photo.
	 */
	String capturePath;
	private RelativeLayout headLayout;
	private TextView returnPaidTotalAmountView;
	private TextView returnPriceView;
	private TextView refundCreateTimeView;
	private TextView refundDealTimeView;
	/**
	 * Footer of expressListView that holds the refund create and deal times. It is made visible
	 * only in the refund branch of bindOrderStatus.
	 */
	private View expressFootView;
	@Bind(R.id.tv_CancelDeal) TextView cancelDealView;
	@Bind(R.id.tv_DeliverGoods) TextView deliverGoodsView;
	@Bind(R.id.tv_shoot) TextView shootView;
	@Bind(R.id.tv_CancelDeal1) TextView cancelDeal1View;
	@Bind(R.id.ll_bottom) LinearLayout bottomLayout;
	@Bind(R.id.ll_bottom1) LinearLayout bottomLayout1;

	View headView;
	View footView;
	NormalDialog dialog;
	ImageView serviceView;
	RelativeLayout circleLayout;
	/**
	 * This same params object is changed and then passed back through setLayoutParams, so that the
	 * new width is applied.
	 */
	ViewGroup.LayoutParams circleLayoutParams;
	RelativeLayout returnLayout;
	@Bind(R.id.tv_ReturnDetail)
	TextView returnDetailView;
	@Override
	protected Presenter createPresenter() {
		return newPresenter();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_layout);
		// Must come after setContentView, because ButterKnife finds the bound views in the content
		// view that was just set.
		ButterKnife.bind(this);
		// capturePath is restored before anything else runs, so it is already in place if the
		// camera result is delivered after a recreation.
		if (savedInstanceState != null) {
			capturePath = savedInstanceState.getString("capturePath");
		}
		// stopRefresh inflates the header and footer views and starts the first load.
		stopRefresh();
	}
	private TextView orderStateView;
	private TextView quantityView;
	private TextView outOfPocketView;
	private TextView amountPaidView;
	private TextView orderTypeView;
	private TextView orderCodeView;
	private TextView nameView;
	private TextView phoneView;
	private TextView addressView;
	private RelativeLayout remainTimeLayout;

	private void stopRefresh() {
		setTitleText(getString(R.string.order_detail));

		// Inflated with no parent. showOrderDetail attaches them later as the list's header and
		// footer.
		headView = View.inflate(this, R.layout.order_detail_headview_layout, null);
		footView=View.inflate(this,R.layout.order_detail_footview_layout,null);
		expressFootView = View.inflate(this, R.layout.order_detail_express_footview_layout, null);
		refundCreateTimeView = (TextView) expressFootView.findViewById(R.id.tv_refundCreateTime);
		refundDealTimeView = (TextView) expressFootView.findViewById(R.id.tv_refundDealTime);
		circleLayout = (RelativeLayout) headView.findViewById(R.id.mCircleLayout);
		returnLayout = (RelativeLayout) headView.findViewById(R.id.mRelReturn);
		returnPriceView = (TextView) headView.findViewById(R.id.mReturnPrice);
		returnPaidTotalAmountView = (TextView) headView.findViewById(R.id.mReturnPaidTotalAmount);
		// The params are cached once here, so bindOrderStatus can switch the circle width between
		// a fixed size and WRAP_CONTENT on every reload.
		circleLayoutParams = circleLayout.getLayoutParams();
		serviceView = (ImageView) headView.findViewById(R.id.iv_service);
		orderStateView = (TextView) headView.findViewById(R.id.tv_OrderState);
		quantityView = (TextView) headView.findViewById(R.id.tv_quantity);
		outOfPocketView = (TextView) headView.findViewById(R.id.tv_out_of_pocket);
		deliveryFeeView = (TextView) headView.findViewById(R.id.tv_dFee);
		amountPaidView = (TextView) headView.findViewById(R.id.tv_amount_paid);
		orderTypeView = (TextView) headView.findViewById(R.id.tv_OrderType);
		orderCodeView = (TextView) headView.findViewById(R.id.tv_OrderCode);
		originalPriceView = (TextView) headView.findViewById(R.id.tv_OriginalPrice);
		nameView = (TextView) headView.findViewById(R.id.tv_name);
		phoneView = (TextView) headView.findViewById(R.id.tv_phone);
		addressView = (TextView) headView.findViewById(R.id.tv_address);
		headLayout = (RelativeLayout) headView.findViewById(R.id.relHead);

		createTimeView = (TextView) footView.findViewById(R.id.tv_createTime);
		remainTimeView = (TextView) footView.findViewById(R.id.tv_remainTime);
		remainTimeLayout = (RelativeLayout) footView.findViewById(R.id.rel_remainTime);
		payTimeView = (TextView) footView.findViewById(R.id.tv_payTime);
		sendTimeView = (TextView) footView.findViewById(R.id.tv_sendTime);
		receiveTimeView = (TextView) footView.findViewById(R.id.tv_receiveTime);
		cancelTimeView = (TextView) footView.findViewById(R.id.tv_cancelTime);
		expressListView = (ListView) footView.findViewById(R.id.lv_express);

		Intent dataIntent = getIntent();
		orderCode = dataIntent.getStringExtra("intentOrderCode");
		// With no order code there is no loading dialog and no request, so the screen stays empty.
		if (orderCode != null){
			showLoading();
			((IOrderDetailPresenter) presenter).loadOrderDetail(
					ZJSJApplication.getInstance().getTokenId(), orderCode);
		}
	}

	/**
	 * Protected, so a subclass can return another IOrderDetailPresenter.
	 */
	protected IOrderDetailPresenter newPresenter() {
		return new OrderDetailPresenter();
	}


	/**
	 * Reloads the order without a loading dialog. It also posts UpdateOrderEvent and
	 * UpdateHomeEvent so other eventBus subscribers can refresh their own data.
	 */
	@Override
	public void showLoading2() {
		((IOrderDetailPresenter)presenter).loadOrderDetail(
				ZJSJApplication.getInstance().getTokenId(), orderCode);
		eventBus.post(new UpdateOrderEvent());
		eventBus.post(new UpdateHomeEvent());
	}
	/**
	 * 页面信息初始化
	 */
	@Override
	public void showOrderDetail(final OrderDetailBean bean) {
		// Stored first, because bindOrderStatus reads orderDetail.getData().getdFee() in its
		// non-refund branch.
		orderDetail=bean;
		orderStateView.setText(bindOrderStatus(bean.getData()));
		// The "" + prefix makes the argument a String, so setText always treats it as text. A bare
		// int would be read as a string resource id.
		quantityView.setText(""+bean.getData().getQuantity());
		// 订单交易类型(0:期货；1：现货)
		if (bean.getData().getType() == 0) {
			orderTypeView.setText(getString(R.string.futures_of_single));
			orderTypeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_solid_red));
		} else {
			orderTypeView.setText(getString(R.string.single_spot));
			orderTypeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_solid_green));
		}

		orderCodeView.setText(bean.getData().getOrderCode());
		try {
			originalPriceView.setText("￥" + bean.getData().getOriginalTotalAmount()) ;
		}catch (Exception e){
			e.printStackTrace();
		}
		final String deliveryFee=bean.getData().getdFee();
		// This sets the fee text again after bindOrderStatus has run. Whether the fee is visible
		// is still decided there, and refund states "1", "3" and "5" hide it.
		deliveryFeeView.setText(getString(R.string.total_delievery_fee)+deliveryFee);

		nameView.setText(bean.getData().getConsigneeName());
		phoneView.setText(bean.getData().getConsigneePhone());
		addressView.setText(bean.getData().getDetailAddress());
		createTimeView.setVisibility(View.VISIBLE);
		createTimeView.setText(getString(R.string.create_order_time)+"："+ bean.getData().getCreateTime());

		// The service icon leads to onClick's iv_service case, which opens a chat built from
		// orderDetail.
		serviceView.setOnClickListener(this);
		final OrderDetailAdapter adapter=new OrderDetailAdapter(this,bean.getData().getOrderGoodsItems());

		// showOrderDetail runs again on every reload, so the header and footer are added only when
		// none exist, which avoids duplicates. They are added before setAdapter.
		if(listView.getHeaderViewsCount()<=0){
			listView.addHeaderView(headView);
		}
		if(listView.getFooterViewsCount()<=0){
			listView.addFooterView(footView);
		}

		listView.setAdapter(adapter);
		// When there are no goods items, no item listener is set, so taps on the header or footer
		// do nothing.
		if(bean.getData().getOrderGoodsItems() != null && !bean.getData().getOrderGoodsItems().isEmpty()) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try {
						// Position 0 is the header and size+1 is the footer. For example, with 3
						// items, positions 1 to 3 map to item indexes 0 to 2, and position 4 is
						// ignored.
						if (position != 0 && position != bean.getData().getOrderGoodsItems().size()+1) {
							// 跳转到商品详情
							Intent intent = new Intent(OrderDetailActivity.this, PreviewCommodityDetailActivity.class);
							intent.putExtra("goodsNo", bean.getData().getOrderGoodsItems().get(position - 1).getGoodsNo());
							startActivity(intent);
							OrderDetailActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.zoomout);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

	}
	/**
	 * 根据订单状态设置界面，返回状态文字
	 */
	private String bindOrderStatus(OrderDetailBean.DataEntity dataEntity){
		// The numeric status is stored as the tag so that onClick's tv_ReturnDetail case can add
		// "orderUnDeliver" when the status is 2.
		returnDetailView.setTag(dataEntity.getStatus());
		// Stays null for any status number outside 0 to 5, and the header state text is then set
		// to null.
		String status = null;
		// Any non-empty refund status overrides the plain order status completely.
		if (!TextUtils.isEmpty(dataEntity.getRefundStatus())){
			circleLayoutParams.width=getResources().getDimensionPixelSize(R.dimen.DIMEN_300_0PX);
			circleLayout.setLayoutParams(circleLayoutParams);
			circleLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_custom_circle_white));

			//  退货详情布局加载
			if (expressListView.getFooterViewsCount() <= 0) {
				expressListView.addFooterView(expressFootView);
			}

			expressFootView.setVisibility(View.VISIBLE);

			status = bindRefundStatus(dataEntity);
		}else {
			// The non-refund branch resets the widened circle, the refund rows and the fee
			// explicitly, because a reload may follow an earlier refund display on the same views.
			circleLayoutParams.width= LinearLayout.LayoutParams.WRAP_CONTENT;
			circleLayout.setLayoutParams(circleLayoutParams);
			circleLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_circle_white));
			returnLayout.setVisibility(View.GONE);
			expressFootView.setVisibility(View.GONE);
			deliveryFeeView.setVisibility(View.VISIBLE);
			deliveryFeeView.setText(getString(R.string.total_delievery_fee) + orderDetail.getData().getdFee());
			switch (dataEntity.getStatus()){
				case 0://取消成交
					outOfPocketView.setText(getString(R.string.deal_with) + "￥");
					amountPaidView.setText(dataEntity.getTotalAmount());
					// In the cancelled state, payTimeView is used to show the order cancel time
					// instead of a payment time.
					if (!TextUtils.isEmpty(dataEntity.getOrderCancelTime())) {
						payTimeView.setText(getString(R.string.order_cancel_time) + "：" + dataEntity.getOrderCancelTime());
						payTimeView.setVisibility(View.VISIBLE);
					}
					headLayout.setBackgroundColor(getResources().getColor(R.color.font_secondary_color));
					orderStateView.setTextColor(getResources().getColor(R.color.font_secondary_color));
					quantityView.setTextColor(getResources().getColor(R.color.font_secondary_color));
					bottomLayout.setVisibility(View.GONE);
					status = getString(R.string.order_cancel);
					break;
				case 1://待支付
					headLayout.setBackgroundColor(getResources().getColor(R.color.black));
					orderStateView.setTextColor(getResources().getColor(R.color.black));
					quantityView.setTextColor(getResources().getColor(R.color.black));
					outOfPocketView.setText(getString(R.string.deal_with) + "￥");
					amountPaidView.setText(dataEntity.getTotalAmount());
					// In the unpaid state, bottomLayout is reused: deliverGoodsView is hidden and
					// cancelDealView becomes a white-on-black "modify order" button.
					bottomLayout.setVisibility(View.VISIBLE);
					bottomLayout1.setVisibility(View.GONE);
					deliverGoodsView.setVisibility(View.GONE);
					cancelDealView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_rectangle_black));
					cancelDealView.setTextColor(Color.parseColor("#ffffff"));
					cancelDealView.setText(getString(R.string.modify_order_text1));
					// Builds an OrderListEntity from orderDetail at click time, because
					// ModifyOrderDialog takes that type. The consignee phone is stored as the
					// member phone.
					cancelDealView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final OrderListBean.DataEntity.OrderListEntity entity = new OrderListBean.DataEntity.OrderListEntity();
							entity.setNickName(orderDetail.getData().getNickName());
							entity.setMemberPhone(orderDetail.getData().getConsigneePhone());
							entity.setTotalAmount(orderDetail.getData().getTotalAmount());
							entity.setMerchantNo(orderDetail.getData().getMerchantNo());
							entity.setOrderCode(orderDetail.getData().getOrderCode());
							entity.setOriginalTotalAmount(orderDetail.getData().getOriginalTotalAmount());
							entity.setType(orderDetail.getData().getType());
							showModifyOrderDialog(entity);
						}
					});
					// This view is not bound by ButterKnife. It is found in the content view here
					// and is shown only for unpaid orders.
					View cancelOrderView = findViewById(R.id.tv_cancel_order);
					cancelOrderView.setVisibility(View.VISIBLE);
					cancelOrderView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The left button only dismisses the dialog, as set in
							// createConfirmDialog. The right button dismisses it and asks the
							// presenter to cancel this order.
							final NormalDialog dialog = createConfirmDialog(getString(R.string.confirm_cancel_order), 16, false, null, 0);
							dialog.setRightClickListener(new OnBtnRightClickL() {
								@Override
								public void onClick() {
									dialog.dismiss();
									((IOrderDetailPresenter) presenter).cancelOrder(ZJSJApplication.getInstance().getTokenId(), orderCode);
								}
							});
						}
					});
					status = getString(R.string.unpay);
					break;
				case 2://表示未发货
					headLayout.setBackgroundColor(
							getResources().getColor(R.color.black));
					orderStateView.setTextColor(getResources().getColor(R.color.black));
					quantityView.setTextColor(getResources().getColor(R.color.black));

					outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
					amountPaidView.setText(dataEntity.getTotalAmount());

					if (!TextUtils.isEmpty(dataEntity.getPaymentTime())) {
						payTimeView.setText(getString(R.string.pay_time) + "：" + dataEntity.getPaymentTime());
						payTimeView.setVisibility(View.VISIBLE);
					}
					//剩余时间为空或为0时gone掉
					if (!TextUtils.isEmpty(dataEntity.getConfirmRemainingTime()) && !"0小时".equals(dataEntity.getConfirmRemainingTime())) {
						remainTimeLayout.setVisibility(View.VISIBLE);
						remainTimeView.setText(getString(R.string.remain) + dataEntity.getConfirmRemainingTime());
					} else {
						remainTimeLayout.setVisibility(View.GONE);
					}
					bottomLayout.setVisibility(View.VISIBLE);
					bottomLayout1.setVisibility(View.GONE);
					// Delivering goes through onClick to EntryExpressActivity. In this state
					// cancelDealView gets a new listener that opens the delivery photo popup,
					// replacing any listener left from an earlier state.
					deliverGoodsView.setOnClickListener(this);
					cancelDealView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showPhotoPopup(orderCode);
						}
					});
					status = getString(R.string.undeliver);
					break;
				case 3://表示已发货
					headLayout.setBackgroundColor(getResources().getColor(R.color.black));
					orderStateView.setTextColor(getResources().getColor(R.color.black));
					quantityView.setTextColor(getResources().getColor(R.color.black));

					outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
					amountPaidView.setText(dataEntity.getTotalAmount());

					bottomLayout.setVisibility(View.GONE);
					// After shipping, the second bar is used instead. onClick sends tv_shoot to
					// the photo popup and tv_CancelDeal1 to EntryExpressActivity.
					bottomLayout1.setVisibility(View.VISIBLE);
					shootView.setOnClickListener(this);
					cancelDeal1View.setOnClickListener(this);

					if (!TextUtils.isEmpty(dataEntity.getPaymentTime())) {
						payTimeView.setText(getString(R.string.pay_time) + "：" + dataEntity.getPaymentTime());
						payTimeView.setVisibility(View.VISIBLE);
					}
					//剩余时间为空或为0时gone掉
					if (!TextUtils.isEmpty(dataEntity.getConfirmRemainingTime()) && !"0小时".equals(dataEntity.getConfirmRemainingTime())) {
						remainTimeLayout.setVisibility(View.VISIBLE);
						remainTimeView.setText(getString(R.string.remain) + dataEntity.getConfirmRemainingTime());
					} else {
						remainTimeLayout.setVisibility(View.GONE);
					}

					expressListView.setVisibility(View.VISIBLE);
					// The adapter and the click listener get the same delivery list, so a list
					// position indexes both of them.
					expressListView.setAdapter(new ExpressImageAdapter(activity, dataEntity.getOrderDelivery()));
					expressListView.setOnItemClickListener(
							new ExpressImageItemClickListener(dataEntity.getOrderDelivery()));

					status = getString(R.string.unreceiver);
					break;
				case 4:
					//字体变淡
					headLayout.setBackgroundColor(getResources().getColor(R.color.font_secondary_color));
					orderStateView.setTextColor(getResources().getColor(R.color.font_secondary_color));
					quantityView.setTextColor(getResources().getColor(R.color.font_secondary_color));
					outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
					amountPaidView.setText(dataEntity.getTotalAmount());
					if (!TextUtils.isEmpty(dataEntity.getPaymentTime())) {
						payTimeView.setText(getString(R.string.pay_time) + "：" + dataEntity.getPaymentTime());
						payTimeView.setVisibility(View.VISIBLE);
					}
					if (!TextUtils.isEmpty(dataEntity.getReceiveTime())) {
						receiveTimeView.setText(getString(R.string.receive_time) + "：" + dataEntity.getReceiveTime());
						receiveTimeView.setVisibility(View.VISIBLE);
					}
					if (!TextUtils.isEmpty(dataEntity.getDealCancelTime())) {
						cancelTimeView.setText(getString(R.string.cancel_time) + "：" + dataEntity.getDealCancelTime());
						cancelTimeView.setVisibility(View.VISIBLE);
					}

					expressListView.setVisibility(View.VISIBLE);
					expressListView.setAdapter(new ExpressImageAdapter(activity, dataEntity.getOrderDelivery()));
					expressListView.setOnItemClickListener(
							new ExpressImageItemClickListener(dataEntity.getOrderDelivery()));
					bottomLayout.setVisibility(View.GONE);
					bottomLayout1.setVisibility(View.GONE);


					status = getString(R.string.trade_reversals);
					break;
				// A closed deal shows paid amounts, delivery records and the optional pay and
				// receive times, with both bottom bars hidden.
				case 5://关闭成交
					headLayout.setBackgroundColor(getResources().getColor(R.color.black));
					orderStateView.setTextColor(getResources().getColor(R.color.black));
					quantityView.setTextColor(getResources().getColor(R.color.black));
					outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
					amountPaidView.setText(dataEntity.getTotalAmount());
					expressListView.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.GONE);
					bottomLayout1.setVisibility(View.GONE);

					deliverGoodsView.setVisibility(View.GONE);
					cancelDealView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_rectangle_black));
					cancelDealView.setTextColor(Color.parseColor("#ffffff"));
					expressListView.setAdapter(new ExpressImageAdapter(activity, dataEntity.getOrderDelivery()));
					expressListView.setOnItemClickListener(
							new ExpressImageItemClickListener(dataEntity.getOrderDelivery()));
					if (!TextUtils.isEmpty(dataEntity.getPaymentTime())) {
						payTimeView.setText(getString(R.string.pay_time) + "：" + dataEntity.getPaymentTime());
						payTimeView.setVisibility(View.VISIBLE);
					}
					if (!TextUtils.isEmpty(dataEntity.getReceiveTime())) {
						receiveTimeView.setText(getString(R.string.receive_time) + "：" + dataEntity.getReceiveTime());
						receiveTimeView.setVisibility(View.VISIBLE);
					}
					status = getString(R.string.deal_close);
				default: break;
			}
		}
		return status;
	}
	/**
	 * Shows the delivery list and the return-detail button, and hides both action bars. Refund
	 * codes "0", "2" and "4" show the fee and only the create time. Codes "1", "3" and "5" hide
	 * the fee and show the return block and both times. Code "6" only returns its text, and any
	 * other code returns null. A switch on a null String throws, so this relies on the caller
	 * passing a non-empty refund status.
	 */
	private String bindRefundStatus(OrderDetailBean.DataEntity dataEntity) {
		expressListView.setVisibility(View.VISIBLE);

		expressListView.setAdapter(new ExpressImageAdapter(activity, dataEntity.getOrderDelivery()));
		expressListView.setOnItemClickListener(
				new ExpressImageItemClickListener(dataEntity.getOrderDelivery()));

		bottomLayout.setVisibility(View.GONE);
		bottomLayout1.setVisibility(View.GONE);

		// The button reaches onClick's tv_ReturnDetail case, which reads the status tag set at the
		// top of bindOrderStatus.
		returnDetailView.setVisibility(View.VISIBLE);
		returnDetailView.setOnClickListener(this);

		if (!TextUtils.isEmpty(dataEntity.getPaymentTime())) {
			payTimeView.setText(getString(R.string.pay_time) + "：" + dataEntity.getPaymentTime());
			payTimeView.setVisibility(View.VISIBLE);
		}
		String status = null;
		switch (dataEntity.getRefundStatus()) {
			case "0":
				deliveryFeeView.setVisibility(View.VISIBLE);
				deliveryFeeView.setText(getString(R.string.total_delievery_fee)+orderDetail.getData().getdFee());
				returnLayout.setVisibility(View.GONE);

				outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
				// 已付
				amountPaidView.setText(dataEntity.getPaidTotalAmount());

				refundCreateTimeView.setVisibility(View.VISIBLE);
				refundDealTimeView.setVisibility(View.GONE);
				refundCreateTimeView.setText(getString(R.string.refund_create_time) + dataEntity.getRefundCreateTime());

				status = getResources().getString(R.string.return_processing);
				break;
			case "1":
				deliveryFeeView.setVisibility(View.GONE);
				returnLayout.setVisibility(View.VISIBLE);
				// For example, an old paid total of 100.00 and a dFee of 10.00 give the
				// original_amount text, then "￥100.00(", the fee label, "10.00" and ")".
				returnPaidTotalAmountView.setText(getString(R.string.original_amount)+"￥"+dataEntity.getOldPaidTotalAmount()+"("+getString(R.string.total_delievery_fee)+dataEntity. getdFee()+")");
				returnPriceView.setText(getString(R.string.refund_amount) + "￥" + dataEntity.getRefundFee());

				outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
				// 已付
				amountPaidView.setText(dataEntity.getPaidTotalAmount()+"");

				refundCreateTimeView.setVisibility(View.VISIBLE);
				refundDealTimeView.setVisibility(View.VISIBLE);
				refundCreateTimeView.setText(getString(R.string.refund_create_time) + dataEntity.getRefundCreateTime());
				refundDealTimeView.setText(getString(R.string.refund_deal_time) + dataEntity.getRefundDealTime());

				status = getResources().getString(R.string.return_work_out);
				break;
			case "2":
				deliveryFeeView.setVisibility(View.VISIBLE);
				deliveryFeeView.setText(getString(R.string.total_delievery_fee)+orderDetail.getData().getdFee());
				returnLayout.setVisibility(View.GONE);

				outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
				// 已付
				amountPaidView.setText(dataEntity.getPaidTotalAmount() + "");

				refundCreateTimeView.setVisibility(View.VISIBLE);
				refundDealTimeView.setVisibility(View.GONE);
				refundCreateTimeView.setText(getString(R.string.refund_create_time) + dataEntity.getRefundCreateTime());

				status = getResources().getString(R.string.refund_processing);
				break;
			case "3":
				deliveryFeeView.setVisibility(View.GONE);
				returnLayout.setVisibility(View.VISIBLE);
				returnPaidTotalAmountView.setText(getString(R.string.original_amount)+"￥"+dataEntity.getOldPaidTotalAmount()+"("+getString(R.string.total_delievery_fee)+dataEntity. getdFee()+")");
				returnPriceView.setText(getString(R.string.refund_amount) + "￥" + dataEntity.getRefundFee());

				outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
				// 已付
				amountPaidView.setText(dataEntity.getPaidTotalAmount() + "");

				refundCreateTimeView.setVisibility(View.VISIBLE);
				refundDealTimeView.setVisibility(View.VISIBLE);
				refundCreateTimeView.setText(getString(R.string.refund_create_time) + dataEntity.getRefundCreateTime());
				refundDealTimeView.setText(getString(R.string.refund_deal_time) + dataEntity.getRefundDealTime());

				status = getResources().getString(R.string.refund_work_out);
				break;
			case "4":
				deliveryFeeView.setVisibility(View.VISIBLE);
				deliveryFeeView.setText(getString(R.string.total_delievery_fee)+orderDetail.getData().getdFee());
				returnLayout.setVisibility(View.GONE);

				outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
				// 已付
				amountPaidView.setText(dataEntity.getPaidTotalAmount() + "");

				refundCreateTimeView.setVisibility(View.VISIBLE);
				refundDealTimeView.setVisibility(View.GONE);
				refundCreateTimeView.setText(getString(R.string.refund_create_time) + dataEntity.getRefundCreateTime());

				status = getResources().getString(R.string.replacing_goods_processing);
				break;
			case "5":
				deliveryFeeView.setVisibility(View.GONE);
				returnLayout.setVisibility(View.VISIBLE);
				returnPaidTotalAmountView.setText(getString(R.string.original_amount)+"￥"+dataEntity.getOldPaidTotalAmount()+"("+getString(R.string.total_delievery_fee)+dataEntity. getdFee()+")");
				returnPriceView.setText(getString(R.string.refund_amount) + "￥" + dataEntity.getRefundFee());

				outOfPocketView.setText(getString(R.string.out_of_pocket) + "￥");
				// 已付
				amountPaidView.setText(dataEntity.getPaidTotalAmount() + "");

				refundCreateTimeView.setVisibility(View.VISIBLE);
				refundDealTimeView.setVisibility(View.VISIBLE);
				refundCreateTimeView.setText(getString(R.string.refund_create_time) + dataEntity.getRefundCreateTime());
				refundDealTimeView.setText(getString(R.string.refund_deal_time) + dataEntity.getRefundDealTime());

				status = getResources().getString(R.string.replacing_goods_work_out);
				break;
			// A cancelled return changes only the status text. The fee, the return block and the
			// refund times keep whatever visibility they already had.
			case "6"://已取消
				status = getResources().getString(R.string.return_cancle);
				break;
		}
		return status;
	}


	@Override
	public void showLoading() {
		// Each call creates a new dialog and overwrites the field, so hideLoading can dismiss only
		// the most recent one.
		loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		UIUtils.dismissDialog(loadingDialog);
	}

	@Override
	public void showRetry() {

	}

	@Override
	public void hideRetry() {

	}

	@Override
	public void showError(final String message) {
		showLongToast(message);
	}

	@Override
	public Context getContext() {
		return this;
	}


	@Override
	public void onClick(View v) {
		// Only the views given this activity as listener arrive here: deliver, service, return
		// detail, shoot and tv_CancelDeal1.
		switch (v.getId()) {
			case R.id.tv_CancelDeal:
				showPhotoPopup(orderCode);
				break;
			case R.id.tv_DeliverGoods:
				// The result comes back under REQUEST_CODE_ENTRY_EXPRESS, and a RESULT_OK triggers
				// a reload.
				Intent intent=new Intent(OrderDetailActivity.this,EntryExpressActivity.class);
				intent.putExtra("orderCode", orderCode);
				startActivityForResult(intent, REQUEST_CODE_ENTRY_EXPRESS);
				break;
			case R.id.iv_service:
				// Any exception while building or starting the chat intent is printed and
				// otherwise ignored.
				try {
					Intent intent2 = IMIntentUtils.createChatIntent(IMIntentUtils.buildOrderDetailJson(orderDetail.getData()), this);
					startActivity(intent2);
				}catch (Exception e){
					e.printStackTrace();
				}
				break;

			case R.id.tv_ReturnDetail:
				// A missing or non-Integer tag does nothing. Status 2 adds "orderUnDeliver" set to
				// true to the RefundActivity intent.
				Object tag = v.getTag();
				if (tag != null && tag instanceof Integer){
					Intent intent2 = new Intent();
					int status = (Integer) tag;
					intent2.setClass(OrderDetailActivity.this, RefundActivity.class);
					intent2.putExtra("orderCode", orderCode);
					if (status == 2) {
						intent2.putExtra("orderUnDeliver", true);
					}
					startActivity(intent2);
				}

				break;
			case R.id.tv_shoot:
				showPhotoPopup(orderCode);
				break;
			case R.id.tv_CancelDeal1:
				Intent intent1=new Intent(OrderDetailActivity.this,EntryExpressActivity.class);
				intent1.putExtra("orderCode", orderCode);
				startActivityForResult(intent1, REQUEST_CODE_ENTRY_EXPRESS);
				break;

			default:
				break;
		}
	}


	/** 弹出选择照片窗口 */
	private void showPhotoPopup(final String orderCode) {
		// The right button starts the camera and the left button starts the single-photo picker.
		// Both results are handled in onActivityResult.
		SelectPicturePopupWindow window = new SelectPicturePopupWindow(this);
		window.setTakePhotoText(getString(R.string.take_deliver_photo));
		window.setSelectPhotoText(getString(R.string.select_deliver_photo));
		window.setOnBtnRightClickL(new OnBtnRightClickL() { //拍照

			@Override
			public void onClick() {
				// Creates the cache directory if needed, so the camera and the later crop can
				// write into it.
				photoDir = Constants.IMAGE_CACHE_DIR;
				if (!Constants.IMAGE_CACHE_DIR.exists()) {
					Constants.IMAGE_CACHE_DIR.mkdirs();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				// The timestamp gives each capture its own file name, so an earlier capture is not
				// overwritten.
				String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
				Uri outputFileUri = Uri.fromFile(new File(photoDir, fileName));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				// The path is kept before the camera starts, because the camera result does not
				// carry it back. onActivityResult reads it from this field.
				capturePath = outputFileUri.getPath();
				// 开启一个带有返回值的Activity，请求码为REQUEST_CODE_CAPTURE_CAMERA
				startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMERA);
			}
		});
		window.setOnBtnLeftClickL(new OnBtnLeftClickL() { //从相册选取
			@Override
			public void onClick() {
				/** 跳转图片选择器 */
				PhotoPickerIntent intent = new PhotoPickerIntent(OrderDetailActivity.this);
				// Exactly one photo can be selected, with no camera tile, and onActivityResult
				// uses only the first entry.
				intent.setPhotoCount(1); // 最大图片选择数量
				intent.setShowCamera(false); // 是否显示相机
				startActivityForResult(intent, REQUEST_PICK);
			}
		});
		window.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending camera file path across process death or recreation, to be read back
		// in onCreate.
		outState.putString("capturePath", capturePath);
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every handled result except the crop result requires RESULT_OK. A cancelled camera, picker, crop or express
		// entry does nothing and does not reload.
		if (resultCode == RESULT_OK || requestCode == REQUEST_CROP) {
			if (requestCode == REQUEST_PICK){
				// 从相册选择照片返回结果
				ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
				if (photos != null && photos.size() > 0) {
					// The loading dialog stays up while the upload runs. onError hides it before
					// showing the message.
					showLoading();
					ZJSJRequestParams params = new ZJSJRequestParams(false);
					params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
					params.putExtraParams("appType", "1");
					params.putExtraParams("type", "5");
					new CompressPicAsyncTask(OrderDetailActivity.this, params, new CompressPicAsyncTask.UploadPicsCallBack() {
						@Override
						public void onUploaded(String result, String requestType) {
							//修改订单状态
							((IOrderDetailPresenter) presenter).updateOrder(orderCode, 1, result, null, null, null);
						}

						@Override
						public void onError(String message) {
							hideLoading();
							showError(message);
						}
					}).execute(new String[]{photos.get(0)});
				}
			} else if (requestCode == REQUEST_CROP) {
				// The crop result is checked before RESULT_OK so that handleCropResult can report
				// RESULT_ERROR. A cancelled crop falls through and does nothing there.
				handleCropResult(resultCode, data);
			} else if (requestCode == REQUEST_CODE_CAPTURE_CAMERA) {   //拍照返回
				System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + capturePath);
				// capturePath is null if no capture was started here (it is kept across a
				// recreation), and then the photo is dropped.
				if (capturePath != null) {
					Uri source = Uri.fromFile(new File(capturePath));
					cropImage(source);
				}
			} else if (requestCode == REQUEST_CODE_ENTRY_EXPRESS){
				((IOrderDetailPresenter)presenter).loadOrderDetail(
						ZJSJApplication.getInstance().getTokenId(), orderCode);
			}
		}
	}

	private void handleCropResult(int resultCode, Intent data) {
		// Only RESULT_OK uploads the cropped output, with the same request parameters as the
		// picker branch. RESULT_ERROR shows the crop error text, and any other code is ignored.
		if (resultCode == RESULT_OK) {
			showLoading();
			String path = Crop.getOutput(data).toString();
			ZJSJRequestParams params = new ZJSJRequestParams(false);
			params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
			params.putExtraParams("appType", "1");
			params.putExtraParams("type", "5");
			new CompressPicAsyncTask(OrderDetailActivity.this, params, new CompressPicAsyncTask.UploadPicsCallBack() {
				@Override
				public void onUploaded(String result, String requestType) {
					//修改订单状态
					((IOrderDetailPresenter) presenter).updateOrder(orderCode, 1, result, null, null, null);
				}

				@Override
				public void onError(String message) {
					hideLoading();
					showError(message);
				}
			}).execute(new String[]{path});

		} else if (resultCode == RESULT_ERROR) {
			showError(getString(R.string.crop__pick_error));
		}
	}

	private void cropImage(Uri source) {
		// The crop output gets its own timestamped file in photoDir, next to the camera temp file.
		String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
		Uri outputFileUri = Uri.fromFile(new File(photoDir, fileName));
		Crop crop = new Crop(source).output(outputFileUri);
		crop.asSquare(false).start(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Handles taps on the delivery list. Type 1 entries open a photo pager over every type 1
	 * receipt image, and other types open ExpressQueryActivity with the logistic code, name and
	 * track number. A null list does nothing, and a position past the list, such as the refund
	 * footer, throws inside the try and is only printed.
	 */
	public class ExpressImageItemClickListener implements AdapterView.OnItemClickListener {
		private List<OrderDetailBean.DataEntity.OrderDeliveryEntity> deliveryEntities;
		public ExpressImageItemClickListener(List<OrderDetailBean.DataEntity.OrderDeliveryEntity> list){
			this.deliveryEntities = list;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			List<OrderDetailBean.DataEntity.OrderDeliveryEntity> entities = deliveryEntities;
			try {
				if (entities != null){
					OrderDetailBean.DataEntity.OrderDeliveryEntity entity = deliveryEntities.get(position);
					Intent intent;
					//1:上传图片
					if (entity.getType() == 1){
						intent = new Intent(activity, PhotoPagerActivity.class);
						ArrayList<String> photos = getDeliveryImages(deliveryEntities);
						intent.putExtra("current_item", 0);
						intent.putExtra("photos", photos);
						// This overwrites the 0 put just above. For example, deliveries [express,
						// image A, image B] and a tap at position 2 give photos [A, B] and
						// current_item 1. indexOf gives -1 if the image is not found.
						intent.putExtra("current_item", photos.indexOf(entity.getDeliveryReceiptImage()));
					} else {
						intent = new Intent(activity, ExpressQueryActivity.class);
						intent.putExtra("logisticCode",entity.getLogisticCode());
						intent.putExtra("logisticName",entity.getLogisticName());
						intent.putExtra("logisticTrackNo",entity.getLogisticTrackNo());
					}
					startActivity(intent);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps the receipt images of type 1 entries in list order. A repeated image stays in the list
	 * twice, so indexOf finds its first copy.
	 */
	private ArrayList<String> getDeliveryImages(List<OrderDetailBean.DataEntity.OrderDeliveryEntity> entities){
		ArrayList<String> images = new ArrayList<>();
		for (OrderDetailBean.DataEntity.OrderDeliveryEntity entity : entities){
			if (1 == entity.getType()){
				images.add(entity.getDeliveryReceiptImage());
			}
		}
		return images;
	}
	/**
	 * 创建对话框
	 */
	private NormalDialog createConfirmDialog(String message, int messageSize, boolean isShowTitle, String title, int titleSize){
		// The title and its compact style are applied only when isShowTitle is true. The dialog is
		// returned unshown, and the caller sets the right button's action.
		final NormalDialog dialog=new NormalDialog(this);
		if (isShowTitle){
			dialog.setTitle(title)
					.setTitleColor(getResources().getColor(R.color.font_main_color))
					.setStyle(NormalDialog.STYLE_COMPACT);
		}
		dialog.setShowTitle(isShowTitle)
				.setMessageGravity(Gravity.CENTER)
				.setMessageColor(getResources().getColor(R.color.font_main_color))
				.setMessage(message)
				.setMessageSize(messageSize)
				.setButtonTextColors(getResources().getColor(R.color.font_blue),getResources().getColor(R.color.font_blue))
				.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
				.setCornerRadius(5)
				.setAnimStyle(R.style.myDialogAnim);
		// 是否点击空白消失
		dialog.setCanceledOnTouchOutside(false);
		dialog.setLeftClickListener(
				new OnBtnLeftClickL() {
					@Override
					public void onClick() {
						dialog.dismiss();
					}
				});
		return dialog;
	}


	/**
	 * onConfirm parses the typed text with Double.valueOf. For example, "12.5" sends 12.5 to
	 * updatePrice, while text that is not a number throws NumberFormatException, which nothing
	 * here catches.
	 */
	public void showModifyOrderDialog(final OrderListBean.DataEntity.OrderListEntity entity) {
		final ModifyOrderDialog dialog = new ModifyOrderDialog(this);
		dialog.show();
		dialog.bindOrder(entity);
		dialog.setCallBack(new ModifyOrderDialog.CallBackInterface() {
			@Override
			public void onConfirm(String textNum) {
				((IOrderDetailPresenter) presenter).updatePrice(
						ZJSJApplication.getInstance().getTokenId(),
						entity.getMerchantNo(), entity.getOrderCode(), Double.valueOf(textNum).doubleValue());
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reaches the generated binder's unbind, which nulls every bound view field.
		ButterKnife.unbind(this);
	}
}
