/*
 * Called by NormalOnlyOneButtonDialog when its cancel button is clicked.
 */
package com.torridex.ddop_seller.widget.dialog;

public interface OnBtnRightClickL {
    void onClick();
}
