/*
 * Backs the chat message list, one row per entry in messageList. getTypeForPosition picks one of
 * the three row binders registered in the constructor, based on message type and sender. The
 * binders read messageList directly and call back into showTime, loadImage and setItemListener, so
 * timestamps, images and long-press copy are shared by all row kinds. setData swaps in a new list
 * and redraws it.
 */
package com.torridex.ddop_seller.activity.im;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.im.widget.EnumMapBindAdapter;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.utils.IMDataExchangeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表：自己发的、对方发的、推荐商品三种行，每条消息一行
 */
public class IMChatAdapter extends EnumMapBindAdapter<IMChatAdapter.ChatItemType> {

    /**
     * Order matters: getTypeForViewType indexes values() with the int type, so TO, FROM and
     * RECOMMEND_GOOD map to 0, 1 and 2.
     */
    enum ChatItemType {
        TO, FROM, RECOMMEND_GOOD
    }

    /**
     * 两条消息相隔超过5分钟才显示时间
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    private final Context context;
    /**
     * Package-visible so the binders can index it by position. setData stores the caller's list
     * itself.
     */
    List<TableMessageBean> messageList = new ArrayList<>();
    private DisplayImageOptions displayImageOptions;

    public IMChatAdapter(Context context) {
        this.context = context;
        putBinder(ChatItemType.TO, new ImChatViewToDataBinder(this));
        putBinder(ChatItemType.FROM, new ImChatViewFromDataBinder(this));
        putBinder(ChatItemType.RECOMMEND_GOOD, new ImChatViewRecommendGoodBinder(this));
    }

    public void setData(List<TableMessageBean> messages) {
        messageList = messages;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public ChatItemType getTypeForViewType(int type) {
        return ChatItemType.values()[type];
    }

    @Override
    public ChatItemType getTypeForPosition(int position) {
        TableMessageBean bean = messageList.get(position);
        // Type 4 is tested before the sender, so a recommended-goods message gets that row even
        // when this user sent it.
        if (bean.messageType == 4) {
            return ChatItemType.RECOMMEND_GOOD;
        }
        // Sender equal to the logged-in user name gives TO; a null or any other sender gives FROM.
        return bean.sender != null && bean.sender.equals(IMClient.getInstance().userName)
                ? ChatItemType.TO : ChatItemType.FROM;
    }

    public void showTime(TextView timeView, long time, long preTime) {
        // The test is strictly greater: two messages exactly 300000 ms apart hide the second time,
        // while 300001 ms shows it. ImChatViewFromDataBinder passes 0 for its first row, so that
        // row shows its time.
        if (time - preTime > TIME_GAP) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(IMDataExchangeUtils.formatTime(context, time));
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    public DisplayImageOptions getDisplayImageOptions() {
        // Built on first use and then reused.
        if (displayImageOptions == null) {
            displayImageOptions = imageOptions(R.mipmap.default_image_m);
        }
        return displayImageOptions;
    }

    private DisplayImageOptions imageOptions(int defaultRes) {
        return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Builds fresh options on each call, so every caller picks its own placeholder for loading, an
     * empty URL and failure.
     */
    public void loadImage(String url, ImageView imageView, int defaultRes) {
        ImageLoader.getInstance().displayImage(url, imageView, imageOptions(defaultRes));
    }

    /**
     * 长按消息复制其文字
     */
    public void setItemListener(View itemView, final int position) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Reads the text at press time, using the position captured when the row was
                // bound.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, messageList.get(position).text));
                Toast.makeText(context, R.string.im_chat_copied, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }
}
