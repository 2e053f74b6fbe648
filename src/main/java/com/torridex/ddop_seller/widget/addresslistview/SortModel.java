/*
 * Serializable contact row whose identity is its phone number alone. Name, checked and level are
 * ignored by equals and hashCode, so list lookups such as contains or remove match by number.
 */
package com.torridex.ddop_seller.widget.addresslistview;

import java.io.Serializable;

/**
 * 通讯录联系人：姓名、号码、是否选中、要设置的联系人等级。号码相同即为同一联系人。
 */
public class SortModel implements Serializable {
    private String name;
    private String phoneNumber;
    private boolean checked;
    private int level;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        // When phoneNumber is null this returns false, even when the object is compared with
        // itself.
        return o instanceof SortModel && phoneNumber != null && phoneNumber.equals(((SortModel) o).phoneNumber);
    }

    @Override
    public int hashCode() {
        // Equal objects share a non-null number and so get the same hash; a null number hashes to
        // 0.
        return phoneNumber == null ? 0 : phoneNumber.hashCode();
    }
}
