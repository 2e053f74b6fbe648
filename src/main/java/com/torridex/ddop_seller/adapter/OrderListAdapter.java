/*
 * Adapts a list of order entities to an expandable list, with one group row per order and one
 * child row per goods item in that order. getGroupView binds the order header (consignee, order
 * type, status label) and opens a chat screen when the service area is tapped. getChildView reuses
 * a ChildViewHolder stored as the view's tag and fills the product fields according to the item's
 * cart type. On the last child of each group it also shows the order's totals footer, and
 * bindPayState attaches actions that call back into the OrderFragment or start
 * EntryExpressActivity. The adapter keeps a reference to the caller's list, and setOrderList swaps
 * that list and triggers a redraw.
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
import com.torridex.ddop_seller.domain.OrderListBean.DataEntity.OrderListEntity;
import com.torridex.ddop_seller.fragment.OrderFragment;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.utils.ViewHolder;
import com.torridex.ddop_seller.widget.BGAFlowLayout;

import java.util.List;

public class OrderListAdapter extends BaseExpandableListAdapter {
    /**
     * Used for inflating, resources and starting activities; the chat click in getGroupView casts
     * it to Activity, so any other Context makes that click log an exception and do nothing.
     */
    Context context;
    /**
     * Receives the modify-order and photo-selector callbacks from the footer buttons bound in
     * bindPayState.
     */
    OrderFragment fragment;
    private List<OrderListEntity> orderList;

    public OrderListAdapter(Context context, OrderFragment fragment, List<OrderListEntity> orderList) {
        this.context = context;
        this.fragment = fragment;
        this.orderList = orderList;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the list view never asks for rows; the other
        // accessors index the list directly with no null check.
        return orderList != null ? orderList.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // Assumes every order has a non-null goods list; the last element of that list is the row
        // that carries the order footer in getChildView.
        return orderList.get(i).getOrderGoodsItems().size();
    }

    @Override
    public Object getGroup(int i) {
        return orderList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return orderList.get(i).getOrderGoodsItems().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Group and child IDs are just positions, and hasStableIds returns false, so the list view
        // does not rely on them across data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean b, View vi, ViewGroup viewGroup) {
        // A recycled group view is reused as is; every field below is rebound each time so no text
        // or listener from the previous order remains.
        if (vi == null) {
            vi = View.inflate(context, R.layout.order_list_group_item_layout, null);
        }
        final OrderListEntity entity = orderList.get(i);
        TextView buyer_name_tv = ViewHolder.get(vi, R.id.tv_buyerName);
        TextView phone_tv = ViewHolder.get(vi, R.id.tv_phone);
        TextView type_tv = ViewHolder.get(vi, R.id.tv_type);
        TextView order_state_tv = ViewHolder.get(vi, R.id.tv_orderState);
        LinearLayout linearService = ViewHolder.get(vi, R.id.linearService);

        buyer_name_tv.setText(entity.getConsigneeName());
        phone_tv.setText(entity.getConsigneePhone());

        // Besides returning the label, getOrderStatusText sets the label's colour, so this call
        // must stay on the same TextView it fills.
        order_state_tv.setText(getOrderStatusText(order_state_tv, orderList.get(i)));

        // Type 0 is shown as the futures label in red, and any other type value falls through to
        // the spot label in green.
        if (entity.getType() == 0) {
            type_tv.setTextColor(context.getResources().getColor(R.color.message_red));
            type_tv.setText("【" + context.getString(R.string.futures_of_single) + "】");
        } else {
            type_tv.setTextColor(context.getResources().getColor(R.color.order_green));
            type_tv.setText("【" + context.getString(R.string.single_spot) + "】");
        }

        // A new listener is set on every bind so it captures this position's entity rather than
        // the one the recycled view showed before.
        linearService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Activity activity = (Activity) context;
                    activity.startActivity(IMIntentUtils.createChatIntent(
                            IMIntentUtils.buildOrderListJson(entity), activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return vi;
    }

    /**
     * A non-empty refund status takes precedence over the order status and turns the label red;
     * for example, status 2 with refund status "2" shows refund_processing instead of undeliver.
     * With no refund status, codes 0 to 5 map to labels in the main colour, and any other code
     * gives an empty label.
     */
    private String getOrderStatusText(TextView order_state_tv, OrderListEntity group) {
        String refundStatusOrNull = group.getRefundStatus();
        int status = group.getStatus();
        String orderStatus;
        if (!TextUtils.isEmpty(refundStatusOrNull)) {
            order_state_tv.setTextColor(context.getResources().getColor(R.color.message_red));
            orderStatus = getRefundStatusText(refundStatusOrNull);
        } else {
            order_state_tv.setTextColor(context.getResources().getColor(R.color.font_main_color));
            switch (status) {
                case 0:
                    orderStatus = context.getResources().getString(R.string.order_cancel);
                    break;

                case 1:
                    orderStatus = context.getResources().getString(R.string.unpay);
                    break;

                case 2:
                    orderStatus = context.getResources().getString(R.string.undeliver);
                    break;

                case 3:
                    orderStatus = context.getResources().getString(R.string.unreceiver);
                    break;

                case 4:
                    orderStatus = context.getResources().getString(R.string.trade_reversals);
                    break;

                case 5:
                    orderStatus = context.getResources().getString(R.string.deal_close);
                    break;

                default:
                    orderStatus = "";
                    break;
            }
        }
        return orderStatus;
    }

    /**
     * Refund codes "0" to "6" map to string resources, and any other code returns null.
     */
    private String getRefundStatusText(String refundStatusOrNull) {
        String refundStatusText = null;
        switch (refundStatusOrNull) {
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
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View vi, ViewGroup viewGroup) {
        OrderListEntity.OrderGoodsItemsEntity orderWare =
                orderList.get(groupPosition).getOrderGoodsItems().get(childPosition);
        ChildViewHolder holder = null;
        if (vi == null) {
            vi = View.inflate(context, R.layout.order_list_child_item_layout, null);
            holder = new ChildViewHolder();
            holder.photo = (SimpleDraweeView) vi.findViewById(R.id.iv_photo);
            holder.color = (TextView) vi.findViewById(R.id.tv_color);
            holder.goodsName = (TextView) vi.findViewById(R.id.tv_goodsName);
            holder.model = (TextView) vi.findViewById(R.id.tv_model);
            holder.price = (TextView) vi.findViewById(R.id.tv_price);
            holder.count = (TextView) vi.findViewById(R.id.tv_Count);
            holder.colorDivider = vi.findViewById(R.id.view_color);
            holder.totalPriceLayout = (RelativeLayout) vi.findViewById(R.id.rel_totalPrice);
            holder.payLayout = (RelativeLayout) vi.findViewById(R.id.rel_pay);
            holder.sizeLayout = (BGAFlowLayout) vi.findViewById(R.id.mFlowLayout);

            holder.groupCount = (TextView) vi.findViewById(R.id.tv_groupCount);
            holder.payState = (TextView) vi.findViewById(R.id.tv_payState);
            holder.totalPrice = (TextView) vi.findViewById(R.id.totalPrice);
            holder.modifyButton = (TextView) vi.findViewById(R.id.tv_modify);
            holder.operationButton = (TextView) vi.findViewById(R.id.tv_operation);

            holder.originalPrice = (TextView) vi.findViewById(R.id.tv_OriginalPrice);
            holder.templet = (TextView) vi.findViewById(R.id.tv_templet);

            vi.setTag(holder);
        } else {
            holder = (ChildViewHolder) vi.getTag();
        }

        // Only the last item of an order shows the footer with totals, divider and pay actions.
        // Visibility is set in both branches because a recycled row may have been a last child
        // before.
        if (isLastChild) {
            holder.totalPriceLayout.setVisibility(View.VISIBLE);
            holder.colorDivider.setVisibility(View.VISIBLE);
            holder.payLayout.setVisibility(View.VISIBLE);

            // Builds the count text from resource pieces around the order quantity, for example
            // gong + 3 + jian + tab_commodity.
            holder.groupCount.setText(context.getResources().getString(R.string.gong)
                    + orderList.get(groupPosition).getQuantity() + context.getResources().getString(R.string.jian)
                    + context.getResources().getString(R.string.tab_commodity));
            holder.totalPrice.setText(orderList.get(groupPosition).getTotalAmount());

            // The original total is prefixed with the yuan sign, and formatPriceSpan resizes only
            // that first character.
            holder.originalPrice.setText(formatPriceSpan("￥" + orderList.get(groupPosition).getOriginalTotalAmount()));

            // When the order has a refund status, the pay buttons are hidden and only the amount
            // label is set; otherwise bindPayState decides the buttons from the order status.
            if (TextUtils.isEmpty(orderList.get(groupPosition).getRefundStatus())) {//退款状态为空
                bindPayState(holder, orderList.get(groupPosition));
            } else {
                holder.payLayout.setVisibility(View.GONE);
                holder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + ":");
            }

            // The divider after the very last order in the list is hidden, and it is shown after
            // every other order's footer.
            if (groupPosition == (orderList.size() - 1)) {
                holder.colorDivider.setVisibility(View.GONE);
            } else {
                holder.colorDivider.setVisibility(View.VISIBLE);
            }

        } else {//不是每组的最后一个
            holder.totalPriceLayout.setVisibility(View.GONE);
            holder.colorDivider.setVisibility(View.GONE);
            holder.payLayout.setVisibility(View.GONE);
        }

        holder.photo.setImageURI(Uri.parse(orderWare.getPicUrl()));
        holder.goodsName.setText(orderWare.getGoodsName());

        // A recycled flow layout still holds the size chips of the item it showed before, so they
        // are cleared before the cart-type branch possibly adds new ones.
        holder.sizeLayout.removeAllViews();
        // Cart type "0" shows colour, the size label and size chips; "1" shows colour and the
        // template view but no sizes; "2" folds the quantity into the price text and makes colour
        // and model INVISIBLE, so they keep their space. Any other value sets neither price nor
        // visibility, so the recycled row keeps what it showed before.
        switch (orderWare.getCartType()) {
            case "0":
                holder.price.setText(orderWare.getPrice());
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText("x" + orderWare.getQuantity());
                holder.sizeLayout.setVisibility(View.VISIBLE);
                holder.color.setVisibility(View.VISIBLE);
                holder.color.setText(context.getResources().getString(R.string.color) + "：" + orderWare.getColor());
                holder.model.setText(context.getResources().getString(R.string.size) + "：");

                holder.goodsName.setVisibility(View.VISIBLE);
                holder.model.setVisibility(View.VISIBLE);
                holder.templet.setVisibility(View.GONE);

                addSizeViews(holder.sizeLayout, orderWare.getSizes());
                break;

            case "1":
                holder.price.setText(orderWare.getPrice());
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText("x" + orderWare.getQuantity());
                holder.goodsName.setVisibility(View.VISIBLE);
                holder.color.setVisibility(View.VISIBLE);
                holder.color.setText(context.getResources().getString(R.string.color) + "：" + orderWare.getColor());
                holder.model.setVisibility(View.GONE);
                holder.sizeLayout.setVisibility(View.GONE);
                holder.templet.setVisibility(View.VISIBLE);
                break;

            case "2":

                try {
                    // For example, price "59.00" and quantity 2 display as "59.00 x 2", which is
                    // why the separate count view is hidden.
                    holder.price.setText(orderWare.getPrice()+" x "+orderWare.getQuantity());
                    holder.count.setVisibility(View.GONE);
                    holder.goodsName.setText(orderWare.getGoodsName());
                    holder.color.setVisibility(View.INVISIBLE);
                    holder.model.setVisibility(View.INVISIBLE);
                    holder.sizeLayout.setVisibility(View.GONE);
                    holder.templet.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        return vi;
    }

    /**
     * The sizes string is comma-separated, and only entries containing a colon become chips, with
     * the colon shown as " x ". For example, "S:2,M,L:1" adds chips "S x 2" and "L x 1" and skips
     * "M". A null string adds nothing.
     */
    private void addSizeViews(BGAFlowLayout layout, String sizes) {
        String[] sizeArray = sizes != null ? sizes.split(",") : null;
        if (sizeArray != null) {
            for (int i=0; i < sizeArray.length; i++) {
                if (sizeArray[i].contains(":")) { // 包含件数的尺码
                    TextView v = (TextView) View.inflate(context, R.layout.order_size_item_layout, null);
                    v.setText(sizeArray[i].replaceAll(":", " x "));
                    layout.addView(v);
                }
            }
        }
    }

    /**
     * The parameter shadows the list field, so the listeners below capture this single order.
     * Status 1 offers only the modify dialog; status 2 offers the photo selector on the operation
     * button and reuses the modify button for tracking-number entry; 0 and 3 to 5 hide the button
     * bar. Other status codes change nothing, so a recycled footer keeps its previous state.
     */
    private void bindPayState(ChildViewHolder holder, final OrderListEntity orderList) {
        switch (orderList.getStatus()) {
            case 0:
                holder.payLayout.setVisibility(View.GONE);
                holder.payState.setText(context.getResources().getString(R.string.deal_with) + "：");
                break;

            case 1:
                holder.payLayout.setVisibility(View.VISIBLE);
                holder.payState.setText(context.getResources().getString(R.string.deal_with) + "：");
                holder.modifyButton.setText(context.getResources().getString(R.string.modify_order));
                // The operation button is hidden here and shown again only for status 2, because
                // the same recycled footer can serve orders in either state.
                holder.operationButton.setVisibility(View.GONE);
                holder.modifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.showModifyDialog(orderList);
                    }
                });
                break;

            case 2:
                holder.payLayout.setVisibility(View.VISIBLE);
                holder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + ":");
                holder.operationButton.setVisibility(View.VISIBLE);
                holder.modifyButton.setText(context.getResources().getString(R.string.entering_tracking_number));
                holder.operationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.showPhotoSelector(orderList);
                    }
                });
                holder.modifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // EntryExpressActivity is started with the order code under the
                        // "orderCode" extra, the only data passed to it from here.
                        Intent intent = new Intent(context, EntryExpressActivity.class);
                        intent.putExtra("orderCode", orderList.getOrderCode());
                        context.startActivity(intent);
                    }
                });
                break;

            case 3:
                holder.payLayout.setVisibility(View.GONE);
                holder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + "：");
                break;

            case 4:
                holder.payLayout.setVisibility(View.GONE);
                holder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + "：");
                break;

            case 5:
                holder.payLayout.setVisibility(View.GONE);
                holder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + "：");
                break;

        }

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the list view to redraw every
     * group and child from the new data.
     */
    public void setOrderList(List<OrderListEntity> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    /**
     * Applies an absolute pixel size from the dimension resource to the first character only,
     * which is the currency sign prepended in getChildView. The value must have at least one
     * character for the 0 to 1 span range to be valid.
     */
    public SpannableString formatPriceSpan(String value) {
        SpannableString builder = new SpannableString(value);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
                (int) context.getResources().getDimension(R.dimen.DIMEN_32_0PX));
        builder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }


    /**
     * Holds the child-row views found once at inflation and stored as the row's tag; the class is
     * static, so holders keep no reference to the adapter.
     */
    public static class ChildViewHolder {
        private SimpleDraweeView photo;
        private TextView goodsName;
        private TextView color;
        private TextView model;
        private TextView price;
        private TextView count;
        private BGAFlowLayout sizeLayout;
        private RelativeLayout totalPriceLayout;
        private RelativeLayout payLayout;
        /**
         * A separator below the order footer; it is hidden for non-last children and after the
         * last order in the list.
         */
        private View colorDivider;
        private TextView groupCount;
        private TextView payState;
        private TextView totalPrice;
        /**
         * One button with two roles, decided in bindPayState: modify order for status 1 and
         * tracking-number entry for status 2.
         */
        private TextView modifyButton;
        private TextView operationButton;
        private TextView originalPrice;
        /**
         * Visible only for cart type "1"; the other cart types hide it.
         */
        private TextView templet;
    }

}
