/*
 * Shows a dialog with a rounded background, an optional title, optional content and one confirm
 * view, all from an inflated layout. Setters store the text and colors, and setUiBeforeShow
 * applies them. It hides any part whose text is null or empty. Confirming passes a fixed id to the
 * callback.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

public class ReSelectDialog extends BaseDialog implements View.OnClickListener {
    private CallBackInterface callBack;
    private RelativeLayout containerLayout;
    private TextView titleView;
    private View rootView;
    private TextView contentView;
    private String title;
    /**
     * Until setTitleColor is called this stays 0, an ARGB value with zero alpha, so set a color
     * along with the title. contentColor below works the same way.
     */
    private int titleColor;
    private String content;
    private int contentColor;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    private float cornerRadius = 3;// 圆角半径
    private int backgroundColor = Color.parseColor("#ffffff");
    private final Context context;

    public ReSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        rootView = View.inflate(mContext, R.layout.dialog_reselect, null);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.ll_container);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        ((TextView) rootView.findViewById(R.id.dialog_tv_confirm)).setOnClickListener(this);
        return rootView;
    }

    @Override
    public boolean setUiBeforeShow() {
        float radius = dp2px(cornerRadius);
        // The rounded background goes on the container, and its radius comes from cornerRadius
        // through dp2px.
        containerLayout.setBackgroundDrawable(CornerUtils.cornerDrawable(backgroundColor, radius));
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setTextColor(titleColor);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setTextColor(contentColor);
        } else {
            contentView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tv_confirm:
                // callBack must be set before the confirm view is clicked, because it is called
                // without a null check. It always receives "000".
                callBack.onConfirm("000");
                break;
            default:
                break;
        }
    }

    public void setCallBack(CallBackInterface cb) {
        callBack = cb;
    }

    public interface CallBackInterface {
        void onConfirm(String id);
    }


    /**
     * Chainable; the radius is read the next time setUiBeforeShow runs.
     */
    public ReSelectDialog setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }
}
