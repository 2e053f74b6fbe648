/*
 * Shows a permission and level notice inflated from a layout, with rule, upgrade and close
 * actions. onCreateView finds the text views and sends three views' clicks to onClick. onClick
 * forwards rule and upgrade taps to the CallBack and dismisses the dialog on close. The text
 * setters write straight into the views, so they only work once onCreateView has filled the
 * fields.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.UIUtils;

public class PermissionDialog extends BaseDialog implements View.OnClickListener {
    TextView ruleView;
    TextView authQuantityView;

    TextView authLackView;
    TextView upgradeView;

    TextView yourLevelView;

    TextView authLevelView;
    TextView authNeedLevelView;
    TextView authNeedView;
    TextView closeView;
    /**
     * Optional; while it is null, rule and upgrade taps do nothing.
     */
    private CallBack callBack;
    private Context context;

    public interface CallBack {
        void onUpgradeClick();

        void onRuleClick();
    }

    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);

        View view = View.inflate(context, R.layout.dialog_permission, null);
        ruleView = (TextView) view.findViewById(R.id.tv_rule);
        authQuantityView = (TextView) view.findViewById(R.id.tv_auth_quantity);
        authLackView = (TextView) view.findViewById(R.id.tv_auth_lack);
        upgradeView = (TextView) view.findViewById(R.id.tv_shengji);
        yourLevelView = (TextView) view.findViewById(R.id.tv_auth_your_level);
        authLevelView = (TextView) view.findViewById(R.id.tv_auth_level);
        authNeedLevelView = (TextView) view.findViewById(R.id.tv_auth_need_level);
        authNeedView = (TextView) view.findViewById(R.id.tv_auth_need);
        closeView = (TextView) view.findViewById(R.id.tv_closed);
        // Only these three views get this dialog as their click listener; the others only display
        // text.
        ruleView.setOnClickListener(this);
        upgradeView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        return false;
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case matches a view id registered in onCreateView.
            case R.id.tv_rule:
                if (callBack != null) {
                    callBack.onRuleClick();
                }
                break;
            case R.id.tv_shengji:
                if (callBack != null) {
                    callBack.onUpgradeClick();
                }
                break;
            // Close dismisses through UIUtils only while the dialog is showing, and it does not
            // notify the CallBack.
            case R.id.tv_closed:
                if (this != null && isShowing()) {
                    UIUtils.dismissDialog(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This setter and the ones after it write directly to their view. The view fields stay null
     * until onCreateView runs, so they must be called after it.
     */
    public void setAuthNeed(String need) {
        authNeedView.setText(need);
    }

    public void setAuthNeedLevel(String level) {
        authNeedLevelView.setText(level);
    }

    public void setAuthLevel(String level) {
        authLevelView.setText(level);
    }

    public void setYourLevel(String level) {
        yourLevelView.setText(level);
    }

    public void setAuthQuantity(String quantity) {
        authQuantityView.setText(quantity);
    }
}
