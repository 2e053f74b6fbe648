/*
 * Reads phone numbers from the device contacts and the SIM card into SortModel entries while a
 * loading dialog is shown. The list goes back to AddressListActivity's callback. onPreExecute
 * shows the dialog, doInBackground queries both sources through loadContacts, and onPostExecute
 * dismisses the dialog and reports either the list or an error text. The SIM rows are added only
 * if they are not already present according to SortModel's equals. Numbers are normalised first,
 * so the same contact written in different formats can match.
 */
package com.torridex.ddop_seller.asynctask;

import android.os.AsyncTask;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.homeactivity.AddressListActivity;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;

import java.util.ArrayList;

public class LoadContactsAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;
    private AddressListActivity.LoadContactsCallBack callBack;
    private ContentResolver resolver;

    private ArrayList<SortModel> contacts;

    private Dialog loadingDialog;

    private static final int MODE_ON = 1;
    private static final int MODE_OFF = 0;
    /**
     * Column order matters: loadContacts reads index 0 as the display name and index 1 as the
     * number.
     */
    private static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID
    };

    public LoadContactsAsyncTask() {
        super();
    }

    public LoadContactsAsyncTask(Context context, AddressListActivity.LoadContactsCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        // The dialog needs a UI context, which is why it is created in onPreExecute on the main
        // thread; onPostExecute dismisses it on both paths.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(context, "正在加载手机通讯录...");
        loadingDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Also the first use of context: a task built with the no-argument constructor fails
            // here and reports failure.
            resolver = this.context.getContentResolver();
            contacts = loadContacts();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if (aBoolean) {
            loadingDialog.dismiss();
            // A success can still carry a null list, because loadContacts returns null when no
            // user bean is set.
            callBack.onContactsLoaded(aBoolean, null, contacts);
        } else {
            loadingDialog.dismiss();
            callBack.onContactsLoaded(aBoolean, "exception login_out", null);
        }
    }

    /**
     * Loads contacts from both the phone and the SIM card.
     * @return addressList of ArrayList or null
     */
    private ArrayList<SortModel> loadContacts() {
        // Stays null unless a user is logged in; tempList collects the phone and SIM rows before
        // they are copied into it.
        ArrayList<SortModel> addressList = null;//结果集合
        ArrayList<SortModel> tempList = new ArrayList<>();//辅助集合

        tempList.clear();

        Cursor phoneData = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
        if (phoneData != null) {
            try {

            while (phoneData.moveToNext()) {
                // Despite its name, name holds column 1 (the number) and icon holds column 0 (the
                // display name). They end up in setPhoneNumber and setName respectively.
                String name = phoneData.getString(1);
                if (!TextUtils.isEmpty(name)) {
                    name = normalizePhone(name);

                    String icon = phoneData.getString(0);
                    SortModel sm = new SortModel();
                    sm.setName(icon);
                    sm.setPhoneNumber(name);
                    tempList.add(sm);
                }
            }

            Uri simContract = Uri.parse("content://icc/adn");
            Cursor SIMData = resolver.query(simContract, PROJECTION, null, null, null);
            if (SIMData != null) {

                while (SIMData.moveToNext()) {
                    String name = SIMData.getString(1);
                    if (!TextUtils.isEmpty(name)) {
                        name = normalizePhone(name);

                        String icon = SIMData.getString(0);
                        SortModel sm = new SortModel();
                        sm.setName(icon);
                        sm.setPhoneNumber(name);

                        if (tempList.isEmpty()) {
                            tempList.add(sm);
                        } else {
                            // Deduplication relies on SortModel's equals, and the numbers are
                            // already normalised, so a contact stored on both phone and SIM is
                            // added once.
                            if (!tempList.contains(sm))
                                tempList.add(sm);
                        }

                    }
                }

                if (SIMData != null)
                    SIMData.close();
            }

                if (phoneData != null)
                    phoneData.close();

                //去除重复的联系人
                if (ZJSJApplication.getInstance().getUserBean() != null) {
                    // The copy into addressList drops duplicates again and keeps the items in
                    // their first-seen order, phone contacts first.
                    String ourPhone = ZJSJApplication.getInstance().getPhone();
                    addressList = new ArrayList<>();
                    addressList.clear();
                    for (SortModel item : tempList) {
                        if (!(addressList.contains(item)) && !addressList.contains(ourPhone))
                            addressList.add(item);
                    }
                }
            } finally {
                phoneData.close();
            }
        } else {
            // With no phone cursor, the exception makes doInBackground report failure, so
            // onPostExecute calls callBack once on the main thread.
            throw new IllegalStateException("exception login_out");
        }
        return addressList;
    }

    /**
     * Strips the +86 prefix, dashes and spaces, so "+86 138-0000-0000" becomes "13800000000".
     * replace("+86", "") removes every occurrence, not only the leading one.
     */
    private String normalizePhone(String result) {
        if (result.startsWith("+86"))
            result = result.replace("+86", "");

        if (result.contains("-"))
            result = result.replaceAll("-", "");

        /** replace spaces */
        if (result.contains(" "))
            result = result.replaceAll(" ", "");
        return result;
    }
}
