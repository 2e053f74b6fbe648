/*
 * Holds one member's number, name, nickname and account as public strings.
 */
package com.torridex.ddop_seller.domain;

public class MemberList {
      public String memberNo;
      public String memberName;
      public String nickName;
      public String  memberAccount;
}
