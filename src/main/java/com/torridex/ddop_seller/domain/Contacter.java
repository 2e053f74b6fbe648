/*
 * Contact with a name and a phone number whose equality and hash depend only on the phone number,
 * so hash-based collections treat two entries with the same number as one.
 */
package com.torridex.ddop_seller.domain;

import android.text.TextUtils;

public class Contacter {
    private String contacterName;
    private String phoneNub;

    public Contacter() {
    }

    public Contacter(String phoneNub,String runId,String contacterName,String enName) {
        this.phoneNub = phoneNub;
        this.contacterName = contacterName;
    }

    public String getPhoneNub() {
        return phoneNub;
    }

    public void setPhoneNub(String phoneNub) {
        this.phoneNub = phoneNub;
    }

    public String getContacterName() {
        return contacterName;
    }

    public void setContacterName(String contacterName) {
        this.contacterName = contacterName;
    }

    @Override
    public int hashCode() {
        // Null and empty numbers both hash to 0; unequal objects may share a hash, so this stays
        // consistent with equals.
        return TextUtils.isEmpty(this.phoneNub) ? 0 : phoneNub.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (null != obj) {
            if (this == obj) {
                equals = true;
            } else if (obj instanceof Contacter) {
                Contacter f = (Contacter) obj;
                // TextUtils.equals is null-safe: two null numbers count as equal, but null and an
                // empty string do not.
                equals = TextUtils.equals(f.phoneNub, this.phoneNub);
            }
        }
        return equals;
    }
}
