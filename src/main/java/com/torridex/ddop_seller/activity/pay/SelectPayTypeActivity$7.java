package com.torridex.ddop_seller.activity.pay;

import android.content.Intent;

import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

/**
 * Right button of the confirm dialog. The action depends on the type captured when the dialog was
 * built.
 */
class SelectPayTypeActivity$7 implements OnBtnRightClickL {
    final String payType;
    final SelectPayTypeActivity activity;
    final NormalDialog dialog;

    SelectPayTypeActivity$7(SelectPayTypeActivity activity, NormalDialog dialog, String type) {
        this.activity = activity;
        this.dialog = dialog;
        this.payType = type;
    }

    @Override
    public void onClick() {
        dialog.dismiss();
        // Type "1" confirms giving up payment, and every branch of it finishes the activity.
        if ("1".equals(payType)) {
            //不支付，如果是从“开通会员（或者是“下载作品”进来的）,点击确定，回到上一页
            if (activity.fromDownload) {
                activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
                activity.finish();
            } else if (activity.fromH5) {
                AppManager.openUrl(activity,GetURL.WEB_BASE_URL + "/privileges.html?from=app");
                activity.finish();
            }else {
                activity.finish();
            }
        } else if ("2".equals(payType)) {

        }

    }
}
