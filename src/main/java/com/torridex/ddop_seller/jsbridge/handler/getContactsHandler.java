/*
 * Answers a bridge request that lists phone numbers, replying with the names of device contacts
 * that have exactly those numbers. handle checks the READ_CONTACTS grant and starts
 * LoadContactsAsyncTask. Its callback then filters the loaded list against the comma-separated
 * "numbers" field of the request. Each branch ends with a reply of the form {"result": "true" or
 * "false", "namesNumbers": [...]}, where each entry is a ContactsData carrying name and tel.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.ddop_seller.activity.homeactivity.AddressListActivity;
import com.torridex.ddop_seller.asynctask.LoadContactsAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.domain.ContactsData;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class getContactsHandler extends BaseBridgeHandler {
    /**
     * The same activity the base class receives; it is used for the permission check and as the
     * task's context.
     */
    private final BaseActivity activity3;
    private CallBackFunction callBack;
    final List<ContactsData> contacts;

    public getContactsHandler(BaseActivity activity) {
        super(activity);
        this.activity3 = activity;
        this.contacts = new ArrayList<ContactsData>();
    }

    @Override
    public void handle(String data, final CallBackFunction callBack) {
        this.callBack = callBack;
        if (!TextUtils.isEmpty(data)) {
            this.contacts.clear();
            // Without the grant, contacts are never loaded and the reply is result "false" with an
            // empty array.
            if (this.hasContactsPermission()) {
                this.loadContacts(new AddressListActivity.LoadContactsCallBack() {
                    @Override
                    public void onContactsLoaded(final boolean b, final String s, final ArrayList<SortModel> list) {
                        // b reports whether loading worked. A failed load answers "false", while a
                        // successful load with no contacts answers "true" with an empty array.
                        if (b) {
                            if (list.size() == 0) {
                                JSONObject o = getContactsHandler.this.buildResult("true", new JSONArray());
                                callBack.onCallBack(o.toString());
                            } else {
                                try {
                                    // keep only the contacts whose number was requested
                                    final String[] s2 = new JSONObject(data).optString("numbers").split(",");
                                    final List<ContactsData> found = new ArrayList<ContactsData>();
                                    // Matching uses exact string equality, so "12 34" and "1234"
                                    // differ. Results follow request order. A number asked twice,
                                    // or shared by two contacts, gives one entry per match:
                                    // numbers "A,B" against contacts X:A and Y:A gives [X, Y].
                                    for (int i = 0; i < s2.length; ++i) {
                                        for (final SortModel sortModel : list) {
                                            if (s2[i].equals(sortModel.getPhoneNumber())) {
                                                final ContactsData contactsData = new ContactsData();
                                                contactsData.name = sortModel.getName();
                                                contactsData.tel = sortModel.getPhoneNumber();
                                                found.add(contactsData);
                                            }
                                        }
                                    }
                                    final JSONObject o2 = getContactsHandler.this.buildResult("true", getContactsHandler.this.toJsonArray(found));
                                    callBack.onCallBack(o2.toString());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    JSONObject o3 = getContactsHandler.this.buildResult("false", new JSONArray());
                                    callBack.onCallBack(o3.toString());
                                }
                            }
                        } else {
                            JSONObject o = getContactsHandler.this.buildResult("false", new JSONArray());
                            callBack.onCallBack(o.toString());
                        }
                    }
                });
            } else {
                final JSONObject o = this.buildResult("false", new JSONArray());
                callBack.onCallBack(o.toString());
            }
        } else {
            final JSONObject o = this.buildResult("false", new JSONArray());
            callBack.onCallBack(o.toString());
        }
    }

    /**
     * Converts through Gson text and then org.json; returns null if that text cannot be parsed as
     * an array.
     */
    private JSONArray toJsonArray(final List<ContactsData> list) {
        JSONArray array = null;
        try {
            array = new JSONArray(GsonUtil.toJson(list));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return array;
    }

    /**
     * result stays a string, "true" or "false"; the object is null only if put throws.
     */
    private JSONObject buildResult(final String s, final JSONArray jsonArray) {
        JSONObject json = null;
        try {
            (json = new JSONObject()).put("result", s);
            json.put("namesNumbers", jsonArray);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return json;
    }

    private boolean hasContactsPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED; any other value counts as not granted.
        return this.activity3.getPackageManager().checkPermission("android.permission.READ_CONTACTS", this.activity3.getPackageName()) == 0;
    }

    private void loadContacts(final AddressListActivity.LoadContactsCallBack loadContactsCallBack) {
        // Loading runs in an AsyncTask, so handle returns before this branch's reply arrives
        // through the callback.
        new LoadContactsAsyncTask(this.activity3, loadContactsCallBack).execute(new Void[0]);
    }
}
