/*
 * Called by NormalOnlyOneButtonDialog when its confirm button is clicked.
 */
package com.torridex.ddop_seller.widget.dialog;

public interface OnBtnLeftClickL {
    void onClick();
}
