/*
 * Builds a dialog with a title, a message and two buttons entirely from code, in one of two
 * layouts chosen by style. The constructor fills defaults and the chainable setters overwrite
 * them. onCreateView builds the bare view tree, and setUiBeforeShow copies every stored value onto
 * that tree and attaches the button handlers. STYLE_DEFAULT shows a left-padded title bar with a
 * divider and a taller message area that uses the configured gravity; STYLE_COMPACT centres the
 * title and message and drops the title divider. Neither button closes the dialog itself; each
 * only runs its own listener if one is set.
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

import com.torridex.ddop_seller.R;

/**
 * Two-button dialog built entirely in code. Every setter only stores a value. The values reach the
 * views when setUiBeforeShow runs, so set them before then.
 */
public class NormalDialog extends BaseDialog {

    public static final int STYLE_DEFAULT = 0; // 默认风格，带标题栏
    public static final int STYLE_COMPACT = 1; // 紧凑风格，标题居中

    // root
    private LinearLayout container;

    // title bar
    private TextView titleView;
    private View titleDivider;

    // message
    private TextView messageView;

    // button
    private TextView leftButton;
    private TextView rightButton;
    private View buttonDivider;
    private View messageDivider;
    /**
     * Listeners are read when a button is clicked, not when setUiBeforeShow runs, so setting them
     * after the dialog is shown still takes effect.
     */
    OnBtnLeftClickL leftListener;
    OnBtnRightClickL rightListener;
    // default settings
    private String title;
    private int titleColor;
    private float titleSize;
    private boolean showTitle;

    private int titleDividerColor;
    private float dividerHeight;

    private String message;
    private int messageGravity;
    private int messageColor;
    private float messageSize;

    private String leftText;
    private String rightText;
    private int leftTextColor;
    private int rightTextColor;
    private float leftTextSize;
    private float rightTextSize;
    private int buttonBorderColor;

    private float cornerRadius;
    private int backgroundColor;
    private int dividerColor;

    private int style;

    /**
     * Fills every setting with a default so setUiBeforeShow can run without any setter being
     * called; only message has none.
     */
    public NormalDialog(Context context) {
        super(context);
        title = "温馨提示";
        titleColor = Color.parseColor("#61AEDC");
        // Text sizes are read as pixel dimensions, which is why setUiBeforeShow applies them with
        // COMPLEX_UNIT_PX rather than as scaled units; the size setters expect pixels as well.
        titleSize = mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_28_0PX);
        showTitle = true;


        titleDividerColor = Color.parseColor("#61AEDC");
        // dividerHeight and cornerRadius are stored unconverted and passed through dp2px when they
        // are applied.
        dividerHeight = 1;

        messageGravity = Gravity.CENTER_VERTICAL;
        messageColor = Color.parseColor("#383838");
        messageSize = mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_28_0PX);
        leftTextColor = Color.parseColor("#383838");
        rightTextColor = Color.parseColor("#383838");
        leftTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_26_0PX);
        rightTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_26_0PX);
        buttonBorderColor = Color.parseColor("#E3E3E3");
        leftText = "确定";
        rightText = "取消";
        cornerRadius = 3;
        backgroundColor = Color.parseColor("#ffffff");
        dividerColor = Color.parseColor("#DADADE");
        style = STYLE_DEFAULT;
    }

    @Override
    public View onCreateView() {
        widthScale(0.88f);
        // setUiBeforeShow restyles these views later through their fields, so each view built here is
        // kept in a field.
        container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);

        // title bar
        titleView = new TextView(mContext);
        // setUiBeforeShow overrides this gravity for either known style.
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(titleView);

        titleDivider = new View(mContext);
        // titleDivider gets its layout params only in setUiBeforeShow, where its height comes from
        // dividerHeight.
        container.addView(titleDivider);

        // message
        messageView = new TextView(mContext);
        messageView.setGravity(Gravity.CENTER);
        messageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(messageView);

        messageDivider = new View(mContext);
        // This 1-pixel line separates the message from the button row, and its colour comes from
        // dividerColor.
        messageDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        container.addView(messageDivider);


        // button
        LinearLayout buttonLayout = new LinearLayout(mContext);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The two buttons and their divider sit in a horizontal row, appended last below the
        // message divider.
        leftButton = new TextView(mContext);
        leftButton.setGravity(Gravity.CENTER);
        // Both buttons get zero width and weight 1, so they split the row equally around the
        // 1-pixel buttonDivider.
        leftButton.setLayoutParams(new LinearLayout.LayoutParams(0, dp2px(45), 1f));
        buttonLayout.addView(leftButton);

        buttonDivider = new View(mContext);
        buttonDivider.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttonLayout.addView(buttonDivider);

        rightButton = new TextView(mContext);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setLayoutParams(new LinearLayout.LayoutParams(0, dp2px(45), 1f));
        buttonLayout.addView(rightButton);

        container.addView(buttonLayout);

        return container;
    }

    /**
     * Besides returning false, this applies every stored setting to the views built in onCreateView.
     * It uses those views directly, so it must run after onCreateView.
     */
    @Override
    public boolean setUiBeforeShow() {
        // init data
        float radius = dp2px(cornerRadius);
        // An unrecognised style skips both branches, so the title keeps the centred gravity from
        // onCreateView and its visibility is left unchanged.
        if (style == STYLE_DEFAULT) {
            titleView.setMinHeight(dp2px(48));
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setPadding(dp2px(15), dp2px(5), dp2px(0), dp2px(5));
            // In the default style a hidden title is GONE and frees its space, whereas the compact
            // branch uses INVISIBLE so the space stays.
            titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        } else if (style == STYLE_COMPACT) {
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp2px(0), dp2px(15), dp2px(0), dp2px(0));
            titleView.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
        }
        // 标题为空时显示默认标题
        titleView.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        // The params are replaced on every call, so the title divider follows the current
        // dividerHeight; with the default of 1 it is dp2px(1) tall.
        titleDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(dividerHeight)));
        titleDivider.setBackgroundColor(titleDividerColor);
        // Compact dialogs never show the title divider, even with showTitle true.
        titleDivider.setVisibility(showTitle && style == STYLE_DEFAULT ? View.VISIBLE : View.GONE);

        // A style value other than the two constants skips both branches. The message then keeps
        // the centre gravity from onCreateView and gets no padding or minimum height.
        if (style == STYLE_DEFAULT) {
            messageView.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
            messageView.setMinHeight(dp2px(100));
            messageView.setGravity(messageGravity);
        } else if (style == STYLE_COMPACT) {
            // The compact style uses a smaller minimum height and a larger bottom padding than the
            // default style.
            messageView.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(20));
            messageView.setMinHeight(dp2px(56));
            messageView.setGravity(Gravity.CENTER);
        }
        messageView.setText(message);
        messageView.setTextColor(messageColor);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSize);

        // Without setMessage, message stays null and the message view shows no text.
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setTextColor(leftTextColor);
        rightButton.setTextColor(rightTextColor);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        messageDivider.setBackgroundColor(dividerColor);
        buttonDivider.setBackgroundColor(dividerColor);

        // The container and both buttons use the same radius and backgroundColor; the two button
        // selectors differ only in the final argument, 0 for the left button and 1 for the right.
        container.setBackgroundDrawable(CornerUtils.cornerDrawable(backgroundColor, radius));
        leftButton.setBackgroundDrawable(CornerUtils.btnSelector(radius, backgroundColor, buttonBorderColor, 0));
        rightButton.setBackgroundDrawable(CornerUtils.btnSelector(radius, backgroundColor, buttonBorderColor, 1));

        // Handlers are reattached on every call and replace earlier ones on the same views.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftListener != null) {
                    leftListener.onClick();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightListener != null) {
                    rightListener.onClick();
                }
            }
        });
        return false;
    }

    /**
     * style
     */
    public NormalDialog setStyle(int style) {
        // Read only in setUiBeforeShow; values other than STYLE_DEFAULT and STYLE_COMPACT are
        // stored as given.
        this.style = style;
        return this;
    }

    /**
     * title
     */
    public NormalDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public NormalDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public NormalDialog setTitleDividerColor(int titleDividerColor) {
        this.titleDividerColor = titleDividerColor;
        return this;
    }

    /**
     * Takes the same units dp2px takes, and sets only the title divider height, not the 1-pixel
     * message and button dividers.
     */
    public NormalDialog setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }


    public NormalDialog setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * message
     */
    public NormalDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Has no visible effect in STYLE_COMPACT, where the message is always centred.
     */
    public NormalDialog setMessageGravity(int gravity) {
        this.messageGravity = gravity;
        return this;
    }

    public NormalDialog setMessageColor(int color) {
        this.messageColor = color;
        return this;
    }

    public NormalDialog setMessageSize(float messageSize) {
        this.messageSize = messageSize;
        return this;
    }

    /**
     * button
     */
    public NormalDialog setButtonTexts(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
        return this;
    }

    public NormalDialog setButtonTextColors(int leftTextColor, int rightTextColor) {
        this.leftTextColor = leftTextColor;
        this.rightTextColor = rightTextColor;
        return this;
    }

    public NormalDialog setButtonTextSizes(float leftTextSize, float rightTextSize) {
        this.leftTextSize = leftTextSize;
        this.rightTextSize = rightTextSize;
        return this;
    }

    /**
     * Passed together with backgroundColor to both button selectors in setUiBeforeShow.
     */
    public NormalDialog setButtonBorderColor(int buttonBorderColor) {
        this.buttonBorderColor = buttonBorderColor;
        return this;
    }


    /**
     * These two listener setters return nothing, so unlike the other setters they cannot be
     * chained.
     */
    public void setLeftClickListener(OnBtnLeftClickL leftListener) {
        this.leftListener = leftListener;
    }
    public void setRightClickListener(OnBtnRightClickL rightListener) {
        this.rightListener = rightListener;
    }


    /**
     * common
     */
    public NormalDialog setDividerColor(int dividerColor) {
        // Colours both the message divider and the button divider, but not the title divider,
        // which uses titleDividerColor.
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * Used, after dp2px, for the container and both button backgrounds.
     */
    public NormalDialog setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * Fills the rounded container and is the base colour of both button selectors.
     */
    public NormalDialog setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
}
