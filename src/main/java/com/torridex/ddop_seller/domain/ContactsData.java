package com.torridex.ddop_seller.domain;

/**
 * 通讯录中的一个联系人，以 JSON 交给网页
 */
public class ContactsData {
    public String name;
    public String tel;
}
