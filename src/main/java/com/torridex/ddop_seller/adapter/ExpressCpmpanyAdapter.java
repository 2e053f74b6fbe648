/*
 * Shows express company names in a list, with a catalog letter above the first company of each
 * sort-letter group. For each row, getView asks getSectionForPosition for the character code of
 * the row's first sort letter. It then asks getPositionForSection for the first row whose
 * upper-cased first letter has that code, and shows the letter only when that row is the current
 * one. The caller owns the list, which updateListView swaps out as a whole before the rows are
 * redrawn.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.ExpressCompanyModel;

import java.util.List;

/**
 * 用于显示搜索到的物流公司的数据适配器
 */
public class ExpressCpmpanyAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * The caller's list is kept by reference; getCount dereferences it, so it must not be null.
     */
    private List<ExpressCompanyModel> list = null;
    private Context mContext;

    public ExpressCpmpanyAdapter(Context mContext, List<ExpressCompanyModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     * @param list
     */
    public void updateListView(List<ExpressCompanyModel> list) {
        // Swapping the reference and notifying makes the ListView call getCount and getView again
        // against the new list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ExpressCompanyModel mContent = list.get(position);
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so child views are looked up
        // only once per inflated row.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.item_companyname, null);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) view.findViewById(R.id.name);
            viewHolder.catalogText = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        }
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            viewHolder.catalogText.setVisibility(View.VISIBLE);
            viewHolder.catalogText.setText(mContent.getSortLetters());
        }else{
            viewHolder.catalogText.setVisibility(View.GONE);
        }
        ExpressCompanyModel companyModel = list.get(position);
        // A null or empty name is set to "" so that a recycled row does not keep the previous
        // company's name.
        if (!TextUtils.isEmpty(companyModel.getCompanyName())) {
            viewHolder.nameText.setText(companyModel.getCompanyName());
        } else {
            viewHolder.nameText.setText("");
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered, so only the position and section mappings below are
        // used.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan, so each getView call costs O(n). For example, with sort letters
        // "A", "A", "B", row 2 gives section 66 ('B') and the scan returns 2, so the header shows.
        // Row 1 gives 65, the scan returns 0, and the header is hidden. The result is -1 when no
        // row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, or 0 when the list is empty or the
        // row's sort letters are null.
        return list.size() == 0 ? 0 : list.get(position).getSortLetters() != null ? list.get(position).getSortLetters().charAt(0) : 0;
    }

    public static class ViewHolder {
        TextView catalogText;
        TextView nameText;
    }
}
