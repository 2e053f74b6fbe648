package com.torridex.ddop_seller.activity.homeactivity;

import com.torridex.ddop_seller.widget.dialog.NormalOnlyOneButtonDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;

/**
 * Cancel button. It closes the dialog and leaves limitFlag and the server state as they were.
 */
class SetDownLoadLimitActivity$1 implements OnBtnLeftClickL {
    final SetDownLoadLimitActivity activity;
    final NormalOnlyOneButtonDialog confirmDialog;

    SetDownLoadLimitActivity$1(SetDownLoadLimitActivity setdownloadlimitactivity, NormalOnlyOneButtonDialog normalonlyonebuttondialog) {
        this.activity = setdownloadlimitactivity;
        this.confirmDialog = normalonlyonebuttondialog;
    }

    public void onClick() {
        confirmDialog.dismiss();
    }
}
