/*
 * Binds a chat row for a message sent by the current user: the logged-in user's avatar, the time,
 * and either an image or text content. Like the recommend-goods binder, it reads messages from
 * IMChatAdapter's messageList by position and uses that adapter's image loading and item listener.
 * Image rows get a click listener that opens a photo pager on the one picture shown.
 */
package com.torridex.ddop_seller.activity.im;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.im.widget.DataBindAdapter;
import com.torridex.ddop_seller.activity.im.widget.DataBinder;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;

import java.util.ArrayList;

public class ImChatViewToDataBinder extends DataBinder {
    IMChatAdapter chatAdapter;

    public ImChatViewToDataBinder(DataBindAdapter dataBindAdapter) {
        super(dataBindAdapter);
        // Throws ClassCastException if the adapter is not an IMChatAdapter.
        chatAdapter = (IMChatAdapter) dataBindAdapter;
    }

    /**
     * 创建Holder
     */
    public ViewHolder inflateItemView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.im_chat_msgto, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getCount() {
        // Constant 1; rows are looked up by adapter position in messageList, not through this
        // count.
        return 1;
    }

    /**
     * 做数据与view的绑定
     */
    public void bindItem(ViewHolder holder, int position) {
        TableMessageBean bean = chatAdapter.messageList.get(position);
        TableMessageBean beanPre = null;
        // At position 0 there is no previous message, so 0 is passed to showTime as the previous
        // time.
        if (position - 1 >= 0) {
            beanPre = chatAdapter.messageList.get(position - 1);
        }
        chatAdapter.showTime(holder.time, bean.dateTime, null == beanPre ? 0 :beanPre.dateTime);
        UserBean userBean = ZJSJApplication.getInstance().getUserBean();
        // The avatar is loaded only when a user is present and the icon URL is non-empty and
        // contains a slash; otherwise this bind does not touch the icon view.
        if(null != userBean && !TextUtils.isEmpty(userBean.iconUrl) && userBean.iconUrl.contains("/"))
            ImageLoader.getInstance().displayImage(userBean.iconUrl, holder.icon, chatAdapter.getDisplayImageOptions());
        // 1: image message
        if (bean.messageType == 1) {
            if(!TextUtils.isEmpty(bean.localPath)) {
                String imgUrl = bean.localPath;
                if(!imgUrl.startsWith("file://")) {
                    imgUrl = "file://"+imgUrl;
                }
                setImageClickListener(holder.contentImage, bean.localPath);
                chatAdapter.loadImage(imgUrl, holder.contentImage, R.mipmap.im_chat_to_hec);
            } else {
                chatAdapter.loadImage(bean.url, holder.contentImage, R.mipmap.im_chat_to_hec);
                setImageClickListener(holder.contentImage, bean.url);
            }
            // Both visibilities are set in each branch because a recycled holder may still show
            // the other view from its previous message.
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.GONE);
        // any other type (text, order): its text
        } else {
            holder.contentImage.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(bean.text);
        }
        chatAdapter.setItemListener(holder.itemView, position);
    }

    /**
     * Caches the row's views once at creation so each bind only sets their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView content;
        ImageView contentImage;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.im_chat_msgto_icon_iv);
            content = (TextView) itemView.findViewById(R.id.im_chat_msgto_content_tv);
            contentImage = (ImageView) itemView.findViewById(R.id.im_chat_msgto_content_iv);
            time = (TextView) itemView.findViewById(R.id.im_chat_msgto_item_time);
        }
    }

    /**
     * 设置图片的点击事件
     */
    private void setImageClickListener(ImageView v, final String url) {
        // Each call replaces the previous listener, so a recycled image view opens the url of its
        // current message; the pager receives a one-element list holding that url. The adapter's
        // context must be an Activity.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> data = new ArrayList<String>();
                data.add(url);
                IMIntentUtils.openPhotoPager((Activity) chatAdapter.getContext(), data);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return inflateItemView(parent);
    }
}
