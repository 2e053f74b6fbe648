package com.torridex.ddop_seller.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.NoticeStationListBean;

import java.util.List;

/**
 * Shows one notice per row. The list passed in is kept and changed in place, not copied.
 */
public class NoticeStationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnItemClickListener itemClickListener;
    private List<NoticeStationListBean.NoticeList> notices;
    private Activity activity;
    public NoticeStationListAdapter(Activity activity, List<NoticeStationListBean.NoticeList> notices) {
        this.notices = notices;
        this.activity = activity;
    }
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Refills the adapter's own list without notifying the view, so the caller must notify
     * afterwards. Passing in the adapter's own list empties it, because clear runs before addAll.
     */
    public void replaceNotices(List<NoticeStationListBean.NoticeList> data) {
        notices.clear();
        notices.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        return new TradeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder is a TradeHolder.
        bindNotice((TradeHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    private void bindNotice(TradeHolder holder, final int position) {
        final NoticeStationListBean.NoticeList item = notices.get(position);

        // The icon is hidden first so a recycled holder does not keep the icon of an earlier row
        // that had a picture.
        holder.noticeIcon.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(item.listPic)){
            holder.noticeIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.listPic, holder.noticeIcon);
        }
        if(!TextUtils.isEmpty(item.infoTitle)){
            holder.noticeTitle.setText(item.infoTitle);
        }
        if(!TextUtils.isEmpty(item.infoContent)){
            holder.noticeContent.setText(item.infoContent);
        }
        if(!TextUtils.isEmpty(item.createDate)){
            holder.noticeTime.setText(item.createDate);
        }

        // setItemClickListener must be called before the first tap. The click reports the position
        // and item captured at bind time.
        holder.linearRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    itemClickListener.onItemClick(v, position, item);
            }
        });
        // The tag is set on every bind, so a recycled dot never carries the previous row's id.
        holder.redPoint.setTag(item.id);
        // readStatus "1" shows the dot. Any other value, null included, hides it with INVISIBLE,
        // so the row keeps its space.
        if(TextUtils.equals("1", item.readStatus)){
            holder.redPoint.setVisibility(View.VISIBLE);
        }else{
            holder.redPoint.setVisibility(View.INVISIBLE);
        }
    }

    public static final class TradeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_notice_icon)
        ImageView noticeIcon;
        @Bind(R.id.iv_red_point)
        ImageView redPoint;
        @Bind(R.id.tv_notice_title)
        TextView   noticeTitle;
        @Bind(R.id.tv_notice_content)
        TextView   noticeContent;
        @Bind(R.id.tv_notice_time)
        TextView   noticeTime;
        @Bind(R.id.LinearRoot)
        LinearLayout linearRoot;

        public TradeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
