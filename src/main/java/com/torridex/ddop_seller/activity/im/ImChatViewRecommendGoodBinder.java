/*
 * Binds a chat row that recommends a goods item: the chat adapter gets the holder through
 * createViewHolder, then calls bindViewHolder, which reads the message at that position and fills
 * the picture, goods number, price, colour and time. Each binding step reads state owned by
 * IMChatAdapter (its messageList, context and image options), so this binder only works with that
 * adapter. Tapping the detail button opens the goods editor for the message's goods number.
 */
package com.torridex.ddop_seller.activity.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.commodityactivity.CommodityEditActivity;
import com.torridex.ddop_seller.activity.im.widget.DataBindAdapter;
import com.torridex.ddop_seller.activity.im.widget.DataBinder;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.utils.IMDataExchangeUtils;

public class ImChatViewRecommendGoodBinder extends DataBinder {
    /**
     * Same object as the DataBindAdapter passed to the constructor, kept with its concrete type to
     * reach messageList and the adapter's helper methods.
     */
    IMChatAdapter chatAdapter;

    public ImChatViewRecommendGoodBinder(DataBindAdapter dataBindAdapter) {
        super(dataBindAdapter);
        // Throws ClassCastException if the adapter is not an IMChatAdapter.
        chatAdapter = (IMChatAdapter) dataBindAdapter;
    }

    /**
     * 创建Holder
     */
    public ViewHolder inflateItemView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the layout's params are resolved against it.
        View view = inflater.inflate(R.layout.im_chat_msgrecommendgoods, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getCount() {
        // Constant 1; the rows bound here are found by adapter position in messageList, not
        // through this count.
        return 1;
    }

    /**
     * 做数据与view的绑定
     */
    public void bindItem(final ViewHolder holder, int position) {
        Context context = chatAdapter.getContext();
        String string_goodcolor = context.getString(R.string.im_chat_item_searchorder_color);
        String string_goodno = context.getString(R.string.im_chat_item_searchorder_goodno);
        final TableMessageBean bean =  chatAdapter.messageList.get(position);
        TableMessageBean beanPre = null;
        // For the first row (position 0) there is no earlier message, so beanPre stays null and 0
        // is passed to showTime as the previous time.
        if (position - 1 >= 0) {
            beanPre = chatAdapter.messageList.get(position - 1);
        }
        chatAdapter.showTime(holder.time, bean.dateTime, null == beanPre ? 0 :beanPre.dateTime);
        holder.goodColor.setText(String.format(string_goodcolor, bean.goodColor));
        holder.price.setText("￥"+bean.goodPrice);
        // The number shown prefers the goodsWillNo value in the message's extend data; when that
        // is empty it falls back to bean.goodNo.
        String goodNo = IMDataExchangeUtils.getExtendValue(bean.column_extend, "goodsWillNo");
        if(!TextUtils.isEmpty(goodNo)) {
            holder.goodNo.setText(String.format(string_goodno, goodNo));
        } else {
            holder.goodNo.setText(String.format(string_goodno, bean.goodNo));
        }
        // A new listener is set on every bind because holders are recycled; it captures this bean,
        // so the click opens the goods of the row now shown. It passes bean.goodNo even when the
        // row displays goodsWillNo, and requires the adapter's context to be an Activity.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) chatAdapter.getContext();
                Intent intent = new Intent(chatAdapter.getContext(), CommodityEditActivity.class);
                intent.putExtra("intentGoodsNo", bean.goodNo);
                activity.startActivity(intent);
            }
        });
        ImageLoader.getInstance().displayImage(bean.goodPic, holder.goodPic, chatAdapter.getDisplayImageOptions());
        // Both binders in this package end with this call, so item-level handling stays in the
        // adapter.
        chatAdapter.setItemListener(holder.itemView, position);
    }


    /**
     * Caches the row's views once at creation so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodPic;
        TextView goodNo;
        TextView price;
        TextView goodColor;
        TextView detailButton;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            goodPic = (ImageView) itemView.findViewById(R.id.im_chat_item_msgrecomgood_goodpic);
            goodNo = (TextView) itemView.findViewById(R.id.im_chat_item_msgrecomgood_goodno);
            price = (TextView) itemView.findViewById(R.id.im_chat_recommedgood_price);
            goodColor = (TextView) itemView.findViewById(R.id.im_chat_item_msgrecomgood_goodcolor);
            detailButton = (TextView) itemView.findViewById(R.id.im_chat_item_msgrecomgood_showdital);
            time = (TextView) itemView.findViewById(R.id.im_chat_msgrecommend_item_time);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return inflateItemView(parent);
    }
}
