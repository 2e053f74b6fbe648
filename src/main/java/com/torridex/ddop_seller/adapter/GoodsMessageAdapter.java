package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.im.dao.beans.SessionBean;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.dao.tablescontrol.MessageIconOperation;
import com.torridex.ddop_seller.im.utils.IMCoreUtils;
import com.torridex.ddop_seller.im.utils.IMDataExchangeUtils;
import com.torridex.ddop_seller.im.view.MessageItemView;
import com.torridex.ddop_seller.utils.ViewHolder;

import java.util.List;

import org.json.JSONObject;

/**
 * Shows one row per chat session, built from that session's latest message and unread count.
 */
public class GoodsMessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<SessionBean> msgList;
	/**定义数据库操作对象*/
    MessageIconOperation msgIconOpert = new MessageIconOperation();

    public GoodsMessageAdapter(Context mContext, List<SessionBean> msgList) {
        this.mContext = mContext;
        this.msgList = msgList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView are then never reached, because the
        // count is 0.
        if (msgList != null) {
            return msgList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // The row is inflated only when there is no recycled view. The fields below are set
            // again on every call.
            convertView = View.inflate(mContext, R.layout.item_message_wrap, null);
        }

        SessionBean bean = msgList.get(position);
        TableMessageBean messageBean = bean.messageBean;
        MessageItemView messageItemView = (MessageItemView) ViewHolder.get(convertView, R.id.miv_owner_message_center);
        messageItemView.setMessageImageResource(R.mipmap.message_icon_default);
        messageItemView.setTimeMiniMessage(IMDataExchangeUtils.formatTime(mContext, messageBean.dateTime));

        // For type 5, goodSku holds JSON with orderState, orderStatus and orderPrice. The title
        // becomes "type state_status ¥price". getString throws when a key is missing, and the
        // catch then skips setting the title.
        if (messageBean.messageType == 5) {
            messageItemView.setInquireOrderName(messageBean.fromName);
            String goodSku = messageBean.goodSku;
            String orderType = IMCoreUtils.getMessageTypeText(messageBean.messageType, "");
            try {
                JSONObject skuJson = new JSONObject(goodSku);
                //获取状态
                String orderState = IMCoreUtils.getOrderStateText(skuJson.getString("orderState")) + "_";
                //获取状态类型
                orderState = orderState + IMCoreUtils.getOrderStatusText(skuJson.getString("orderStatus"));
                String orderPrice = " ¥" + skuJson.getString("orderPrice");
                messageItemView.setMessageTitle(orderType + " " + orderState + orderPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(messageBean.messageType == 2 || messageBean.messageType == 3 || messageBean.messageType == 4){
            // For types 2 to 4, goods number, color and price may each hold several values split
            // by ';', and only the first is shown. For example, "A;B" gives "A". A null field
            // throws inside the try, and the title falls back to the type text alone.
            String goodsNo = IMCoreUtils.getExtendValue(messageBean.column_extend, "goodsWillNo");
            messageItemView.setInquireOrderName(messageBean.fromName);
            String messageType = IMCoreUtils.getMessageTypeText(messageBean.messageType, "");
            try {
                String goodnostr =  mContext.getString(R.string.commodity_no) + goodsNo.split(";")[0];
                String goodcolorstr = " " + messageBean.goodColor.split(";")[0];
                String goodpricestr = " " + mContext.getString(R.string.price) + "¥" + messageBean.goodPrice.split(";")[0];
                String txt = goodnostr + goodcolorstr + goodpricestr;
                messageType = messageType + " " + txt;
                messageItemView.setMessageTitle(messageType);
            } catch (Exception e) {
                messageItemView.setMessageTitle(messageType);
            }
        } else {
            messageItemView.setInquireOrderName(messageBean.fromName);
            messageItemView.setMessageTitle(
                    IMCoreUtils.getMessageTypeText(messageBean.messageType, messageBean.text));
        }

        //设置头像
        String uri = msgIconOpert.getIconValue(messageBean.memberNo);
        if (!TextUtils.isEmpty(uri)) {
            messageItemView.setMessageUserIcon(uri);
        }


        // The unread badge appears only for a positive count. Zero or less hides it.
        if (bean.mUnReadCount > 0) {
            messageItemView.setMessageCount(bean.mUnReadCount);
        } else {
            messageItemView.dispearMessageCount();
        }

        return convertView;
    }

    /**
     * This swaps the list reference, unlike replaceData in the other adapters, and refreshes at
     * once. A null list is allowed because getCount treats it as empty.
     */
    public void updateView(List<SessionBean> msgList) {
        this.msgList = msgList;
        this.notifyDataSetChanged();
    }
}
