/*
 * Lists contacts from an ArrayList, one item_books row per entry showing the name and the phone
 * number. Refresh replaces the list and redraws. sendSMS opens the system SMS composer addressed
 * to a number with the message body prefilled.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.Contacter;
import com.torridex.ddop_seller.utils.ViewHolder;

import java.util.ArrayList;

/**
 * getItem returns null and getItemId returns 0 for every position, so callers get contacts by
 * position from their own list.
 */
public class ContactAdapter extends BaseAdapter {
    public static final int CHATTYPE_SINGLE = 1;
    private Context mContext;
    /**
     * Starts empty but is replaced by the list given to the constructor or to Refresh.
     */
    private ArrayList<Contacter> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_books, null);
        }
        TextView mTv_name = ViewHolder.findView(convertView, R.id.name);
        TextView mTv_addresses = ViewHolder.findView(convertView, R.id.tv_addresses);
        Contacter contacter = list.get(position);
        mTv_name.setText(contacter.getContacterName());
        mTv_addresses.setText(contacter.getPhoneNub());
        return convertView;
    }

    public ContactAdapter(Context mContext, ArrayList<Contacter> list) {
        this.mContext = mContext;
        this.list = list;
    }

    //发送短信
    private void sendSMS(String smsBody, String pho) {
        // The smsto: URI with ACTION_SENDTO targets messaging apps, and sms_body is the extra used
        // to prefill the text.
        Uri smsToUri = Uri.parse("smsto:" + pho);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        sendIntent.putExtra("sms_body", smsBody);
        mContext.startActivity(sendIntent);
    }

    public void Refresh(ArrayList<Contacter> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
