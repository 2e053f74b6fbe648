/*
 * Removes the title bar and the window background, wraps the subclass's onCreateView result in a
 * vertical LinearLayout inside a root layout, and sizes the window from screen fractions.
 * setUiBeforeShow runs each time the window attaches, after onCreate has built the views.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * 对话框基类：子类在onCreateView中创建内容，在setUiBeforeShow中填充数据
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    // 宽度占屏幕宽度的比例
    private float widthScale = 1;
    // 高度占屏幕高度的比例，0为自适应
    private float heightScale;
    // 内容容器，onCreateView返回的view装在这里
    protected LinearLayout contentLayout;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        // requestWindowFeature must run before setContentView, so it is called here rather than in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateView();

    public abstract boolean setUiBeforeShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        contentLayout = new LinearLayout(mContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(onCreateView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A heightScale of 0 keeps wrap_content; otherwise, for example, a 1920 px screen and 0.5
        // give a 960 px content area.
        int height = heightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * heightScale);
        LinearLayout root = new LinearLayout(mContext);
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setContentView(root);
        // The window takes widthScale of the screen width, for example 1080 px and 0.8 give 864
        // px; the default of 1 fills the width.
        getWindow().setLayout((int) (dm.widthPixels * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // 窗口显示后再填充数据，show之后的设置也能生效
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The boolean result is ignored.
        setUiBeforeShow();
    }

    /**
     * Both scales are read only in onCreate, so set them before the dialog is first shown.
     */
    public BaseDialog widthScale(float scale) {
        widthScale = scale;
        return this;
    }

    public BaseDialog heightScale(float scale) {
        heightScale = scale;
        return this;
    }

    public void dialogGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    // 设置窗口动画并显示
    public void setAnimStyle(int animStyle) {
        getWindow().setWindowAnimations(animStyle);
        show();
    }

    protected int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 px,
        // which becomes 23.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
