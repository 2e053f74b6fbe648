/*
 * Parcelable holder for a list of SortModel, so the selected contacts can travel in an Intent. The
 * whole list goes into the Parcel as one Serializable, which works because ArrayList and SortModel
 * are both Serializable. CREATOR reads it back into a new instance.
 */
package com.torridex.ddop_seller.widget.addresslistview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 选中的联系人列表，用 Intent 传给设置等级页面。
 */
public class HnadleSelectContact implements Parcelable {
    private ArrayList<SortModel> selectList;

    public ArrayList<SortModel> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<SortModel> selectList) {
        this.selectList = selectList;
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(selectList);
    }

    @SuppressWarnings("unchecked")
    public static final Creator<HnadleSelectContact> CREATOR = new Creator<HnadleSelectContact>() {
        @Override
        public HnadleSelectContact createFromParcel(Parcel source) {
            HnadleSelectContact contact = new HnadleSelectContact();
            // The unchecked cast, hence the @SuppressWarnings, reads back exactly the one object
            // writeToParcel wrote.
            contact.selectList = (ArrayList<SortModel>) source.readSerializable();
            return contact;
        }

        @Override
        public HnadleSelectContact[] newArray(int size) {
            return new HnadleSelectContact[size];
        }
    };
}
