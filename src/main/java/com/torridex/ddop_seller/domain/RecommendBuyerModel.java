/*
 * Holds one recommended buyer's member number, names, account and level as public strings, plus a
 * sort key and a checked flag kept private behind accessors. The @Parcelable annotation pairs it
 * with RecommendBuyerModel$$Parcelable, which carries these fields through a Parcel.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class RecommendBuyerModel{

    public String  memberNo;
    public String  nickName;
    public String  memberName;
    public String  memberAccount;
    public String  memberLevel;
    /**
     * Unlike the member fields, this is private, so callers reach it only through getSortLetters
     * and setSortLetters; it stays null until set.
     */
    private String sortLetters;
    /**
     * Every new instance starts unchecked (false) until setChecked changes it.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberAccount(String memberAccount) {
        this.memberAccount = memberAccount;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }


    public String getMemberNo() {
        return memberNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberAccount() {
        return memberAccount;
    }

    public String getMemberLevel() {
        return memberLevel;
    }
}
