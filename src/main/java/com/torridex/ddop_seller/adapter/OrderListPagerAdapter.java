/*
 * Binds a seller's order list to an expandable list, with one group per order and one child per
 * goods item in that order. Each group row shows the consignee, the order kind and a status text,
 * which comes from the refund status when there is one and otherwise from the trade status. The
 * last child of each group also carries the order totals and the action buttons for that status.
 * These buttons lead to the fragment, the presenter through a modify dialog, or the
 * tracking-number screen, and the group row opens the chat screen. setOrders swaps the whole list
 * and redraws.
 */
package com.torridex.ddop_seller.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.commodityactivity.EntryExpressActivity;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.fragment.OrderPagerFragment;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IOrderFragmentPresenter;
import com.torridex.ddop_seller.utils.ViewHolder;
import com.torridex.ddop_seller.widget.BGAFlowLayout;
import com.torridex.ddop_seller.widget.dialog.ModifyOrderDialog;

import org.json.JSONObject;

import java.util.List;

public class OrderListPagerAdapter extends BaseExpandableListAdapter {


    /**
     * Taken from the fragment's activity at construction. Every string, colour and inflate call
     * goes through it, and the group row's chat click casts it to Activity.
     */
    Context context;
    OrderPagerFragment fragment;
    IOrderFragmentPresenter presenter;

    /**
     * Groups are the entries of this list and children are each entry's goods items. The reference
     * is kept as given, so setOrders is the way to replace it and trigger a redraw.
     */
    private List<OrderListBean.DataEntity.OrderListEntity> orders;

    public OrderListPagerAdapter(OrderPagerFragment fragment, IOrderFragmentPresenter orderFragmentPresenter, boolean isLoadMore, List<OrderListBean.DataEntity.OrderListEntity> lists) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.presenter = orderFragmentPresenter;
        this.orders = lists;
    }

    @Override
    public int getGroupCount() {
        // A null list reads as zero groups, so the list shows nothing and asks for no group or
        // child until a list is set.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return orders.get(groupPosition).getOrderGoodsItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).getOrderGoodsItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group. Because hasStableIds returns false, the list
        // view does not rely on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View child, ViewGroup parent) {
        // A recycled row is reused as is and only a null row is inflated. The texts below are
        // rewritten on each bind, so the previous order's values do not show.
        if (child == null) {
            child = View.inflate(context, R.layout.order_list_group_item_layout, null);
        }
        final OrderListBean.DataEntity.OrderListEntity entity = orders.get(groupPosition);
        TextView buyerName = (TextView) ViewHolder.get(child, R.id.tv_buyerName);
        TextView phoneText = (TextView) ViewHolder.get(child, R.id.tv_phone);
        TextView orderType = (TextView) ViewHolder.get(child, R.id.tv_type);
        TextView orderStatus = (TextView) ViewHolder.get(child, R.id.tv_orderState);
        ViewHolder.get(child, R.id.headSpace);
        LinearLayout platFormService = (LinearLayout) ViewHolder.get(child, R.id.linearService);
        buyerName.setText(entity.getConsigneeName());
        phoneText.setText(entity.getConsigneePhone());
        // getStatusText also turns the status text red when the order has a refund status.
        orderStatus.setText(getStatusText(orderStatus, orders.get(groupPosition)));

        // Type 0 gets the red futures_of_single label. Every other type value falls to the green
        // single_spot label.
        if (entity.getType() == 0) {
            orderType.setTextColor(context.getResources().getColor(R.color.message_red));
            orderType.setText("【" + context.getString(R.string.futures_of_single) + "】");
        } else {
            orderType.setTextColor(context.getResources().getColor(R.color.order_green));
            orderType.setText("【" + context.getString(R.string.single_spot) + "】");
        }
        // A new listener is set on each bind, so a click refers to the order this recycled row now
        // shows.
        platFormService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while casting the context, building the order message or starting
                // the chat screen is caught and printed, so the click does not propagate it.
                try {
                    Activity activity = (Activity) context;
                    //开启客服聊天界面
                    JSONObject orderMsg = IMIntentUtils.buildOrderListJson(entity);
                    Intent cIntent = IMIntentUtils.createChatIntent(orderMsg, activity);
                    activity.startActivity(cIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return child;
    }

    /**
     * 获得交易状态
     */
    private String getStatusText(TextView orderStatus, OrderListBean.DataEntity.OrderListEntity ordersEntity) {
        // A non-empty refund status wins over the trade status. For example, refund status "2"
        // with status 3 shows refund_processing in red rather than unreceiver.
        String refundStatus = ordersEntity.getRefundStatus();
        int status = ordersEntity.getStatus();//交易状态
        // Stays empty for a status outside 0 to 5, so such an order shows a blank status.
        String text = "";
        if (!TextUtils.isEmpty(refundStatus)) {
            orderStatus.setTextColor(context.getResources().getColor(R.color.message_red));
            text = getRefundStatusText(refundStatus);
        } else {
            switch (status) {
                case 0:
                    text = context.getResources().getString(R.string.order_cancel);
                    break;
                case 1:
                    text = context.getResources().getString(R.string.unpay);
                    break;
                case 2:
                    text = context.getResources().getString(R.string.undeliver);
                    break;
                case 3:
                    text = context.getResources().getString(R.string.unreceiver);
                    break;
                case 4:
                    text = context.getResources().getString(R.string.trade_reversals);
                    break;
                case 5:
                    text = context.getResources().getString(R.string.deal_close);
                    break;
                default:
                    break;
            }
        }
        return text;
    }

    /**
     * 获得退货状态
     */
    private String getRefundStatusText(String refundStatus) {
        // Remains null for any refund status other than "0" to "6", and that null is what the
        // group row's status TextView then receives.
        String refundStatusText = null;

        // A switch on a String compares with equals and needs a non-null value. The caller only
        // passes refundStatus after TextUtils.isEmpty has ruled out null and empty.
        switch (refundStatus) {
            case "0":
                refundStatusText = context.getResources().getString(R.string.return_processing);
                break;
            case "1":
                refundStatusText = context.getResources().getString(R.string.return_work_out);
                break;
            case "2":
                refundStatusText = context.getResources().getString(R.string.refund_processing);
                break;
            case "3":
                refundStatusText = context.getResources().getString(R.string.refund_work_out);
                break;
            case "4":
                refundStatusText = context.getResources().getString(R.string.replacing_goods_processing);
                break;
            case "5":
                refundStatusText = context.getResources().getString(R.string.replacing_goods_work_out);
                break;
            case "6":
                refundStatusText = context.getResources().getString(R.string.return_cancle);
                break;
        }
        return refundStatusText;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        final OrderListBean.DataEntity.OrderListEntity.OrderGoodsItemsEntity childEntity = (OrderListBean.DataEntity.OrderListEntity.OrderGoodsItemsEntity) getChild(groupPosition, childPosition);
        // Views are found once per inflated row and kept in a ChildViewHolder stored as the row's
        // tag, so recycled rows skip the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_list_child_item_layout, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.picture = (SimpleDraweeView) convertView.findViewById(R.id.iv_photo);
            childViewHolder.colorText = (TextView) convertView.findViewById(R.id.tv_color);
            childViewHolder.goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            childViewHolder.sizeText = (TextView) convertView.findViewById(R.id.tv_model);
            childViewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            childViewHolder.count = (TextView) convertView.findViewById(R.id.tv_Count);
            childViewHolder.colorView = convertView.findViewById(R.id.view_color);
            childViewHolder.totalPriceLayout = (RelativeLayout) convertView.findViewById(R.id.rel_totalPrice);
            childViewHolder.payLayout = (RelativeLayout) convertView.findViewById(R.id.rel_pay);
            childViewHolder.sizesLayout = (BGAFlowLayout) convertView.findViewById(R.id.mFlowLayout);
            childViewHolder.groupCount = (TextView) convertView.findViewById(R.id.tv_groupCount);
            childViewHolder.payState = (TextView) convertView.findViewById(R.id.tv_payState);
            childViewHolder.totalPrice = (TextView) convertView.findViewById(R.id.totalPrice);
            childViewHolder.modifyButton = (TextView) convertView.findViewById(R.id.tv_modify);
            childViewHolder.operationButton = (TextView) convertView.findViewById(R.id.tv_operation);
            childViewHolder.originalPrice = (TextView) convertView.findViewById(R.id.tv_OriginalPrice);
            childViewHolder.templet = (TextView) convertView.findViewById(R.id.tv_templet);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Only the last goods item of an order shows the order footer: item count, total, original
        // total, pay state and action buttons. Other items hide those layouts so a recycled footer
        // row does not keep showing them.
        if (isLastChild) {
            childViewHolder.totalPriceLayout.setVisibility(View.VISIBLE);
            childViewHolder.colorView.setVisibility(View.VISIBLE);
            childViewHolder.payLayout.setVisibility(View.VISIBLE);
            // Built as gong, then the order quantity, then jian and tab_commodity. For example, a
            // quantity of 3 sits between the gong and jian strings.
            childViewHolder.groupCount.setText(context.getResources().getString(R.string.gong) + orders.get(groupPosition).getQuantity() + context.getResources().getString(R.string.jian) + context.getResources().getString(R.string.tab_commodity));
            childViewHolder.totalPrice.setText(orders.get(groupPosition).getTotalAmount());
            // The ￥ sign is prepended so that formatPrice can give that first character its own
            // size.
            childViewHolder.originalPrice.setText(formatPrice("￥" + orders.get(groupPosition).getOriginalTotalAmount()));

            // Action buttons are offered only when there is no refund status. With a refund status
            // the pay layout is hidden and the label switches to out_of_pocket.
            if (TextUtils.isEmpty(orders.get(groupPosition).getRefundStatus())) {
                updateOperations(childViewHolder, orders.get(groupPosition));
            } else {
                childViewHolder.payLayout.setVisibility(View.GONE);
                childViewHolder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + ":");
            }
            // The divider under the footer is hidden for the last order in the list and shown for
            // all the others.
            if (groupPosition == orders.size() - 1) {
                childViewHolder.colorView.setVisibility(View.GONE);
            } else {
                childViewHolder.colorView.setVisibility(View.VISIBLE);
            }
        } else {
            childViewHolder.totalPriceLayout.setVisibility(View.GONE);
            childViewHolder.colorView.setVisibility(View.GONE);
            childViewHolder.payLayout.setVisibility(View.GONE);
        }
        childViewHolder.picture.setImageURI(Uri.parse(childEntity.getPicUrl()));
        childViewHolder.goodsName.setText(childEntity.getGoodsName());

        // Cleared before binding because a recycled row still holds the size views of the item it
        // showed before.
        childViewHolder.sizesLayout.removeAllViews();
        // Cart type "0" shows the colour and per-size counts. Type "1" shows the colour and the
        // templet label instead of sizes. Type "2" folds the quantity into the price text and
        // hides colour and size. Any other value leaves these views as they were last set on this
        // row.
        switch (childEntity.getCartType()) {
            case "0":
                childViewHolder.price.setText(childEntity.getPrice());
                childViewHolder.count.setVisibility(View.VISIBLE);
                childViewHolder.count.setText("×" + childEntity.getQuantity());
                childViewHolder.sizesLayout.setVisibility(View.VISIBLE);
                childViewHolder.colorText.setVisibility(View.VISIBLE);
                childViewHolder.colorText.setText(context.getResources().getString(R.string.color) + "：" + childEntity.getColor());
                childViewHolder.sizeText.setText(context.getResources().getString(R.string.size) + "：");
                childViewHolder.goodsName.setVisibility(View.VISIBLE);
                childViewHolder.sizeText.setVisibility(View.VISIBLE);
                childViewHolder.templet.setVisibility(View.GONE);
                addSizeViews(childViewHolder.sizesLayout, childEntity.getSizes());
                break;
            case "1":
                childViewHolder.price.setText(childEntity.getPrice());
                childViewHolder.count.setVisibility(View.VISIBLE);
                childViewHolder.count.setText("×" + childEntity.getQuantity());
                childViewHolder.goodsName.setVisibility(View.VISIBLE);
                childViewHolder.colorText.setVisibility(View.VISIBLE);
                childViewHolder.colorText.setText(context.getResources().getString(R.string.color) + "：" + childEntity.getColor());
                childViewHolder.sizeText.setVisibility(View.GONE);
                childViewHolder.sizesLayout.setVisibility(View.GONE);
                childViewHolder.templet.setVisibility(View.VISIBLE);
                break;
            case "2":
                // For example, price "12.00" and quantity 4 give "12.00 × 4", while the separate
                // count view is hidden.
                childViewHolder.price.setText(childEntity.getPrice() + " × " + childEntity.getQuantity());
                childViewHolder.count.setVisibility(View.GONE);
                childViewHolder.goodsName.setText(childEntity.getGoodsName());
                childViewHolder.colorText.setVisibility(View.INVISIBLE);
                childViewHolder.sizeText.setVisibility(View.INVISIBLE);
                childViewHolder.sizesLayout.setVisibility(View.GONE);
                childViewHolder.templet.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Splits sizes on commas and adds one inflated view per entry that contains a colon, with each
     * colon shown as " × ". For "S:2,M:3,L" it adds "S × 2" and "M × 3" and skips "L". A null
     * sizes string adds nothing.
     */
    private void addSizeViews(BGAFlowLayout sizesLayout, String sizes) {
        String[] sizeArr = null;
        if (sizes != null) {
            sizeArr = sizes.split(",");
        }
        if (sizeArr != null) {
            for (int j = 0; j < sizeArr.length; j++) {
                if (sizeArr[j].contains(":")) {
                    TextView textView = (TextView) View.inflate(context, R.layout.order_size_item_layout, null);
                    textView.setText(sizeArr[j].replaceAll(":", " × "));
                    sizesLayout.addView(textView);
                }
            }
        }
    }


    /**
     * Chooses the footer buttons from the trade status and is only called for orders without a
     * refund status. Listeners are set on each call so recycled buttons act on this order.
     * Statuses other than 1 and 2 hide the pay layout, which keeps its buttons out of reach.
     */
    private void updateOperations(final ChildViewHolder childViewHolder, final OrderListBean.DataEntity.OrderListEntity entity) {
        switch (entity.getStatus()) {
            case 0://订单取消
                childViewHolder.payLayout.setVisibility(View.GONE);
                childViewHolder.payState.setText(context.getResources().getString(R.string.deal_with) + "：");
                break;
            // Awaiting payment: the operation button is hidden and the modify button opens the
            // price dialog for this order.
            case 1://等待付款
                childViewHolder.payLayout.setVisibility(View.VISIBLE);
                childViewHolder.payState.setText(context.getResources().getString(R.string.deal_with) + "：");
                childViewHolder.modifyButton.setText(context.getResources().getString(R.string.modify_order));
                childViewHolder.operationButton.setVisibility(View.GONE);
                childViewHolder.modifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showModifyDialog(entity);
                    }
                });
                break;
            // Awaiting shipment: the operation button calls the fragment's showPhotoSelectDialog
            // for this order. The modify button, relabelled entering_tracking_number, opens
            // EntryExpressActivity with the order code under the "orderCode" extra.
            case 2://等待卖家发货
                childViewHolder.payLayout.setVisibility(View.VISIBLE);
                childViewHolder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + ":");
                childViewHolder.operationButton.setVisibility(View.VISIBLE);
                childViewHolder.modifyButton.setText(context.getResources().getString(R.string.entering_tracking_number));
                childViewHolder.operationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.showPhotoSelectDialog(entity);
                    }
                });
                childViewHolder.modifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EntryExpressActivity.class);
                        intent.putExtra("orderCode", entity.getOrderCode());
                        context.startActivity(intent);
                    }
                });
                break;
            case 3://等待买家收货
                childViewHolder.payLayout.setVisibility(View.GONE);
                childViewHolder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + "：");
                break;
            case 4: //取消交易
                childViewHolder.payLayout.setVisibility(View.GONE);
                childViewHolder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + "：");
                break;
            case 5: //交易完成
                childViewHolder.payLayout.setVisibility(View.GONE);
                childViewHolder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + "：");
                break;
        }
    }


    /**
     * 修改订单dialog
     */
    private void showModifyDialog(final OrderListBean.DataEntity.OrderListEntity entity) {
        // On confirm, the entered price is parsed with Double.valueOf and passed with the order to
        // the presenter's updateTotal. The callback therefore expects the dialog to hand back a
        // numeric string.
        ModifyOrderDialog modifyDialog = new ModifyOrderDialog(context);
        modifyDialog.show();
        modifyDialog.bindOrder(entity);
        modifyDialog.setCallBack(new ModifyOrderDialog.CallBackInterface() {
            @Override
            public void onConfirm(String price) {
                presenter.updateTotal(entity, Double.valueOf(price));
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the list reference as a whole rather than appending to it, then notifies so that
     * groups, children and footers are rebuilt from the new list.
     */
    public void setOrders(List<OrderListBean.DataEntity.OrderListEntity> orders) {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the views of one child row. It is filled once when the row is inflated and reused
     * through the row's tag.
     */
    public static class ChildViewHolder {

        private SimpleDraweeView picture;

        private TextView colorText;//颜色

        private TextView goodsName; //商品名

        private TextView sizeText; //尺码

        private TextView price;  //价格

        private TextView count; //数量

        private BGAFlowLayout sizesLayout;

        private RelativeLayout totalPriceLayout; //总价

        private RelativeLayout payLayout; //是否已付款 与 修改订单、录入订单号按钮

        private View colorView;//颜色界线

        private TextView groupCount; //数量

        private TextView payState;

        private TextView totalPrice;

        private TextView modifyButton;

        private TextView operationButton;

        private TextView originalPrice;

        private TextView templet;
    }

    /**
     * 首字符使用固定字号
     */
    public SpannableString formatPrice(String price) {
        // Applies an AbsoluteSizeSpan over index 0 to 1 only. In "￥120.00" just the "￥" takes the
        // DIMEN_32_0PX size, truncated to whole pixels by the int cast, and the rest keeps the
        // TextView's size. The string needs at least one character, or setSpan throws.
        SpannableString spanPrice = new SpannableString(price);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.DIMEN_32_0PX));
        spanPrice.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanPrice;
    }

}
