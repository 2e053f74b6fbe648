/*
 * Contract for passing an activity's result callback to a helper object.
 */
package com.torridex.ddop_seller.activity.im.components;

import android.content.Intent;

public interface IActivityBradge {
    void handleActivityResult(int requestCode, int resultCode, Intent data);


}
