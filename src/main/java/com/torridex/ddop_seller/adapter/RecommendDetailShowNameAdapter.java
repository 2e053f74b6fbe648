/*
 * Shows member names in a list, each as the nick name, member name or formatted account, whichever
 * is first non-empty. When flag is true, rows whose nick name is the show-more or collapse text
 * are drawn underlined in the theme colour. In that mode every row forwards clicks, with its
 * position and MemberList, to the listener given to setOnItemClickListener. The adapter keeps its
 * own copy of the list; refreshData replaces the contents and turns flag on.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.MemberList;
import com.torridex.ddop_seller.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendDetailShowNameAdapter extends BaseAdapter {

    /**
     * Owned list filled by copying elements in, so later changes to the caller's list are not seen
     * until refreshData.
     */
    private List<MemberList> mlist = new ArrayList<MemberList>();
    private final Context mContext;
    private boolean flag;
    OnItemClickListener mListener;

    public RecommendDetailShowNameAdapter(Context mContext,List<MemberList> list, boolean flag){
        this.mContext = mContext;
        mlist.clear();
        mlist.addAll(list);
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.item_recommanddetail_name, null);
            vh = new ViewHolder();
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(vh);
        }
        final MemberList list = mlist.get(position);

        if (!TextUtils.isEmpty(list.nickName)) {
            vh.nameText.setText(list.nickName);
        }else if(!TextUtils.isEmpty(list.memberName)){
            vh.nameText.setText(list.memberName);
        }else if(!TextUtils.isEmpty(list.memberAccount)) {
            vh.nameText.setText(StringUtils.formatAccount(list.memberAccount));
        }
        else {
            vh.nameText.setText("");
        }

        // Only in flag mode are the two special entries styled and tagged with their position, and
        // only then is the click listener attached to each row.
        if (flag) {
            if ("显示更多".equals(list.nickName)) {
                vh.nameText.setTextColor(mContext.getResources().getColor(R.color.theme));
                vh.nameText.setText(Html.fromHtml("<u>"+ list.nickName +"</u>"));
                vh.nameText.setTag(position);
            } else if ("收回".equals(list.nickName)){
                vh.nameText.setTag(position);
                vh.nameText.setTextColor(mContext.getResources().getColor(R.color.theme));
                vh.nameText.setText(Html.fromHtml("<u>"+ list.nickName +"</u>"));
            }

            vh.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delivers the clicked view, its position and its MemberList; mListener must
                    // be set before any click.
                    mListener.onItemClick(view,position,list);
                }
            });
        }

        return convertView;
    }


    public void refreshData(List<MemberList> list){
        mlist.clear();
        mlist.addAll(list);
        // After a refresh the special styling and click handling are always on, whatever flag the
        // constructor received.
        flag = true;
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView nameText;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

}
