/*
 * Backs an expandable list of tag categories. Each FixedTags group shows its labelCategory as a
 * header, and a single child row lays out all of that group's labels as checkable tags in a
 * FlowTagLayout. Tapping a tag flips that label's flag between "0" and "1" directly in the groups
 * list held here. getGroups hands out that same list, so the caller reads the toggled flags from
 * it after editing.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.FixedTags;
import com.torridex.ddop_seller.domain.labelList;
import com.torridex.ddop_seller.widget.FlowTag.FlowTagLayout;
import com.torridex.ddop_seller.widget.FlowTag.OnTagSelectListener;
import com.torridex.ddop_seller.widget.FlowTag.TagAdapter;

import java.util.List;

public class ModifyTagAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private LayoutInflater inflater = null;
    List<FixedTags> groups;

    public ModifyTagAdapter(Context context, List<FixedTags> groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // One child per group, holding the whole tag list, or none when list is null. An empty
        // non-null list still counts as one child.
        return groups.get(i).list == null ? 0 : 1 ;
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // With one child per group, i1 is 0, so this returns the group's first label.
        return groups.get(i).list.get(i1);
    }

    @Override
    public long getGroupId(int i) {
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
    public View getGroupView(final int i, boolean b, View convertView, ViewGroup viewGroup) {
        // A fresh holder is made on each call and the title is looked up every time; the group
        // view stores no tag.
        GroupViewHolder holder = new GroupViewHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group, null);
        }
        holder.title = (TextView) convertView.findViewById(R.id.tag_title);
        holder.title.setText(groups.get(i).labelCategory);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        labelList child = (labelList) getChild(groupPosition, childPosition);
        // 获取ViewHolder
        ChildViewHolder holder = null;

        // A reused view carries its holder in the tag set below; a new view gets a new holder.
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            // 初始化ViewHolder
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_group_child, null);
            holder.tagLayout = (FlowTagLayout) convertView.findViewById(R.id.tags);
        }
        // A new TagAdapter is built on every call, even for a reused view, so the tag layout
        // always shows the current group's labels.
        final TagAdapter tagAdapter = new TagAdapter(context, true);
        holder.tagLayout.setAdapter(tagAdapter);
        // multiple tags may be checked
        holder.tagLayout.setTagCheckedMode(2);
        tagAdapter.onlyAddAll(groups.get(groupPosition).list);
        // 选中
        holder.tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onTagSelect(Object parent, List selectedList , int position) {
                // position is used as an index into the group's list. "0" becomes "1", and any
                // other value, null included, becomes "0".
                if("0".equals(groups.get(groupPosition).list.get(position).flag)) {
                    groups.get(groupPosition).list.get(position).flag = "1";
                }else{
                    groups.get(groupPosition).list.get(position).flag = "0";
                }
            }
        });
        // Set on both paths so the next call that reuses this view finds its holder.
        convertView.setTag(holder);
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private class GroupViewHolder {
        TextView title;
    }

    private class ChildViewHolder {
        public FlowTagLayout tagLayout;
        public TextView title;
    }

    /**
     * Returns the same list the adapter edits, so flags toggled by tag taps are visible to the
     * caller.
     */
    public List<FixedTags> getGroups() {
        return groups;
    }

}
