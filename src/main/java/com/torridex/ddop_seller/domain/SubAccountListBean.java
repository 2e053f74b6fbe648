/*
 * Maps a response with code, errorMessage and a list of SubAccount entries as data.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class SubAccountListBean {
    public String code;
    public String errorMessage;
    public List<SubAccount> data;
}
