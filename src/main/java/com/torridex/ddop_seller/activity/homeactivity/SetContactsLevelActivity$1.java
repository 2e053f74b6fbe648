package com.torridex.ddop_seller.activity.homeactivity;

import android.widget.RadioGroup;

import com.torridex.ddop_seller.R;

/**
 * Turns the batch radio buttons into levels 1 to 6.
 */
class SetContactsLevelActivity$1 implements RadioGroup.OnCheckedChangeListener {
    final SetContactsLevelActivity activity;

    SetContactsLevelActivity$1(SetContactsLevelActivity setcontactslevelactivity)
    {
        this.activity = setcontactslevelactivity;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // Ids not listed are ignored. setLevelForSelected applies the level to the ticked rows.
        switch (i) {
            case R.id.rb_batch_1:
                activity.setLevelForSelected(1);
                break;
            case R.id.rb_batch_2:
                activity.setLevelForSelected(2);
                break;
            case R.id.rb_batch_3:
                activity.setLevelForSelected(3);
                break;
            case R.id.rb_batch_4:
                activity.setLevelForSelected(4);
                break;
            case R.id.rb_batch_5:
                activity.setLevelForSelected(5);
                break;
            case R.id.rb_batch_6:
                activity.setLevelForSelected(6);
                break;
        }
    }
}
