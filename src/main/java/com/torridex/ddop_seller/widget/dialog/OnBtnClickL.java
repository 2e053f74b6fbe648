/*
 * A no-argument callback for a dialog button click.
 */
package com.torridex.ddop_seller.widget.dialog;

public interface OnBtnClickL {
    void onClick();
}
