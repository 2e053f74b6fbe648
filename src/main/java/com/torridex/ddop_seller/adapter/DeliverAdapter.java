/*
 * Shows order lines grouped by buyer in an expandable list. Each group row shows a nickname and
 * phone number, a select box and a chat link. Each child row shows one order line, and the
 * per-line flags isFirst and isLast decide whether the order header or the order summary and
 * actions are drawn on it. Checkbox clicks pass the whole list and the clicked position to
 * DeliverBiz, store the boolean it returns in allSelected and redraw every row, so every checkbox
 * is re-read from the beans' isSelected. Action buttons open ModifyOrderDialog or
 * EntryExpressActivity, or call back into CombineDeliverActivity.
 */
package com.torridex.ddop_seller.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity;
import com.torridex.ddop_seller.activity.commodityactivity.EntryExpressActivity;
import com.torridex.ddop_seller.domain.EditDeliverBean;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.mvp.model.orderfragmentmodel.DeliverBiz;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IDeliverPresenter;
import com.torridex.ddop_seller.utils.ViewHolder;
import com.torridex.ddop_seller.widget.BGAFlowLayout;
import com.torridex.ddop_seller.widget.dialog.ModifyOrderDialog;

import java.util.List;

public class DeliverAdapter extends BaseExpandableListAdapter {
    Context context;
    IDeliverPresenter presenter;
    List<EditDeliverBean> deliverList;
    /**
     * Holds the boolean DeliverBiz returns each time a group or item checkbox is toggled; it is
     * public, so code outside the adapter can read it.
     */
    public boolean allSelected = false;
    /**
     * Non-null only when the adapter was built with a CombineDeliverActivity as its context; the
     * status-2 operation button calls it.
     */
    CombineDeliverActivity combineActivity;

    public DeliverAdapter(Context context, IDeliverPresenter presenter, List<EditDeliverBean> deliverList) {
        this.context = context;
        this.presenter = presenter;
        this.deliverList = deliverList;
        if (context instanceof CombineDeliverActivity)
            combineActivity = (CombineDeliverActivity) context;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups; the other accessors index deliverList directly.
        if (deliverList != null) {
            return deliverList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's children are the order lines in its mList.
        return deliverList.get(groupPosition).getmList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deliverList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return deliverList.get(groupPosition).getmList().get(childPosition);
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false: an id changes whenever
     * rows move.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflated without a parent and reused for other groups, so the checkbox state and both
        // listeners are reset on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_deliver_group_item_layout, null);
        }

        final EditDeliverBean bean = deliverList.get(groupPosition);
        TextView name = (TextView) ViewHolder.get(convertView, R.id.tv_buyerName);
        TextView phone = (TextView) ViewHolder.get(convertView, R.id.tv_phone);
        CheckBox mGroupCheckBox = (CheckBox) ViewHolder.get(convertView, R.id.group_checkbox);
        LinearLayout mService = (LinearLayout) ViewHolder.get(convertView, R.id.linearService);

        mGroupCheckBox.setChecked(bean.isSelected);
        // The listener keeps this bind's groupPosition; after DeliverBiz runs on the whole list,
        // the full redraw makes every group and child checkbox show its bean's isSelected again.
        mGroupCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelected = DeliverBiz.toggleGroupSelected(deliverList,
                        groupPosition);
                notifyDataSetChanged();
            }
        });
        name.setText(bean.getNickName());
        phone.setText(bean.getMemberPhone());

        mService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity to start the chat screen built from the buyer's
                // phone, nickname and member number; any exception here, including a failed cast,
                // is printed and the click does nothing more.
                try {
                    Activity thisActivity = (Activity) context;
                    Intent intent = IMIntentUtils.createChatIntent(
                            IMIntentUtils.buildChatStartJson(bean.getMemberPhone(), bean.getNickName(), bean.getMemberNo()), thisActivity);
                    thisActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    /**
     * Maps order status 0 to 5 to a string resource; any other status yields the empty string.
     * Example: status 2 shows R.string.undeliver.
     */
    private String getStatusText(int status) {
        String mText = "";
        switch (status) {
            case 0:
                mText = context.getResources().getString(R.string.order_cancel);
                break;
            case 1:
                mText = context.getResources().getString(R.string.unpay);
                break;
            case 2:
                mText = context.getResources().getString(R.string.undeliver);
                break;
            case 3:
                mText = context.getResources().getString(R.string.unreceiver);
                break;
            case 4:
                mText = context.getResources().getString(R.string.trade_reversals);
                break;
            case 5:
                mText = context.getResources().getString(R.string.deal_close);
                break;
        }
        return mText;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The isFirst and isLast flags on this line, not its position, decide whether the order
        // header and the order summary are drawn on the row.
        final EditDeliverBean.EditOrderListBean bean = deliverList.get(groupPosition).getmList().get(childPosition);
        ChildViewHolder mChildViewHolder;
        // First use of a slot: each child view is looked up once and kept in a ChildViewHolder
        // stored as the view's tag, so later binds only read the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_deliver_child_item_layout, null);
            mChildViewHolder = new ChildViewHolder();

            mChildViewHolder.photo = (SimpleDraweeView) convertView.findViewById(R.id.iv_photo);
            mChildViewHolder.color = (TextView) convertView.findViewById(R.id.tv_color);
            mChildViewHolder.goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            mChildViewHolder.model = (TextView) convertView.findViewById(R.id.tv_model);
            mChildViewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            mChildViewHolder.count = (TextView) convertView.findViewById(R.id.tv_Count);
            mChildViewHolder.colorDivider = convertView.findViewById(R.id.view_color);
            mChildViewHolder.totalPriceLayout = (RelativeLayout) convertView.findViewById(R.id.rel_totalPrice);
            mChildViewHolder.payLayout = (RelativeLayout) convertView.findViewById(R.id.rel_pay);
            mChildViewHolder.sizeLayout = (BGAFlowLayout) convertView.findViewById(R.id.mFlowLayout);
            mChildViewHolder.groupCount = (TextView) convertView.findViewById(R.id.tv_groupCount);
            mChildViewHolder.payState = (TextView) convertView.findViewById(R.id.tv_payState);
            mChildViewHolder.totalPrice = (TextView) convertView.findViewById(R.id.totalPrice);
            mChildViewHolder.modify = (TextView) convertView.findViewById(R.id.tv_modify);
            mChildViewHolder.operation = (TextView) convertView.findViewById(R.id.tv_operation);
            mChildViewHolder.originalPrice = (TextView) convertView.findViewById(R.id.tv_OriginalPrice);
            mChildViewHolder.orderLayout = convertView.findViewById(R.id.mOrderLinearLayout);
            mChildViewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
            mChildViewHolder.orderState = (TextView) convertView.findViewById(R.id.tv_orderState);
            mChildViewHolder.childCheckBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
            mChildViewHolder.orderCode = (TextView) convertView.findViewById(R.id.tv_OrderCode);
            convertView.setTag(mChildViewHolder);

        } else {
            mChildViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Rows flagged isLast carry the order summary: item count, total, original total and the
        // status-dependent pay area. Both branches set visibility explicitly because a reused view
        // may come from a row of the other kind.
        if (bean.isLast) {
            mChildViewHolder.totalPriceLayout.setVisibility(View.VISIBLE);
            mChildViewHolder.colorDivider.setVisibility(View.VISIBLE);
            mChildViewHolder.payLayout.setVisibility(View.VISIBLE);
            // Three string resources are joined around the quantity, e.g. quantity 3 gives gong +
            // "3" + jian + tab_commodity.
            mChildViewHolder.groupCount.setText(
                    context.getResources().getString(R.string.gong)
                            + bean.getQuantity()
                            + context.getResources().getString(
                            R.string.jian)
                            + context.getResources().getString(
                            R.string.tab_commodity));
            mChildViewHolder.totalPrice.setText(bean.getTotalAmount());
            // The "￥" prefix is the first character, which buildPriceText sizes apart from the
            // amount.
            mChildViewHolder.originalPrice.setText(buildPriceText("￥" + bean.getOriginalTotalAmount()));

            // Must follow the setVisibility above: bindStatus hides payLayout again for statuses
            // 0, 3, 4 and 5, so only 1 and 2 keep it shown.
            bindStatus(mChildViewHolder, bean);
            // The divider is hidden only under the last child of the final group; e.g. with 3
            // groups, only the last child of groupPosition 2 loses it.
            if (isLastChild && (groupPosition == (deliverList.size() - 1))) {
                mChildViewHolder.colorDivider.setVisibility(View.GONE);
            } else {
                mChildViewHolder.colorDivider.setVisibility(View.VISIBLE);
            }
        } else {
            mChildViewHolder.totalPriceLayout.setVisibility(View.GONE);
            mChildViewHolder.colorDivider.setVisibility(View.GONE);
            mChildViewHolder.payLayout.setVisibility(View.GONE);
        }
        // Rows flagged isFirst draw the order header: checkbox, status text, order code and a type
        // tag, red for type 0 and green for every other type.
        if (bean.isFirst) {
            mChildViewHolder.childCheckBox.setChecked(bean.isSelected);
            mChildViewHolder.childCheckBox
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both positions are passed to DeliverBiz, then every row is redrawn
                            // from the beans.
                            allSelected = DeliverBiz.toggleItemSelected(
                                    deliverList, groupPosition,
                                    childPosition);
                            notifyDataSetChanged();
                        }
                    });
            mChildViewHolder.orderLayout.setVisibility(View.VISIBLE);
            mChildViewHolder.orderState.setText(getStatusText(bean.getStatus()));
            mChildViewHolder.orderCode.setText(context.getString(R.string.order_code) + bean.getOrderCode());
            if (bean.getType() == 0) {
                mChildViewHolder.type.setTextColor(context.getResources().getColor(R.color.message_red));
                mChildViewHolder.type.setText("【" + context.getString(R.string.futures_of_single) + "】");
            } else {
                mChildViewHolder.type.setTextColor(context.getResources().getColor(R.color.order_green));
                mChildViewHolder.type.setText("【" + context.getString(R.string.single_spot) + "】");
            }
        } else {
            mChildViewHolder.orderLayout.setVisibility(View.GONE);
        }
        mChildViewHolder.photo.setImageURI(Uri.parse(bean.getPicUrl()));
        mChildViewHolder.goodsName.setText(bean.getGoodsName());
        // Cleared on every bind because a reused row keeps the chips of its previous line; only
        // cart type "0" adds new ones.
        mChildViewHolder.sizeLayout.removeAllViews();

        // Cart type is compared as a String: "0" shows color plus size chips, "1" shows color plus
        // the templet label without chips, "2" is a postage line with price × quantity in one
        // field and color and model hidden. Any other value leaves these views as the reused row
        // last had them.
        switch (bean.getCartType()) {
            case "0":
                mChildViewHolder.price.setText(bean.getPrice());
                mChildViewHolder.count.setVisibility(View.VISIBLE);
                mChildViewHolder.count.setText("×" + bean.getmQuantity());
                mChildViewHolder.sizeLayout.setVisibility(View.VISIBLE);
                mChildViewHolder.color.setVisibility(View.VISIBLE);
                mChildViewHolder.color.setText(context.getResources().getString(R.string.color) +"："+ bean.getColor());
                mChildViewHolder.model.setText(context.getResources().getString(R.string.size)+"：");
                mChildViewHolder.goodsName.setVisibility(View.VISIBLE);
                mChildViewHolder.model.setVisibility(View.VISIBLE);
                addSizeViews(mChildViewHolder.sizeLayout, bean.getSizes());
                break;
            case "1":
                mChildViewHolder.price.setText(bean.getPrice());
                mChildViewHolder.count.setVisibility(View.VISIBLE);
                mChildViewHolder.count.setText("×" + bean.getmQuantity());
                mChildViewHolder.goodsName.setVisibility(View.VISIBLE);
                mChildViewHolder.color.setVisibility(View.VISIBLE);
                mChildViewHolder.color.setText(context.getResources().getString(R.string.color) +"：" + bean.getColor());
                mChildViewHolder.model.setVisibility(View.VISIBLE);
                mChildViewHolder.sizeLayout.setVisibility(View.GONE);
                mChildViewHolder.model.setText(context.getResources().getString(R.string.templet));
                break;
            case "2":
                mChildViewHolder.price.setText(bean.getPrice() + " × " + bean.getmQuantity());
                mChildViewHolder.count.setVisibility(View.GONE);
                mChildViewHolder.goodsName.setText(context.getResources().getString(R.string.marchent_postage));
                mChildViewHolder.color.setVisibility(View.INVISIBLE);
                mChildViewHolder.model.setVisibility(View.INVISIBLE);
                mChildViewHolder.sizeLayout.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Adds one chip per comma-separated entry that contains a colon, with each colon replaced by "
     * × "; entries without a colon are skipped and a null string adds nothing. Example:
     * "S:2,M,L:1" gives chips "S × 2" and "L × 1".
     */
    private void addSizeViews(BGAFlowLayout mSizeLayout, String mSize) {
        String[] sizeColor = null;
        if (mSize != null) {
            sizeColor = mSize.split(",");
        }
        if (sizeColor != null) {
            for (int i = 0; i < sizeColor.length; i++) {
                if (sizeColor[i].contains(":")) {
                    TextView sizeTextView = (TextView) View.inflate(context,
                            R.layout.order_size_item_layout, null);
                    sizeTextView.setText(sizeColor[i].replaceAll(":", " × "));
                    mSizeLayout.addView(sizeTextView);
                }
            }
        }
    }

    /**
     * Drives the pay area from the order status. Status 1 shows only the modify button, which
     * opens ModifyOrderDialog. Status 2 shows both buttons: modify starts EntryExpressActivity
     * with the order code under the "orderCode" extra, and operation passes the line to
     * combineActivity.selectOrder. Statuses 0 and 1 label the pay state with deal_with, 2 to 5
     * with out_of_pocket, and any other status leaves the pay area as getChildView set it.
     */
    private void bindStatus(ChildViewHolder mChildViewHolder, final EditDeliverBean.EditOrderListBean bean) {
        switch (bean.getStatus()) {
            case 0:
                mChildViewHolder.payLayout.setVisibility(View.GONE);
                mChildViewHolder.payState.setText(context.getResources().getString(R.string.deal_with) + "：");
                break;
            case 1:
                mChildViewHolder.payLayout.setVisibility(View.VISIBLE);
                mChildViewHolder.payState.setText(context.getResources().getString(R.string.deal_with) + "：");
                mChildViewHolder.modify.setText(context.getResources().getString(R.string.modify_order));
                mChildViewHolder.operation.setVisibility(View.GONE);
                mChildViewHolder.modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showModifyDialog(bean);
                    }
                });
                break;
            case 2:
                mChildViewHolder.payLayout.setVisibility(View.VISIBLE);
                mChildViewHolder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + ":");
                mChildViewHolder.operation.setVisibility(View.VISIBLE);
                mChildViewHolder.modify.setText(context.getResources().getString(R.string.entering_tracking_number));
                mChildViewHolder.operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        combineActivity.selectOrder(bean);
                    }
                });
                mChildViewHolder.modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EntryExpressActivity.class);
                        intent.putExtra("orderCode", bean.getOrderCode());
                        context.startActivity(intent);
                    }
                });
                break;
            case 3:
                mChildViewHolder.payLayout.setVisibility(View.GONE);
                mChildViewHolder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + "：");
                break;
            case 4:
                mChildViewHolder.payLayout.setVisibility(View.GONE);
                mChildViewHolder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + "：");
                break;
            case 5:
                mChildViewHolder.payLayout.setVisibility(View.GONE);
                mChildViewHolder.payState.setText(context.getResources().getString(R.string.out_of_pocket) + "：");
                break;
        }
    }

    /**
     * Opens a ModifyOrderDialog for one order line; the line is bound after show() and a confirm
     * callback is registered.
     */
    private void showModifyDialog(EditDeliverBean.EditOrderListBean bean) {
        ModifyOrderDialog dialog = new ModifyOrderDialog(context);
        dialog.show();
        dialog.bindEditOrder(bean);

        dialog.setCallBack(new ModifyOrderDialog.CallBackInterface() {
            @Override
            public void onConfirm(String value) {
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Swaps in a new list reference and redraws; a null list shows zero groups.
     */
    public void setData(List<EditDeliverBean> deliverList) {
        this.deliverList = deliverList;
        notifyDataSetChanged();
    }

    /**
     * Gives the first character, the currency sign when called from getChildView, an absolute size
     * from DIMEN_32_0PX, while the rest keeps the TextView's size. The string needs at least one
     * character, since the span covers index 0 to 1.
     */
    public SpannableString buildPriceText(String price) {
        SpannableString priceText = new SpannableString(price);

        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.DIMEN_32_0PX));

        priceText.setSpan(sizeSpan1, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return priceText;
    }

    /**
     * Unchecks every group and every order line, then redraws; with a null or empty list it only
     * redraws.
     */
    public void clearSelection() {
        if (deliverList != null && deliverList.size() > 0) {
            for (EditDeliverBean mEditDeliverBean : deliverList) {
                mEditDeliverBean.setIsSelected(false);
                for (EditDeliverBean.EditOrderListBean mEditOrderBean : mEditDeliverBean.getmList()) {
                    mEditOrderBean.setIsSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds a child row's views found once at inflation; it lives in the row view's tag and is
     * reused on later binds.
     */
    public static class ChildViewHolder {
        private SimpleDraweeView photo; // photo
        private TextView goodsName; // goodsname
        private TextView color;
        private TextView model; // model
        private TextView price; // price
        private TextView count; // count 数量
        private View colorDivider; // color divider
        private RelativeLayout totalPriceLayout; // total price layout
        private RelativeLayout payLayout; // pay layout
        private BGAFlowLayout sizeLayout; // size layout
        private TextView groupCount; // combine count
        private TextView payState; // pay state
        private TextView totalPrice; // total price
        private TextView modify; // modify button
        private TextView operation; // operation button
        private TextView originalPrice; // originalPrice
        private View orderLayout; //order linearLayout
        private TextView type; // type
        private TextView orderState; // order state
        private CheckBox childCheckBox;//child singleCheckBox
        private TextView orderCode;//order code
    }


}
