/*
 * Reads the phone's contacts on a background task, first asking for READ_CONTACTS on Android 6.0
 * and later. It sorts them by the uppercase pinyin of each name and lists them with checkboxes.
 * The side letter bar scrolls to the first contact whose sortLetter matches the touched letter,
 * which works only because the list is sorted by the same sortKey. Tapping a row toggles the
 * checked flag on the SortModel itself. "Next" gathers the checked contacts into a
 * HnadleSelectContact and opens SetContactsLevelActivity. The contacts list is the one store read
 * by the adapter, the side bar and both buttons.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.asynctask.LoadContactsAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.widget.addresslistview.CharacterParser;
import com.torridex.ddop_seller.widget.addresslistview.HnadleSelectContact;
import com.torridex.ddop_seller.widget.addresslistview.SideBar;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 手机通讯录：按姓名拼音排序，右侧字母条跳到该字母，勾选联系人后去设置邀请等级
 */
public class AddressListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * 通讯录读取完成的回调，在主线程调用
     */
    public interface LoadContactsCallBack {
        void onContactsLoaded(boolean success, String message, ArrayList<SortModel> contacts);
    }

    private static final int REQUEST_CONTACTS = 1;

    /**
     * Cleared and refilled in place rather than replaced, because the adapter reads this field
     * directly.
     */
    private final List<SortModel> contacts = new ArrayList<>();
    private final ContactsAdapter adapter = new ContactsAdapter();
    private CheckBox selectAllCheck;
    private TextView emptyView;
    /**
     * Turns names into pinyin for sortKey.
     */
    private final CharacterParser characterParser = CharacterParser.getInstance();

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.address_book);
        setContentView(R.layout.activity_address_list);
        // Declared final so the side-bar listener can scroll it.
        final ListView listView = (ListView) findViewById(R.id.lv_contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        selectAllCheck = (CheckBox) findViewById(R.id.cb_select_all);
        selectAllCheck.setOnClickListener(this);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.tv_next).setOnClickListener(this);
        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        // The TextView with id "dialog" is handed to the side bar as its letter display.
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A linear scan stops at the first contact in the touched letter's group. Since
                // contacts is sorted by sortKey, that contact starts the group. A letter with no
                // contacts leaves the scroll where it was.
                for (int i = 0; i < contacts.size(); i++) {
                    if (s.equals(sortLetter(contacts.get(i)))) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
        // The runtime request is only needed from API 23 (M). Below that, or when permission is
        // already granted, contacts load at once. Otherwise the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        } else {
            loadContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, because exactly one permission was requested. A denial
        // shows a toast and the empty text.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            showError(getString(R.string.no_contacts_permission));
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadContacts() {
        // The task is given this activity and the callback, and execute() starts it.
        new LoadContactsAsyncTask(this, new LoadContactsCallBack() {
            @Override
            public void onContactsLoaded(boolean success, String message, ArrayList<SortModel> list) {
                // On failure or a null list the previous contacts stay, and the empty view
                // reflects whatever is held.
                if (success && list != null) {
                    contacts.clear();
                    contacts.addAll(list);
                    // Names whose pinyin starts with A–Z sort alphabetically. The "~"-prefixed
                    // rest come after them, because '~' (126) compares greater than 'Z' (90) in
                    // String.compareTo.
                    Collections.sort(contacts, new Comparator<SortModel>() {
                        @Override
                        public int compare(SortModel a, SortModel b) {
                            return sortKey(a).compareTo(sortKey(b));
                        }
                    });
                    adapter.notifyDataSetChanged();
                }
                emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }).execute();
    }

    /** 姓名的大写拼音；不以字母开头的前加 "~"，排在字母之后 */
    private String sortKey(SortModel contact) {
        // Recomputed on every comparison and every side-bar scan. A null name is treated as an
        // empty string.
        String pinyin = characterParser.toPinyin(contact.getName() == null ? "" : contact.getName()).toUpperCase();
        // Only keys whose first character is an uppercase A–Z are kept as they are. Any other key,
        // including an empty one, becomes "~"-prefixed.
        return pinyin.matches("[A-Z].*") ? pinyin : "~" + pinyin;
    }

    /** 字母条上的字母：拼音首字母，其他为 "#" */
    private String sortLetter(SortModel contact) {
        String key = sortKey(contact);
        // For example, "ZHANG" gives "Z" and "~123" gives "#". Because an empty pinyin becomes
        // "~", substring is never called on an empty string.
        return key.startsWith("~") ? "#" : key.substring(0, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortModel contact = contacts.get(position);
        // The state lives on the model, so getView can restore it on recycled rows.
        contact.setChecked(!contact.isChecked());
        // Unchecking any row clears select-all. Checking every row by hand does not set it.
        if (!contact.isChecked()) {
            selectAllCheck.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_select_all:
                for (SortModel contact : contacts) {
                    // The click has already toggled the box, so its new state is applied to every
                    // contact.
                    contact.setChecked(selectAllCheck.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_next:
                ArrayList<SortModel> selected = new ArrayList<>();
                for (SortModel contact : contacts) {
                    if (contact.isChecked()) {
                        selected.add(contact);
                    }
                }
                // With nothing checked, a toast is shown and the screen stays.
                if (selected.isEmpty()) {
                    showError(getString(R.string.please_select_send_people));
                    return;
                }
                HnadleSelectContact selectContact = new HnadleSelectContact();
                selectContact.setSelectList(selected);
                Intent intent = new Intent(this, SetContactsLevelActivity.class);
                intent.putExtra("SelectList", selectContact);
                // 等级不够时设置等级页显示需要的等级
                intent.putExtra("levelenough", getIntent().getBooleanExtra("levelnotenough", false));
                startActivity(intent);
                break;
        }
    }

    /**
     * Reads contacts directly. A recycled convertView is reused, and every field is rebound on
     * each call so no stale checkbox or text carries over.
     */
    class ContactsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(AddressListActivity.this, R.layout.item_address_contact, null);
            }
            SortModel contact = contacts.get(position);
            ((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(contact.isChecked());
            ((TextView) convertView.findViewById(R.id.name)).setText(contact.getName());
            ((TextView) convertView.findViewById(R.id.tv_phone)).setText(contact.getPhoneNumber());
            return convertView;
        }
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
