/*
 * Binds rows for messages from the other party. Each row shows an optional timestamp, the sender's
 * avatar taken from the message's extended column, and either an image or text. All data and
 * helpers come from the owning IMChatAdapter, which the constructor casts to.
 */
package com.torridex.ddop_seller.activity.im;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.im.widget.DataBindAdapter;
import com.torridex.ddop_seller.activity.im.widget.DataBinder;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.utils.IMCoreUtils;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;

import java.util.ArrayList;

/**
 * 对方发来的消息：文字或图片，加对方头像
 */
public class ImChatViewFromDataBinder extends DataBinder<ImChatViewFromDataBinder.ViewHolder> {
    IMChatAdapter chatAdapter;

    public ImChatViewFromDataBinder(DataBindAdapter dataBindAdapter) {
        super(dataBindAdapter);
        // Any DataBindAdapter other than an IMChatAdapter makes this cast throw
        // ClassCastException.
        chatAdapter = (IMChatAdapter) dataBindAdapter;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_msgfrom, parent, false));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        final TableMessageBean bean = chatAdapter.messageList.get(position);
        // Compares with the previous message's time. The first row uses 0, so it shows its time.
        chatAdapter.showTime(holder.time, bean.dateTime, position > 0 ? chatAdapter.messageList.get(position - 1).dateTime : 0);
        chatAdapter.loadImage(IMCoreUtils.getExtendValue(bean.column_extend, "iconUrl"), holder.icon, R.mipmap.default_image_m);
        // Type 1 is an image message. Both branches set both views' visibility because recycled
        // holders keep the previous row's state.
        if (bean.messageType == 1) {
            holder.content.setVisibility(View.GONE);
            holder.contentImage.setVisibility(View.VISIBLE);
            chatAdapter.loadImage(bean.url, holder.contentImage, R.mipmap.default_image_m);
            holder.contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> photos = new ArrayList<String>();
                    photos.add(bean.url);
                    // The adapter's context must be an Activity. The pager gets a one-item list
                    // holding only this image.
                    IMIntentUtils.openPhotoPager((Activity) chatAdapter.getContext(), photos);
                }
            });
        } else {
            holder.contentImage.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            // Any other type is turned into display text by getMessageTypeText from the type and
            // the raw text.
            holder.content.setText(IMCoreUtils.getMessageTypeText(bean.messageType, bean.text));
        }
        chatAdapter.setItemListener(holder.itemView, position);
    }

    @Override
    public int getCount() {
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView content;
        ImageView contentImage;
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.im_chat_msgfrom_icon_iv);
            content = (TextView) itemView.findViewById(R.id.im_chat_msgfrom_content_tv);
            contentImage = (ImageView) itemView.findViewById(R.id.im_chat_msgfrom_content_iv);
            time = (TextView) itemView.findViewById(R.id.im_chat_msgfrom_item_time);
        }
    }
}
