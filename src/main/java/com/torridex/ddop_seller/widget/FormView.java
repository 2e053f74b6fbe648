/*
 * Inflates view_form_login and fills a phone-number dropdown from numbers saved in the database;
 * tapping a number fills the phone field. mPhones is the ArrayAdapter's backing list, so
 * setPhoneData edits it in place and then notifies the adapter. A click on the CheckBox shows or
 * hides the dropdown, while CloseLoginMore and item taps hide it and uncheck the box.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.entity.LoginPhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录表单：手机号、密码；手机号右边的按钮展开登录过的手机号列表
 */
public class FormView extends LinearLayout {
    // 最多记住的手机号数
    private static final int MAX_PHONES = 5;

    private final EditText mPhoneEdit;
    private final CheckBox mLoginMore;
    private final ListView mPhoneList;
    /**
     * Holds the most recent number first and at most MAX_PHONES entries; mAdapter reads from this
     * list directly.
     */
    private final List<String> mPhones = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_form_login, this);
        mPhoneEdit = (EditText) findViewById(R.id.edit1);
        mLoginMore = (CheckBox) findViewById(R.id.iv_loginMore);
        mPhoneList = (ListView) findViewById(R.id.lv_login_phones);

        List<LoginPhoneBean> saved = DatabaseManager.getInstance(ZJSJApplication.getInstance()).queryLoginPhones();
        // Takes the first MAX_PHONES rows in the order the query returns them; a null result
        // leaves the list empty.
        for (int i = 0; saved != null && i < saved.size() && i < MAX_PHONES; i++) {
            mPhones.add(saved.get(i).getPhone());
        }
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mPhones);
        mPhoneList.setAdapter(mAdapter);
        mPhoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPhoneEdit.setText(mPhones.get(position));
                CloseLoginMore();
            }
        });
        // 选中状态的监听由登录页设置，这里用点击来展开或收起
        mLoginMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles its checked state before click listeners run, so this reads the
                // new state. With no saved numbers the list stays hidden even when the box is
                // checked.
                mPhoneList.setVisibility(mLoginMore.isChecked() && !mPhones.isEmpty() ? VISIBLE : GONE);
            }
        });
    }

    public boolean getLoginMoreshow() {
        return mPhoneList.getVisibility() == VISIBLE;
    }

    public void CloseLoginMore() {
        // If the box was checked, unchecking it also fires any OnCheckedChangeListener the login
        // page set.
        mLoginMore.setChecked(false);
        mPhoneList.setVisibility(GONE);
    }

    /**
     * 登录成功后记住手机号，最近的排在最前
     */
    public void setPhoneData(String phone) {
        // Moves an existing entry to the front instead of adding a duplicate. With [a, b, c, d, e]
        // saved, logging in with c gives [c, a, b, d, e]; logging in with f gives [f, a, b, c, d],
        // and the loop below drops e.
        mPhones.remove(phone);
        mPhones.add(0, phone);
        while (mPhones.size() > MAX_PHONES) {
            mPhones.remove(mPhones.size() - 1);
        }
        mAdapter.notifyDataSetChanged();
        // PHONE is unique: the row of an earlier login with this phone is replaced by a newer one
        DatabaseManager.getInstance(ZJSJApplication.getInstance()).saveLoginPhone(new LoginPhoneBean(null, phone));
    }
}
