/*
 * Lists attributes as rows, each with a name label and an EditText for the value. A TextWatcher
 * writes edits straight back into the matching AttrListEntity, so getAttrs returns the list with
 * edits applied. The changed flag records that any edit happened.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.AttrListEntity;

import java.util.List;

public class UpdateAttrsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Set by any watcher's onTextChanged and never reset, so it stays true after the first edit.
     */
    boolean changed=false;
    List<AttrListEntity> attrs;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public UpdateAttrsAdapter(Context context, List<AttrListEntity> attrs) {
        this.attrs = attrs;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The same list instance is cleared and refilled, so anything holding it sees the new
     * contents; no notify call is made here.
     */
    public void replaceAttrs(List<AttrListEntity> attrs){
        this.attrs.clear();
        this.attrs.addAll(attrs);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_attrs, viewGroup, false);
        return new TradeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((TradeHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return attrs.size();
    }

    /**
     * Set on every bind and read only inside bindHolder; the watchers look up their item through
     * the view tag instead.
     */
    private AttrListEntity currentAttr;
    private void bindHolder(final TradeHolder holder, int position) {
        currentAttr = attrs.get(position);
        if (!TextUtils.isEmpty(currentAttr.attrName)){
            holder.attrNameView.setText(currentAttr.attrName);
        }else {
            holder.attrNameView.setText("");
        }
        // The old watcher must be removed before setText. If it stayed, setText would fire it,
        // write this row's text into the item at the old tagged position, and set changed.
        if (holder.watcher != null) {
            holder.attrValueView.removeTextChangedListener(holder.watcher);
        }
        if (!TextUtils.isEmpty(currentAttr.attrValText)) {
            holder.attrValueView.setText(currentAttr.attrValText);
        }else {
            holder.attrValueView.setText("");
        }
        // the tag holds the current position so the watcher writes to the right item
        holder.attrValueView.setTag(position);
        // Added only after the text is set, so binding a row never counts as an edit.
        TextWatcher watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed=true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag is read when the text changes, not when the watcher is built, so the
                // edit goes to the position the view is currently bound to.
                int position= (Integer) holder.attrValueView.getTag();
                AttrListEntity attr = attrs.get(position);
                // The value is stored trimmed, so leading and trailing spaces typed by the user
                // are dropped from the entity.
                attr.attrValText=s.toString().trim();
            }
        };
        holder.attrValueView.addTextChangedListener(watcher);
        holder.watcher = watcher;
    }
    public List<AttrListEntity> getAttrs() {
        return attrs;
    }
    public boolean isChanged(){
        return changed;
    }
    public static final class TradeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_attrName)
        TextView attrNameView;
        @Bind(R.id.et_attrValue)
        EditText attrValueView;
        /**
         * Kept so the next bind of this holder can detach it before reusing the EditText.
         */
        TextWatcher watcher;
        public TradeHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; a missing id fails here when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }
    }


}
