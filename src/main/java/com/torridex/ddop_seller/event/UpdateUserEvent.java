/*
 * Event carrying an updated UserBean in a public field.
 */
package com.torridex.ddop_seller.event;

import com.torridex.ddop_seller.domain.UserBean;

public class UpdateUserEvent {

    public UserBean user;
    public UpdateUserEvent(UserBean user){
        this.user=user;

    }
}
