/*
 * Screen where a seller gives levels to contacts passed in the SelectList intent extra and then
 * sends them a batch invitation. Every contact starts ticked; the select-all box, row taps and the
 * level radio group edit the shared selectedContacts list and the adapter's phone-to-level map.
 * Tapping send copies that map into levelMap and hands the ticked contacts to the presenter's
 * showSortedContacts. The showContactLevels callback then either opens the invitation dialog or
 * explains by toast why not, and confirming the dialog turns the phones and their levels into one
 * string for the presenter's filterContacts.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.adapter.SetContactLevelAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ISetContactsLevelPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.SetContactsLevelPresenter;
import com.torridex.ddop_seller.mvp.view.home.ISetContactsLevelView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.addresslistview.HnadleSelectContact;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;
import com.torridex.ddop_seller.widget.dialog.BatchInvitationBuyerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.widget.AdapterView;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.GetURL;

public class SetContactsLevelActivity extends BaseActivity implements ISetContactsLevelView {

    @Bind(R.id.lv_setlevel)
    ListView listView;
    @Bind(R.id.cb_select_all)
    CheckBox selectAllCheckBox;
    @Bind(R.id.rg_batch)
    RadioGroup batchRadioGroup;
    @Bind(R.id.tv_send_code)
    TextView sendCodeView;
    @Bind(R.id.rl_info)
    RelativeLayout infoLayout;
    @Bind(R.id.ll_show_level_enough)
    LinearLayout enoughLayout;
    @Bind(R.id.tv_currentlevel)
    TextView currentLevelView;
    @Bind(R.id.tv_need_level)
    TextView needLevelView;
    /**
     * Replaced on each showLoading call; hideLoading dismisses only the most recent dialog.
     */
    private Dialog loadingDialog;
    List<SortModel> contactList;
    SetContactLevelAdapter contactAdapter;
    /**
     * Raw map from phone number to Integer level, taken from the adapter when send is tapped;
     * InvitationConfirmCallBack reads it, so it is null until that tap.
     */
    HashMap levelMap;
    /**
     * Read from the levelenough extra; when true the level-requirement banner shows and
     * setLevelForSelected changes nothing.
     */
    private boolean levelEnough;
    /**
     * Holds the same SortModel objects as contactList, in tick order, so a level set through it
     * also shows on the list rows.
     */
    List<SortModel> selectedContacts = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return createSetContactsLevelPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        setContentView(R.layout.activity_setcontactlevel);
        // Must follow setContentView and precede initContactList and initListeners, which use the
        // bound fields.
        ButterKnife.bind(this);
        initContactList();
        initListeners();
    }

    private void initListeners() {
        // Both clicks go to this activity's onClick, which dispatches on the view id.
        selectAllCheckBox.setOnClickListener(this);
        batchRadioGroup.setOnCheckedChangeListener(new BatchLevelChangeListener(this));
        sendCodeView.setOnClickListener(this);
    }

    /**
     * 批量设置选中人的等级
     */
    void setLevelForSelected(int level) {
        // The level goes to the ticked rows only; a shop below the level for setting levels stores
        // nothing, as its row taps do.
        if (!levelEnough) {
            for (SortModel sortModel : selectedContacts) {
                sortModel.setLevel(level);
                // The map is keyed by phone number, so contacts sharing a number share one entry;
                // send and confirm read this map, not the SortModel level.
                contactAdapter.getMap().put(sortModel.getPhoneNumber(), level);
            }
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 全选
     */
    private void selectAllContacts() {
        // After the loop selectedContacts equals contactList; with an empty contactList the body
        // never runs and selectedContacts keeps its old entries.
        for (SortModel sortModel : contactList) {
            sortModel.setChecked(true);
            selectedContacts.clear();
            selectedContacts.addAll(contactList);
        }
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * 全取消选
     */
    private void deselectAllContacts() {
        // Leaves every model unticked and, for a non-empty contactList, selectedContacts empty; an
        // empty contactList skips the clear.
        for (SortModel sortModel : contactList) {
            sortModel.setChecked(false);
            selectedContacts.clear();
        }
        contactAdapter.notifyDataSetChanged();
    }

    private void initContactList() {
        // A missing extra reads as false.
        levelEnough = getIntent().getBooleanExtra("levelenough", false);
        if (levelEnough) {
            String level = ZJSJApplication.getInstance().getUserBean().level;
            enoughLayout.setVisibility(View.VISIBLE);
            // For a user level of "3" this shows "V3,"; the required level is the fixed text "V4".
            currentLevelView.setText("V" + level + ",");
            needLevelView.setText("V4");
        } else {
            enoughLayout.setVisibility(View.GONE);
        }
        // The caller must supply the SelectList extra; without it getParcelableExtra returns null
        // and this line throws NullPointerException.
        contactList = getIntent().<HnadleSelectContact>getParcelableExtra("SelectList").getSelectList();
        // Every contact starts out selected, whatever checked flag each model holds, and so does
        // the select-all box.
        selectedContacts.clear();
        selectedContacts.addAll(contactList);
        selectAllCheckBox.setChecked(true);
        // On first creation contactAdapter is null, so the adapter is built over the same
        // contactList objects and attached; later calls only refresh it.
        if (contactAdapter == null) {
            contactAdapter = new SetContactLevelAdapter(getContext(), contactList,levelEnough);
            listView.setAdapter(contactAdapter);
        } else {
            contactAdapter.notifyDataSetChanged();
        }
        listView.setItemsCanFocus(true);
        // Selection is toggled by row taps through ContactClickListener; setItemsCanFocus lets
        // focusable children inside a row take focus.
        listView.setOnItemClickListener(new ContactClickListener(this));
    }

    private void initTitleBar() {
        findTitleBar().setTitle(getString(R.string.set_level));
        findTitleBar().setCustomizedRightString(getString(R.string.seller_level));
        findTitleBar().setCustomizedRightStringColor(getResources().getColor(R.color.font_secondary_color));
        // The right-hand title text opens the merchant privileges page.
        findTitleBar().setRightOnClickListener(new PrivilegesClickListener(this));
    }

    protected ISetContactsLevelPresenter createSetContactsLevelPresenter() {
        return new SetContactsLevelPresenter(this);
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog, so paired show and hide calls are expected.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A CheckBox has already toggled when its click listener runs, so isChecked gives the
            // new state.
            case R.id.cb_select_all:
                if (selectAllCheckBox.isChecked()) {
                    selectAllContacts();
                } else {
                    deselectAllContacts();
                }
                break;
            case R.id.tv_send_code:
                if (contactAdapter == null) {
                    return;
                }
                // Taken before the empty check so the confirm callback later reads this same map
                // object.
                levelMap = contactAdapter.getMap();
                // With nothing ticked the user gets a toast and no request or loading dialog
                // starts.
                if (selectedContacts.size() == 0) {
                    showError(getContext().getString(R.string.please_select_send_people));
                    return;
                }
                showLoading();
                ((ISetContactsLevelPresenter) presenter).showSortedContacts(selectedContacts);
                break;
        }
    }

    /**
     * 展示等级设置弹出的框
     */
    @Override
    public void showContactLevels(List<String> phones, List<String> memberNums) {
        // count is the number of phones that fail the mobile-number check. Example: phones [a
        // mobile, a landline] give count 1 and 2 - 1 = 1 > 0, so the invitation dialog opens.
        if (phones.size() > 0) {
            int count = 0;
            for (int i = 0; i < phones.size(); i++) {
                if (!StringUtils.isMobileNumber(phones.get(i))) {
                    count++;
                }
            }
            if (phones.size() - count > 0 ) {
                // The full phones list is passed on, non-mobile entries included.
                showBatchInvitationDialog(phones, memberNums);
            } else if(memberNums.size() > 0) {
                showError("其中" + memberNums.size() + "人已是会员，其中" + count + "人的联系电话非手机号");
            } else{
                showError("您已选择的联系人的联系方式非手机号，请重新选择。");
            }
        } else {
            // An empty phones list gets the phone_is_member message.
            showError(getString(R.string.phone_is_member));
        }
    }

    @Override
    public void showSaveResult(String saveresult) {
        // The saveresult text is ignored; a fixed success toast is shown.
        showError("发送成功");
    }

    /**
     * Fills the invitation dialog with member numbers, phones and the logged-in merchant's name,
     * and wires its callback to send the phones with their levels.
     */
    public void showBatchInvitationDialog(List<String> selectedPhones, List<String> memberNums) {
        String merchantName = ZJSJApplication.getInstance().getUserBean().merchantName;
        BatchInvitationBuyerDialog dialog = new BatchInvitationBuyerDialog(getContext());
        dialog.setAnimStyle(R.style.myDialogAnim);
        dialog.setCornerRadius(4);
        dialog.setData(memberNums, selectedPhones, merchantName);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallBack(new InvitationConfirmCallBack(this, dialog, selectedPhones));
    }

    /**
     * Static nested listener holding an explicit activity reference; it maps each batch radio id
     * to levels 1 to 6.
     */
    static class BatchLevelChangeListener implements RadioGroup.OnCheckedChangeListener {
        final SetContactsLevelActivity activity;

        BatchLevelChangeListener(SetContactsLevelActivity activity)
        {
            this.activity = activity;
        }

        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            // Ids not listed are ignored. setLevelForSelected applies the level to the ticked rows.
            switch (checkedId) {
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

    static class ContactClickListener
            implements android.widget.AdapterView.OnItemClickListener {
        final SetContactsLevelActivity activity;

        ContactClickListener(SetContactsLevelActivity activity) {
            this.activity = activity;
        }

        /**
         * Toggles one contact and keeps the select-all box in step with selectedContacts.
         */
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            SortModel contact = (SortModel) activity.contactAdapter.getItem(position);
            // The row's ViewHolder comes from the view tag, so the box flips at once without a
            // full list refresh.
            SetContactLevelAdapter.ViewHolder holder = (SetContactLevelAdapter.ViewHolder) view.getTag();
            // Unticking any row also unticks select-all.
            if (contact.isChecked()) {
                if (activity.selectAllCheckBox.isChecked()) {
                    activity.selectAllCheckBox.setChecked(false);
                }
                contact.setChecked(false);
                holder.checkBox.setChecked(false);
                // remove(Object) drops the first entry equal to this contact.
                activity.selectedContacts.remove(contact);
            } else {
                contact.setChecked(true);
                holder.checkBox.setChecked(true);
                activity.selectedContacts.add(contact);
                // Select-all is ticked again once every row is ticked, e.g. 5 selected of 5
                // contacts.
                if (activity.selectedContacts.size() == activity.contactList.size()) {
                    activity.selectAllCheckBox.setChecked(true);
                }
            }
        }
    }

    /**
     * Title-bar right action. It opens the merchant privileges web page, built from the
     * WEB_BASE_URL base plus a fixed path.
     */
    static class PrivilegesClickListener implements View.OnClickListener {
        final SetContactsLevelActivity activity;

        PrivilegesClickListener(SetContactsLevelActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            AppManager.openUrl(activity, GetURL.WEB_BASE_URL + "/privilegesOfMerchant.html?from=app");
        }
    }

    /**
     * Keeps the dialog and the phones it was built with, so confirm sends exactly those phones.
     */
    static class InvitationConfirmCallBack implements BatchInvitationBuyerDialog.CallBackInterface {
        final SetContactsLevelActivity activity;
        final BatchInvitationBuyerDialog dialog;
        final List selectedPhones;

        InvitationConfirmCallBack(SetContactsLevelActivity activity, BatchInvitationBuyerDialog dialog, List list) {
            this.activity = activity;
            this.dialog = dialog;
            this.selectedPhones = list;
        }

        public void onConfirm(String s) {
            // The dialog is dismissed before the string is built and the request starts.
            dialog.dismiss();
            // Builds "phone,level|phone,level..."; contacts without a chosen level default to 3
            StringBuilder builder = new StringBuilder();
            // Example: phones A with level 2 in levelMap and B with no entry give "A,2|B,3".
            for (int i = 0; i < selectedPhones.size(); i++) {
                String entry;
                int level;
                if (activity.levelMap.get(selectedPhones.get(i)) == null) {
                    level = 3;
                } else {
                    // Values arrive as Integer because setLevelForSelected stores autoboxed ints.
                    level = ((Integer) activity.levelMap.get(selectedPhones.get(i))).intValue();
                }
                entry = selectedPhones.get(i) + "," + level;
                builder.append(entry + "|");
            }

            // Drops the trailing "|"; phones is non-empty here because the dialog opens only when
            // at least one mobile number was found.
            s = builder.substring(0, builder.length() - 1);
            // The string passed in by the dialog is replaced by the built list before the call.
            activity.showLoading();
            ((ISetContactsLevelPresenter) activity.presenter).filterContacts(s);
        }
    }
}
