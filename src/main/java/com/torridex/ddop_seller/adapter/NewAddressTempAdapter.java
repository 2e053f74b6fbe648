/*
 * Binds a list of TemplateEntity rows to an editable shipping-template form, where each row shows
 * a comma-joined set of region names and four EditText fields: first and additional quantity, each
 * with a price. mType decides for every row whether the quantities are decimal weights in kg (0)
 * or whole piece counts (any other value), and that choice sets the labels, units, input types and
 * length limits. Typed text flows back into the row's entity through per-field TextWatchers, which
 * trim the input to the allowed digits before storing it. Touch listeners record the row being
 * edited through the entity focus flags and mFocusField, and getView uses those to restore focus
 * when ListView recycles row views.
 */
package com.torridex.ddop_seller.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.TemplateEntity;

import java.util.List;

/**
 * Holds one TemplateEntity per row; the entities are edited in place, so getData() returns the
 * user's input without any separate save step.
 */
public class NewAddressTempAdapter extends BaseAdapter {

    private final Activity mContext;
    /**
     * Kept by reference: addNewAddressTemp adds to the same list object the caller passed in, and
     * refreshData clears it.
     */
    private List<TemplateEntity> mList;
    /**
     * Read on every bind and inside the watchers, so changing it through addNewAddressTemp or
     * refreshData changes the input rules of all rows, not only new ones.
     */
    int mType;
    OnItemClickListener mListener;
    /**
     * Index of the edited field within the focused row: 0 frontValue, 1 frontPrice, 2 afterValue,
     * 3 afterPrice. One value is shared by the whole adapter, and it only takes effect for the
     * entity whose focus flag is set.
     */
    private int mFocusField;

    public NewAddressTempAdapter(Activity context, List<TemplateEntity> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are added or the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // run only once per inflated view.
        if (convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            // Inflated without a parent, so the layout's root layout params are not applied from
            // the ListView.
            convertView = View.inflate(mContext, R.layout.item_new_address_template, null);
            holder = new ViewHolder();
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.frontLabel = (TextView) convertView.findViewById(R.id.tv_front);
            holder.frontValue = (EditText) convertView.findViewById(R.id.tv_item_front_value);
            holder.frontUnit = (TextView) convertView.findViewById(R.id.tv_front_unit);
            holder.frontPrice = (EditText) convertView.findViewById(R.id.tv_item_front_price);
            holder.afterLabel = (TextView) convertView.findViewById(R.id.tv_after);
            holder.afterValue = (EditText) convertView.findViewById(R.id.tv_item_after_value);
            holder.afterUnit = (TextView) convertView.findViewById(R.id.tv_after_unit);
            holder.afterPrice = (EditText) convertView.findViewById(R.id.tv_item_after_price);
            holder.addressLayout = (RelativeLayout) convertView.findViewById(R.id.rl_getAddress);
            convertView.setTag(holder);
        }
        final TemplateEntity entity = mList.get(position);
        // Weight mode allows a decimal point and at most 6 raw characters, enough for "999.99";
        // watcher1 and watcher3 tighten this to 3 integer digits and 2 decimals. Piece mode takes
        // only digits, capped at 3 characters.
        if (mType == 0) {
            holder.frontLabel.setText("首重:");
            holder.frontUnit.setText("kg");
            // Weights accept a decimal point.
            holder.frontValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.frontValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            holder.afterLabel.setText("续重:");
            holder.afterUnit.setText("kg");
            holder.afterValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.afterValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            holder.frontLabel.setText("首件:");
            holder.frontUnit.setText("件");
            holder.frontValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.frontValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            holder.afterLabel.setText("续件:");
            holder.afterUnit.setText("件");
            holder.afterValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.afterValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        }

        // Names and ids of the selected regions are joined in the same order. For example, ids 11
        // and 12 give AddressId "11,12".
        if (entity.data != null) {
            if (entity.data.size() > 0) {
                StringBuilder sb;
                sb = new StringBuilder();
                for (int i = 0; i < entity.data.size(); i++) {
                    sb.append(entity.data.get(i).getName());
                    if (i != entity.data.size() - 1)
                        sb.append(",");
                }
                holder.address.setText(sb.toString());

                sb = new StringBuilder();
                for (int i = 0; i < entity.data.size(); i++) {
                    sb.append(entity.data.get(i).getId());
                    if (i != entity.data.size() - 1)
                        sb.append(",");
                }
                entity.AddressId = sb.toString();

            } else {
                // An empty region list clears the label but leaves AddressId as it was. Only a
                // null list resets it to null.
                holder.address.setText("");
            }
        } else {
            entity.AddressId = null;
            holder.address.setText("");
        }
        // The entity is both stored as the layout's tag and captured by the click listener below,
        // so the listener receives the entity bound on the latest call.
        holder.addressLayout.setTag(entity);

        // Re-created on every bind so the captured position and entity match the row currently
        // shown in this recycled view.
        holder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position, entity);
            }
        });

        //-----textView时删除textWatcher--------------------------------------------
        if (holder.frontValue.getTag() instanceof TextWatcher)
            holder.frontValue.removeTextChangedListener((TextWatcher) holder.frontValue.getTag());
        if (holder.frontPrice.getTag() instanceof TextWatcher)
            holder.frontPrice.removeTextChangedListener((TextWatcher) holder.frontPrice.getTag());
        if (holder.afterValue.getTag() instanceof TextWatcher)
            holder.afterValue.removeTextChangedListener((TextWatcher) holder.afterValue.getTag());
        if (holder.afterPrice.getTag() instanceof TextWatcher)
            holder.afterPrice.removeTextChangedListener((TextWatcher) holder.afterPrice.getTag());

        //------设置editText内容------------------------------------------------------
        if (!TextUtils.isEmpty(entity.frontValue))
            holder.frontValue.setText(entity.frontValue);
        else
            holder.frontValue.setText("");

        // Setting text only after the old watchers are removed matters. Otherwise setText on a
        // recycled view would fire the previous row's watcher and overwrite that row's entity with
        // this row's values.
        if (!TextUtils.isEmpty(entity.frontPrice))
            holder.frontPrice.setText(entity.frontPrice);
        else
            holder.frontPrice.setText("");

        if (!TextUtils.isEmpty(entity.afterValue))
            holder.afterValue.setText(entity.afterValue);
        else
            holder.afterValue.setText("");

        if (!TextUtils.isEmpty(entity.afterPrice))
            holder.afterPrice.setText(entity.afterPrice);
        else
            holder.afterPrice.setText("");

        //-----requestFocus ---------------------------------------------------

        if (entity.isFocus() && mFocusField == 0) {
            // Only the focused entity's field that matches mFocusField takes focus. Any field in a
            // recycled view that still holds focus from another row gives it up, so the cursor
            // does not jump to the wrong row while scrolling.
            if ((!holder.frontValue.isFocused())) {
                holder.frontValue.requestFocus();
            }
            String s = entity.frontValue;
        } else if (holder.frontValue.isFocused()) {
            holder.frontValue.clearFocus();
        }

        if (entity.isFocus() && mFocusField == 1) {
            if ((!holder.frontPrice.isFocused())) {
                holder.frontPrice.requestFocus();
            }
            String s = entity.frontPrice;
        } else if (holder.frontPrice.isFocused()) {
            holder.frontPrice.clearFocus();
        }

        if (entity.isFocus() && mFocusField == 2) {
            if ((!holder.afterValue.isFocused())) {
                holder.afterValue.requestFocus();
            }
            String s = entity.afterValue;
        } else if (holder.afterValue.isFocused()) {
            holder.afterValue.clearFocus();
        }

        if (entity.isFocus() && mFocusField == 3) {
            if ((!holder.afterPrice.isFocused())) {
                holder.afterPrice.requestFocus();
            }
            String s = entity.afterPrice;
        } else if (holder.afterPrice.isFocused()) {
            holder.afterPrice.clearFocus();
        }

        //对输入框监听
        holder.frontValue.setOnTouchListener(new View.OnTouchListener() {
            // Runs on finger lift, before the EditText handles the touch itself.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // check() marks only this row's entity as focused, and mFocusField records which
                // field it is, so the next getView can restore the focus. Focus is requested
                // explicitly only when the row was not selected before and the field has no focus
                // yet.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    boolean selected = entity.isFocus();
                    check(position);
                    mFocusField = 0;
                    if (!selected && !holder.frontValue.isFocused()) {
                        holder.frontValue.requestFocus();
                        holder.frontValue.onWindowFocusChanged(true);
                    }
                }
                // Returning false lets the EditText still handle the touch, for example to place
                // the cursor.
                return false;
            }
        });
        // Same as the frontValue listener, but records field index 1.
        holder.frontPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    boolean selected = entity.isFocus();
                    check(position);
                    mFocusField = 1;
                    if (!selected && !holder.frontPrice.isFocused()) {
                        holder.frontPrice.requestFocus();
                        holder.frontPrice.onWindowFocusChanged(true);
                    }
                }
                return false;
            }
        });
        // Same as the frontValue listener, but records field index 2.
        holder.afterValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    boolean selected = entity.isFocus();
                    check(position);
                    mFocusField = 2;
                    if (!selected && !holder.afterValue.isFocused()) {
                        holder.afterValue.requestFocus();
                        holder.afterValue.onWindowFocusChanged(true);
                    }
                }
                return false;
            }
        });
        // Same as the frontValue listener, but records field index 3.
        holder.afterPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    boolean selected = entity.isFocus();
                    check(position);
                    mFocusField = 3;
                    if (!selected && !holder.afterPrice.isFocused()) {
                        holder.afterPrice.requestFocus();
                        holder.afterPrice.onWindowFocusChanged(true);
                    }
                }
                return false;
            }
        });

        //-------------监听输入框的变化---------------------------------------
        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // In weight mode the text is trimmed before it is stored. "1.234" has 3 digits after
            // the dot (5-1-1), so it becomes "1.23". "1234" has no dot and becomes "123". "05"
            // starts with a zero not followed by a dot, so it becomes "0". Each setText fires this
            // watcher again with the trimmed text, and the return keeps the rejected text from
            // being stored. In piece mode the text is stored as typed, limited only by the input
            // type and length filter.
            @Override
            public void afterTextChanged(Editable s) {
                if (mType == 0) {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            String substring = s.toString().substring(0, s.toString().indexOf(".") + 3);
                            holder.frontValue.setText(substring);
                            holder.frontValue.setSelection(substring.length());
                            return;
                        }
                    } else {
                        if (s.toString().length() > 3) {
                            String substring = s.toString().substring(0, 3);
                            holder.frontValue.setText(substring);
                            holder.frontValue.setSelection(substring.length());
                            return;
                        }
                    }
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            CharSequence subSequence = s.subSequence(0, 1);
                            holder.frontValue.setText(subSequence);
                            holder.frontValue.setSelection(1);
                            return;
                        }
                    }
                }


                // Cleared input is stored as an empty string, never null, so later reads of this
                // field can call string methods directly.
                if (TextUtils.isEmpty(s)) {
                    entity.frontValue = "";
                } else {
                    entity.frontValue = String.valueOf(s);
                }

            }
        };
        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Price rules apply in both modes: at most 2 decimals, and at most 5 characters
                // while there is no dot. For example, "123456" becomes "12345" and "3.999" becomes
                // "3.99".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        String substring = s.toString().substring(0, s.toString().indexOf(".") + 3);
                        holder.frontPrice.setText(substring);
                        holder.frontPrice.setSelection(substring.length());
                        return;
                    }
                } else {
                    if (s.toString().length() > 5) {
                        String substring = s.toString().substring(0, 5);
                        holder.frontPrice.setText(substring);
                        holder.frontPrice.setSelection(substring.length());
                        return;
                    }
                }
                // Matches only when the whole text is exactly ".". It becomes "0." with the cursor
                // after the dot, so a leading dot is never stored.
                if (s.toString().trim().substring(0).equals(".")) {
                    String substring = "0" + s;
                    holder.frontPrice.setText(substring);
                    holder.frontPrice.setSelection(2);
                    return;
                }
                // A zero followed by anything but a dot is cut back to "0", so "07" becomes "0"
                // while "0.7" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        CharSequence subSequence = s.subSequence(0, 1);
                        holder.frontPrice.setText(subSequence);
                        holder.frontPrice.setSelection(1);
                        return;
                    }
                }

                // Reached only when no trimming step changed the text, so the stored price already
                // meets the rules above.
                if (TextUtils.isEmpty(s)) {
                    entity.frontPrice = "";
                } else {
                    entity.frontPrice = String.valueOf(s);
                }
            }
        };

        TextWatcher watcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trimming as watcher1, applied to the additional quantity and stored in
                // afterValue.
                if (mType == 0) {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            String substring = s.toString().substring(0, s.toString().indexOf(".") + 3);
                            holder.afterValue.setText(substring);
                            holder.afterValue.setSelection(substring.length());
                            return;
                        }
                    } else {
                        if (s.toString().length() > 3) {
                            String substring = s.toString().substring(0, 3);
                            holder.afterValue.setText(substring);
                            holder.afterValue.setSelection(substring.length());
                            return;
                        }
                    }
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            CharSequence subSequence = s.subSequence(0, 1);
                            holder.afterValue.setText(subSequence);
                            holder.afterValue.setSelection(1);
                            return;
                        }
                    }
                }

                // As for the first quantity, empty input is stored as "" and any other text as
                // typed.
                if (TextUtils.isEmpty(s)) {
                    entity.afterValue = "";
                } else {
                    entity.afterValue = String.valueOf(s);
                }
            }
        };

        TextWatcher watcher4 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as watcher2, applied to the additional price.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        String substring = s.toString().substring(0, s.toString().indexOf(".") + 3);
                        holder.afterPrice.setText(substring);
                        holder.afterPrice.setSelection(substring.length());
                        return;
                    }
                } else {
                    if (s.toString().length() > 5) {
                        String substring = s.toString().substring(0, 5);
                        holder.afterPrice.setText(substring);
                        holder.afterPrice.setSelection(substring.length());
                        return;
                    }
                }
                // Exactly "." becomes "0." here as well.
                if (s.toString().trim().substring(0).equals(".")) {
                    String substring = "0" + s;
                    holder.afterPrice.setText(substring);
                    holder.afterPrice.setSelection(2);
                    return;
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        CharSequence subSequence = s.subSequence(0, 1);
                        holder.afterPrice.setText(subSequence);
                        holder.afterPrice.setSelection(1);
                        return;
                    }
                }

                // Stores the accepted additional price on this row's entity.
                if (TextUtils.isEmpty(s)) {
                    entity.afterPrice = "";
                } else {
                    entity.afterPrice = String.valueOf(s);
                }
            }
        };

        //给editText添加事件监听
        holder.frontValue.addTextChangedListener(watcher1);
        // The watcher is kept in the view's tag so the next bind of this recycled view can find
        // and remove it before setting new text.
        holder.frontValue.setTag(watcher1);
        holder.frontPrice.addTextChangedListener(watcher2);
        holder.frontPrice.setTag(watcher2);
        holder.afterValue.addTextChangedListener(watcher3);
        holder.afterValue.setTag(watcher3);
        holder.afterPrice.addTextChangedListener(watcher4);
        holder.afterPrice.setTag(watcher4);
        // The returned view now has exactly one watcher per field, each tied to this position's
        // entity.
        return convertView;
    }

    /**
     * 加一个模板
     *
     * @param entity
     */
    public void addNewAddressTemp(TemplateEntity entity, int mType) {
        // Replacing mType here switches every row's input rules, since getView reads it for each
        // row on the next refresh.
        this.mType = mType;
        // The new entity goes at the end, and notifyDataSetChanged rebinds all visible rows.
        mList.add(entity);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so that a recycled view needs no new lookups.
     */
    static class ViewHolder {

        TextView address;
        TextView frontLabel;
        EditText frontValue;
        TextView frontUnit;
        EditText frontPrice;
        TextView afterLabel;
        EditText afterValue;
        TextView afterUnit;
        EditText afterPrice;
        RelativeLayout addressLayout;
    }

    /**
     * Returns the live list itself, including the values users typed and the AddressId strings
     * built during binding.
     */
    public List<TemplateEntity> getData() {
        return mList;
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refreshData(List<TemplateEntity> list, int type) {
        // clear() empties the previous list object before the new one takes its place, so any
        // other holder of that old reference, such as the list passed to the constructor, also
        // sees it empty.
        mType = type;
        mList.clear();
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Clears every entity's focus flag and then sets it on one row, so one entity object holds
     * focus afterwards. It does not notify the adapter, so visible rows keep their state until the
     * next bind. A position outside the list throws IndexOutOfBoundsException after the flags have
     * already been cleared.
     */
    final void check(int position) {
        for (TemplateEntity entity : mList) {
            entity.setFocus(false);
        }
        mList.get(position).setFocus(true);
    }


}
