/*
 * Lists contacts, each with a name, a checkbox and a group of six level radio buttons, and records
 * the levels picked by tapping those buttons. getView draws each SortModel's stored level, and
 * onClick writes a tapped level back to the model and into a map from phone number to level, then
 * redraws every row. When levelflag is set, taps store nothing, and a change of the checked button
 * in a row's group clears the group and checks level 3. getSelectList returns a separate list of
 * the items given at construction, and getMap returns the collected levels.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetContactLevelAdapter extends BaseAdapter implements View.OnClickListener {

    private List<SortModel> mList;
    private final Context mContext;
    /**
     * Filled once in the constructor and left alone by UpdateData; it holds the same model
     * objects, so level and check changes on them show here too.
     */
    private List<SortModel> mResultList = new ArrayList<SortModel>();
    private final boolean levelflag;
    /**
     * Raw map from phone number to the last level tapped for that contact; a later tap on the same
     * contact overwrites its entry.
     */
    HashMap PhoneVSLevel = new HashMap();

    public SetContactLevelAdapter(Context context, List<SortModel> list, boolean levelFlag) {
        this.levelflag = levelFlag;
        mContext = context;
        mList = list;
        mResultList.clear();
        mResultList.addAll(mList);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SortModel mContent = mList.get(position);
        ViewHolder mHolder = null;
        // A reused row carries its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView != null) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.item_setcontactlevel, null);
            mHolder = new ViewHolder();
            mHolder.nameText = (TextView) convertView.findViewById(R.id.name);
            mHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            mHolder.levelGroup = (RadioGroup) convertView.findViewById(R.id.rg_level);
            mHolder.level1Button = (RadioButton) convertView.findViewById(R.id.rb_level_1);
            mHolder.level2Button = (RadioButton) convertView.findViewById(R.id.rb_level_2);
            mHolder.level3Button = (RadioButton) convertView.findViewById(R.id.rb_level_3);
            mHolder.level4Button = (RadioButton) convertView.findViewById(R.id.rb_level_4);
            mHolder.level5Button = (RadioButton) convertView.findViewById(R.id.rb_level_5);
            mHolder.level6Button = (RadioButton) convertView.findViewById(R.id.rb_level_6);
            convertView.setTag(mHolder);
        }

        mHolder.nameText.setText(mList.get(position).getName());

        // Set on every bind because a reused row still holds the previous contact's check state.
        if (mContent.isChecked()) {
            mHolder.checkBox.setChecked(true);

        } else {
            mHolder.checkBox.setChecked(false);

        }
        // Any level outside 1 to 6, such as 0, shows as level 3.
        switch (mContent.getLevel()) {
            case 1:
                mHolder.level1Button.setChecked(true);
                break;
            case 2:
                mHolder.level2Button.setChecked(true);
                break;
            case 3:
                mHolder.level3Button.setChecked(true);
                break;
            case 4:
                mHolder.level4Button.setChecked(true);
                break;
            case 5:
                mHolder.level5Button.setChecked(true);
                break;
            case 6:
                mHolder.level6Button.setChecked(true);
                break;
            default:
                mHolder.level3Button.setChecked(true);
                break;
        }


        if (levelflag) {
            // Copied into a final local so the anonymous listener can use it.
            final ViewHolder finalMHolder = mHolder;
            mHolder.levelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Each case falls through to the last, so checking any of the six buttons
                    // clears the group and checks level 3.
                    switch (checkedId) {
                        case R.id.rb_level_1:

                        case R.id.rb_level_2:

                        case R.id.rb_level_3:

                        case R.id.rb_level_4:

                        case R.id.rb_level_5:

                        case R.id.rb_level_6:
                            finalMHolder.levelGroup.clearCheck();
                            finalMHolder.level3Button.setChecked(true);
                            break;


                    }
                }

            });
        }
        // Each button's tag is the row position, read back in onClick to find the model; it is set
        // on every bind because rows are reused for other positions.
        mHolder.level1Button.setOnClickListener(this);
        mHolder.level1Button.setTag(position);
        mHolder.level2Button.setOnClickListener(this);
        mHolder.level2Button.setTag(position);
        mHolder.level3Button.setOnClickListener(this);
        mHolder.level3Button.setTag(position);
        mHolder.level4Button.setOnClickListener(this);
        mHolder.level4Button.setTag(position);
        mHolder.level5Button.setOnClickListener(this);
        mHolder.level5Button.setTag(position);
        mHolder.level6Button.setOnClickListener(this);
        mHolder.level6Button.setTag(position);


        return convertView;
    }

    public static class ViewHolder {
        TextView nameText;
        public CheckBox checkBox;
        public RadioGroup levelGroup;
        RadioButton level1Button;
        RadioButton level2Button;
        public RadioButton level3Button;
        RadioButton level4Button;
        RadioButton level5Button;
        RadioButton level6Button;

    }

    /**
     * Replaces the shown list and redraws; the list from getSelectList keeps the items given at
     * construction.
     */
    public void UpdateData(List<SortModel> mList, boolean IsUpload) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<SortModel> getSelectList() {
        return mResultList;
    }

    /**
     * Returns the live map, so the caller also sees taps made after this call.
     */
    public HashMap getMap() {
        return PhoneVSLevel;
    }

    @Override
    public void onClick(View view) {
        // A shop below the level for setting levels stores nothing.
        if (levelflag) {
            return;
        }
        // The tag set in getView gives the position of the row the button sits in.
        int position = (Integer) view.getTag();
        SortModel mContent = mList.get(position);

        // Tapping level 4 in row 2 sets that model's level to 4 and maps its phone number to 4,
        // and the redraw then checks the level 4 button from the model.
        switch (view.getId()) {
            case R.id.rb_level_1:
                mContent.setLevel(1);
                PhoneVSLevel.put(mContent.getPhoneNumber(), 1);
                break;
            case R.id.rb_level_2:
                mContent.setLevel(2);
                PhoneVSLevel.put(mContent.getPhoneNumber(), 2);
                break;
            case R.id.rb_level_3:
                mContent.setLevel(3);
                PhoneVSLevel.put(mContent.getPhoneNumber(), 3);
                break;
            case R.id.rb_level_4:
                mContent.setLevel(4);
                PhoneVSLevel.put(mContent.getPhoneNumber(), 4);
                break;
            case R.id.rb_level_5:
                mContent.setLevel(5);
                PhoneVSLevel.put(mContent.getPhoneNumber(), 5);
                break;
            case R.id.rb_level_6:
                mContent.setLevel(6);
                PhoneVSLevel.put(mContent.getPhoneNumber(), 6);
                break;
        }
        // Redraws every row, so each radio state comes from its model rather than from the tap
        // alone.
        notifyDataSetChanged();
    }
}
