/*
 * Shows a list of buyers to recommend, grouped under letter headers, with a name, a V level and a
 * check box on each row. getView uses the SectionIndexer methods to decide whether a row is the
 * first one for its letter, and only that row shows the letter header. The list needs to be sorted
 * by its sort letters so that each letter forms one run, otherwise later runs get no header.
 * updateListView replaces the list and redraws.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.RecommendBuyerModel;
import com.torridex.ddop_seller.utils.StringUtils;

import java.util.List;

/**
 * 选择推荐买手界面适配器
 */
public class RecommendBuyerAdapter extends BaseAdapter implements SectionIndexer {
    private List<RecommendBuyerModel> list = null;
    private Context mContext;

    public RecommendBuyerAdapter(Context context, List<RecommendBuyerModel> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<RecommendBuyerModel> list) {
        // The new list is held by reference, so later changes by the caller appear on the next
        // redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 得到项的个数
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 得到项
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 得到项的ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 得到View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        RecommendBuyerModel mContent = list.get(position);
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.item_recommendbuyer,
                    null);
            vh = new ViewHolder();
            vh.nameText = (TextView) convertView.findViewById(R.id.name);
            vh.levelText = (TextView) convertView.findViewById(R.id.level);
            vh.catalog = (TextView) convertView.findViewById(R.id.catalog);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            convertView.setTag(vh);
        }

        // 根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // The header shows only on the first row of each letter and is GONE on the rest so
            // they take no space; recycled rows are reset either way.
            vh.catalog.setVisibility(View.VISIBLE);
            vh.catalog.setText(mContent.getSortLetters());
        } else {
            vh.catalog.setVisibility(View.GONE);
        }
        // The name falls back from nick name to member name to the account formatted by
        // StringUtils.formatAccount, and is cleared when all three are empty.
        if (!TextUtils.isEmpty(list.get(position).getNickName())) {
            vh.nameText.setText(list.get(position).getNickName());
        } else if (!TextUtils.isEmpty(list.get(position).getMemberName())) {
            vh.nameText.setText(list.get(position).getMemberName());
        } else if (!TextUtils.isEmpty(list.get(position).getMemberAccount())) {
            vh.nameText.setText(StringUtils.formatAccount(list.get(position)
                    .getMemberAccount()));
        } else {
            vh.nameText.setText("");
        }
        // A level string such as 2 shows as V2; an empty or null level clears the text.
        if (!TextUtils.isEmpty(list.get(position).getMemberLevel())) {
            vh.levelText.setText("V" + list.get(position).getMemberLevel());
        } else {
            vh.levelText.setText("");
        }
        if (mContent.isChecked()) {
            vh.checkBox.setChecked(true);
        } else {
            vh.checkBox.setChecked(false);
        }
        return convertView;

    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; only the position-to-section mapping below is used.
        return null;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose sort letters, upper-cased, start with the
        // section character, skipping empty entries, or -1 if none matches. With sort letters A,
        // A, B, section 'B' (66) gives index 2.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (TextUtils.isEmpty(sortStr)) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // An empty list maps to section 0. Otherwise the result is the first char of the sort
        // letters as an int, so 'A' gives 65; a null sort string also gives 0.
        if (list.size() == 0) {
            return 0;
        } else if (list.get(position).getSortLetters() != null) {
            return list.get(position).getSortLetters().charAt(0);
        }

        return 0;
    }

    public static class ViewHolder {
        public CheckBox checkBox;
        TextView nameText;
        TextView levelText;
        TextView catalog;
    }
}
