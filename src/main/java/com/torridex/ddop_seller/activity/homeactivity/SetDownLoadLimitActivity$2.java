package com.torridex.ddop_seller.activity.homeactivity;

import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ISetDownLoadLimitPresenter;
import com.torridex.ddop_seller.widget.dialog.NormalOnlyOneButtonDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

/**
 * Confirm button. It sends limitFlag as it was set by the last initDownloadLimitView.
 */
class SetDownLoadLimitActivity$2 implements OnBtnRightClickL {
    final SetDownLoadLimitActivity activity;
    final NormalOnlyOneButtonDialog confirmDialog;

    SetDownLoadLimitActivity$2(SetDownLoadLimitActivity setdownloadlimitactivity, NormalOnlyOneButtonDialog normalonlyonebuttondialog) {
        this.activity = setdownloadlimitactivity;
        this.confirmDialog = normalonlyonebuttondialog;
    }

    public void onClick() {
        ((ISetDownLoadLimitPresenter) activity.presenter).saveDownLoadLimit(activity.limitFlag);
        // The dialog is closed after the save request starts. The result comes back through
        // showSaveSuccess or showSaveError.
        confirmDialog.dismiss();
    }
}
