package com.torridex.ddop_seller.activity.pay;

import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;

class SelectPayTypeActivity$6 implements OnBtnLeftClickL {
    final SelectPayTypeActivity activity;

    final NormalDialog dialog;

    SelectPayTypeActivity$6(SelectPayTypeActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        //左点击不作处理，返回支付界面
        dialog.dismiss();

    }
}
