/*
 * Builds an alert-style dialog in code with a title, a divider, a message and a row of buttons.
 * onCreateView creates the views once and keeps them in fields. setUiBeforeShow then applies the
 * stored text, colors, sizes and click handlers, so it depends on onCreateView having run first.
 * The chainable setters only store values, and those values take effect the next time
 * setUiBeforeShow runs. The constructor's type picks the button row: "3" adds a confirm button
 * that reports to the left listener, and every type gets a cancel button that reports to the right
 * listener.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalOnlyOneButtonDialog extends BaseDialog {
    private String title = "温馨提示";
    private int titleColor = Color.parseColor("#61AEDC");
    private float titleSize = 22;
    private boolean titleVisible = true;
    private int dividerColor = Color.parseColor("#61AEDC");
    private float dividerHeight = 1f;
    private int messageGravity = Gravity.CENTER_VERTICAL;
    private int messageColor = Color.parseColor("#383838");
    private float messageSize = 18;
    private int confirmColor = Color.parseColor("#383838");
    private int cancelColor = Color.parseColor("#383838");
    private float confirmSize = 17;
    private float cancelSize = 17;
    private int buttonBorderColor = Color.parseColor("#E3E3E3");

    private String message;
    private String confirmText = "确定";
    private String cancelText = "取消";

    private float cornerRadius = 3;// 圆角半径
    private int backgroundColor = Color.parseColor("#ffffff");
    private int lineColor = Color.parseColor("#DADADE");

    private LinearLayout rootLayout;
    private TextView titleView;
    private View titleDivider;
    private TextView messageView;
    private View bottomDivider;
    private TextView confirmView;
    private TextView cancelView;
    private View buttonDivider;
    private int style = 0;//0默认，1居中
    /**
     * Read only in onCreateView, so it must be set before the view is created. It defaults to 0,
     * and setGravity never stores -1.
     */
    private int gravity;
    OnBtnLeftClickL leftClickListener;
    OnBtnRightClickL rightClickListener;
    /**
     * Fixed at construction, and only "3" produces the confirm button. Each check is written as
     * "3".equals(type), so a null type just gives the cancel-only layout.
     */
    private final String  type;
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_CENTER = 1;

    public NormalOnlyOneButtonDialog(Context context, String type) {
        super(context);
        this.type=type;
    }

    @Override
    public View onCreateView() {

        widthScale(0.88f);
        heightScale(0.4f);
        rootLayout = new LinearLayout(mContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(mContext);
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(titleView);
        titleDivider = new View(mContext);
        // No layout params are set here; setUiBeforeShow gives this divider its height from
        // dividerHeight.
        rootLayout.addView(titleDivider);
        messageView = new TextView(mContext);
        if (gravity == -1) {
            messageView.setGravity(Gravity.CENTER);
        } else {
            // For STYLE_NORMAL and STYLE_CENTER, setUiBeforeShow later replaces this gravity with
            // messageGravity or Gravity.CENTER. The value set here lasts only for other style
            // values.
            messageView.setGravity(gravity);
        }
        messageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(messageView);
        bottomDivider = new View(mContext);
        bottomDivider.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        rootLayout.addView(bottomDivider);
        LinearLayout buttonLayout = new LinearLayout(mContext);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        // With type "3" the row holds confirm (weight 1), a 1px divider and cancel (weight 1), so
        // the two buttons split the width evenly. For any other type the divider stands alone
        // before cancel, which takes all the remaining width.
        if("3".equals(type)){
            confirmView = new TextView(mContext);
            confirmView.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 lets the weight decide the width, while the height is fixed at
            // dp2px(45).
            confirmView.setLayoutParams(new LinearLayout.LayoutParams(0,
                    dp2px(45), 1));
            buttonLayout.addView(confirmView);
        }
        buttonDivider = new View(mContext);
        buttonDivider.setLayoutParams(new LinearLayout.LayoutParams(
                1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttonLayout.addView(buttonDivider);
        cancelView = new TextView(mContext);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setLayoutParams(new LinearLayout.LayoutParams(0,
                dp2px(45), 1));

        buttonLayout.addView(cancelView);
        rootLayout.addView(buttonLayout);
        return rootLayout;
    }

    @Override
    public boolean setUiBeforeShow() {
        // Converted once and shared by the root background and both button backgrounds.
        float radius = dp2px(cornerRadius);
        //标题
        if (style == STYLE_NORMAL) {
            titleView.setMinHeight(dp2px(48));
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setPadding(dp2px(15), dp2px(5), dp2px(0), dp2px(5));
            // In STYLE_NORMAL a hidden title is GONE, so it frees its space.
            titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        } else if (style == STYLE_CENTER) {
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(0));
            // In STYLE_CENTER a hidden title is INVISIBLE, so it still takes up its padded space.
            titleView.setVisibility(titleVisible ? View.VISIBLE : View.INVISIBLE);
        }
        // A null or empty title falls back to the default text, so the title bar never shows
        // blank.
        titleView.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        // The layout params are rebuilt on each call from dividerHeight; the default 1f is passed
        // through dp2px.
        titleDivider.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp2px(dividerHeight)));
        titleDivider.setBackgroundColor(dividerColor);
        // Shown only when the title is visible and the style is STYLE_NORMAL; STYLE_CENTER never
        // shows this divider.
        titleDivider.setVisibility(titleVisible && style == STYLE_NORMAL ? View.VISIBLE : View.GONE);
        //内容文字
        if (style == STYLE_NORMAL) {
            messageView.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
            messageView.setMinHeight(dp2px(100));
            messageView.setGravity(messageGravity);
        } else if (style == STYLE_CENTER) {
            messageView.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(20));
            messageView.setMinHeight(dp2px(56));
            messageView.setGravity(Gravity.CENTER);
        }
        messageView.setText(message);
        messageView.setTextColor(messageColor);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);

        //底部
        if("3".equals(type)){
            confirmView.setText(confirmText);
            confirmView.setTextColor(confirmColor);
            confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmSize);
        }
        cancelView.setText(cancelText);
        cancelView.setTextColor(cancelColor);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelSize);

        //底部分割线
        bottomDivider.setBackgroundColor(lineColor);
        buttonDivider.setBackgroundColor(lineColor);

        //全部背景颜色
        rootLayout.setBackgroundDrawable(CornerUtils.cornerDrawable(backgroundColor, radius));
        cancelView.setBackgroundDrawable(CornerUtils.btnSelector(radius, backgroundColor, buttonBorderColor,
                1));

        if("3".equals(type)){
            confirmView.setBackgroundDrawable(CornerUtils.btnSelector(radius, backgroundColor, buttonBorderColor,
                    0));
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the dialog
                    // is shown still fires.
                    if (leftClickListener != null) {
                        leftClickListener.onClick();
                    }
                }
            });
        }


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
        public void onClick(View v) {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        }
        });
        return false;
    }

    /**
     * Values other than STYLE_NORMAL and STYLE_CENTER skip both styling branches. The title and
     * message then keep the padding, height and visibility that onCreateView gave them.
     */
    public NormalOnlyOneButtonDialog setStyle(int style) {
        this.style = style;
        return this;
    }

    public NormalOnlyOneButtonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NormalOnlyOneButtonDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public NormalOnlyOneButtonDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public NormalOnlyOneButtonDialog setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public NormalOnlyOneButtonDialog setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    /**
     * false hides both the title and the title divider.
     */
    public NormalOnlyOneButtonDialog setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        return this;
    }

    public NormalOnlyOneButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Used only in STYLE_NORMAL; STYLE_CENTER always centers the message.
     */
    public NormalOnlyOneButtonDialog setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        return this;
    }

    public NormalOnlyOneButtonDialog setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public NormalOnlyOneButtonDialog setMessageSize(float messageSize) {
        this.messageSize = messageSize;
        return this;
    }

    /**
     * confirmText is shown only when type is "3".
     */
    public NormalOnlyOneButtonDialog setButtonTexts(String confirmText, String cancelText) {
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        return this;
    }

    public NormalOnlyOneButtonDialog setButtonColors(int confirmColor, int cancelColor) {
        this.confirmColor = confirmColor;
        this.cancelColor = cancelColor;
        return this;
    }

    public NormalOnlyOneButtonDialog setButtonSizes(float confirmSize, float cancelSize) {
        this.confirmSize = confirmSize;
        this.cancelSize = cancelSize;
        return this;
    }

    public NormalOnlyOneButtonDialog setButtonBorderColor(int buttonBorderColor) {
        this.buttonBorderColor = buttonBorderColor;
        return this;
    }

    /**
     * Not chainable. This listener fires from the confirm button, which exists only for type "3".
     */
    public void setOnLeftClickListener(OnBtnLeftClickL onBtnLeftClickL) {
        leftClickListener = onBtnLeftClickL;
    }

    public void setOnRightClickListener(OnBtnRightClickL onBtnRightClickL) {
        rightClickListener = onBtnRightClickL;
    }

    public NormalOnlyOneButtonDialog setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    /**
     * Passed through dp2px and used for the root background and both button backgrounds.
     */
    public NormalOnlyOneButtonDialog setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public NormalOnlyOneButtonDialog setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * -1 is stored as Gravity.CENTER and any other value as given. The result is read only when
     * onCreateView builds the message view.
     */
    public NormalOnlyOneButtonDialog setGravity(int gravityValue) {
        if (gravityValue == -1) {
            this.gravity = Gravity.CENTER;
        } else {
            this.gravity = gravityValue;
        }
        return this;
    }

    /**
     * Declared to return BaseDialog, so calls chained after it reach only BaseDialog's methods.
     */
    @Override
    public BaseDialog heightScale(float scale) {
        return super.heightScale(scale);
    }


}
