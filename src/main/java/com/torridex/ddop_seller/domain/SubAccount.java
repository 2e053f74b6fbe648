/*
 * Holds an account's id, merchantNo, merchantAccount, nickName, flags and createDate, all as
 * public strings.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class SubAccount {
    public String id;
    public String merchantNo;
    public String merchantAccount;
    public String nickName;
    public String enableFlag;
    public String isMaster;
    public String createDate;
    public String firstOpenFlag;
}
