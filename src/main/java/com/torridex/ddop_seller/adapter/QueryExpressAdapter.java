/*
 * Shows a logistics tracking history as an expandable list in which each ExpressEntity becomes a
 * group showing its content text, with a single child row showing its time. The first entry is
 * drawn highlighted with the theme colour and a red dot, and every later one uses the secondary
 * font colour and a gray dot. Child rows reuse a holder stored in the view tag, while group rows
 * look their views up again on each call.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.ExpressEntity;

import java.util.List;

/**
 * 作用：分组展示物流的状态
 * <p>
 */
public class QueryExpressAdapter extends BaseExpandableListAdapter {

    private List<ExpressEntity> expressList;
    private LayoutInflater inflater = null;
    private final Context context;

    public QueryExpressAdapter(Context context, List<ExpressEntity> expressList) {
        this.context = context;
        this.expressList = expressList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        // One group per entry; the list must not be null.
        return expressList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 每组只有一个子项（时间）
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expressList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child's data is the entry's time string, which getChildView casts back to String and
        // shows.
        return expressList.get(groupPosition).time;
    }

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
        // Ids are plain positions, so they shift when the list changes and are not reported as
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder oneViewHolder = new GroupViewHolder();
        View oneViewLayout = convertView;
        if (convertView == null) {
            oneViewLayout = inflater.inflate(R.layout.group_status_item, null);
        }
        oneViewHolder.statusName = (TextView) oneViewLayout
                .findViewById(R.id.one_status_name);
        oneViewHolder.statusOval = (ImageView) oneViewLayout.findViewById(R.id.iv_oval);
        // Only the entry at position 0 is highlighted, and a recycled group view has its colour
        // and dot reset on both branches, so none keeps a highlight from an earlier position.
        if (groupPosition == 0) {
            oneViewHolder.statusName.setTextColor(context.getResources().getColor(R.color.theme));
            oneViewHolder.statusOval.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_red_oval));
        } else {
            oneViewHolder.statusName.setTextColor(context.getResources().getColor(R.color.font_secondary_color));
            oneViewHolder.statusOval.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_gray_oval));
        }
        oneViewHolder.statusName.setText(expressList.get(groupPosition).content);
        return oneViewLayout;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String userId = (String) getChild(groupPosition, childPosition);
        ChildViewHolder twoViewHolder;
        // A recycled child view carries the holder set below, so its text view is not looked up
        // again.
        if (convertView != null) {
            twoViewHolder = (ChildViewHolder) convertView.getTag();
        } else {
            twoViewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.child_status_item, null);
            twoViewHolder.completeTime = (TextView) convertView
                    .findViewById(R.id.two_complete_time);
        }
        twoViewHolder.completeTime.setText(userId);
        // Set on both paths so that a freshly inflated view carries its holder the next time it is
        // recycled.
        convertView.setTag(twoViewHolder);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows only display the time and do not respond to selection.
        return false;
    }

    private class ChildViewHolder {
        public TextView completeTime;
    }

    private class GroupViewHolder {
        TextView statusName;
        ImageView statusOval;
    }
}
