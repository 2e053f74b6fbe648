/*
 * Keeps an editable list of tag rows backed by a shared List of labelList entries. Each row's
 * EditText writes its trimmed text back into the entry at its position. Its delete button removes
 * that entry, and addNemTag appends a blank one; both refresh the rows. getData returns the same
 * list the adapter edits, so callers read the typed names from it.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.labelList;

import java.util.List;

public class AddTagAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    final List<labelList> mList;
    private String labelName;

    public AddTagAdapter(Context context, List<labelList> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView index the list directly.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each TextWatcher
        // sits on a freshly built EditText.
        View view = View.inflate(context, R.layout.item_add_newtag, null);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.ll_add_new_tag_root);
        Button deleteTag = (Button) view.findViewById(R.id.bt_delete_tag);
        final EditText et = (EditText) view.findViewById(R.id.input_tag);

        labelList list = mList.get(position);
        // The text is set before the watcher is attached below, so filling the field here does not
        // write back into the list.
        if (!TextUtils.isEmpty(list.labelName)) {
            et.setText(list.labelName);
        } else {
            et.setText("");
        }
        deleteTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was built; notifyDataSetChanged
                // rebuilds the rows, so later clicks use the shifted positions.
                mList.remove(position);
                notifyDataSetChanged();
            }
        });

        et.setTag(position);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The position comes back from the EditText tag. Blank or whitespace-only input is
                // stored as "", and "  red " is stored as "red".
                int pos = (int) et.getTag();
                if (!TextUtils.isEmpty(s.toString().trim()) && !"".equals(s.toString().trim())) {
                    mList.get(pos).labelName = s.toString().trim();
                } else {
                    mList.get(pos).labelName = "";
                }
            }
        });
        return view;
    }

    public void addNemTag() {
        mList.add(new labelList());
        notifyDataSetChanged();
    }

    public String getName() {
        return labelName;
    }

    public List<labelList> getData() {
        return mList;
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to be an Integer position; getName then returns that
        // entry's labelName.
        int position = (int) v.getTag();
        labelName = mList.get(position).labelName;

    }

    public static class Holder {
        LinearLayout rootLayout;
        Button deleteButton;
        EditText tagInput;

    }
}
