/*
 * Provides a full-width popup with take-photo, choose-from-album and cancel rows, shown at the
 * bottom of the activity's window. A tap on the take-photo row reaches the right-button listener,
 * and a tap on the album row reaches the left-button listener. Every tap dismisses the window
 * first. The row labels can be replaced before showing.
 */
package com.torridex.ddop_seller.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

/**
 * 底部弹出的选图窗口：拍照（右按钮）、从相册选择（左按钮）、取消。点任一项先关闭窗口。
 */
public class SelectPicturePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Kept only so show can find the decor view to anchor against.
     */
    private final Activity mActivity;
    private final TextView mTakePhotoView;
    private final TextView mSelectPhotoView;
    /**
     * Take-photo is wired to the right listener and album selection to the left listener; both
     * must be set before the matching row is tapped.
     */
    private OnBtnRightClickL mRightClickL;
    private OnBtnLeftClickL mLeftClickL;

    public SelectPicturePopupWindow(Activity activity) {
        super(View.inflate(activity, R.layout.popup_select_picture, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        View view = getContentView();
        mTakePhotoView = (TextView) view.findViewById(R.id.tv_take_photo);
        mSelectPhotoView = (TextView) view.findViewById(R.id.tv_select_photo);
        mTakePhotoView.setOnClickListener(this);
        mSelectPhotoView.setOnClickListener(this);
        // Cancel shares the click handler but matches neither row, so it only dismisses.
        view.findViewById(R.id.tv_picture_cancel).setOnClickListener(this);
        // 有背景时点窗口外面可关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setTakePhotoText(String text) {
        mTakePhotoView.setText(text);
    }

    public void setSelectPhotoText(String text) {
        mSelectPhotoView.setText(text);
    }

    public void setOnBtnRightClickL(OnBtnRightClickL listener) {
        mRightClickL = listener;
    }

    public void setOnBtnLeftClickL(OnBtnLeftClickL listener) {
        mLeftClickL = listener;
    }

    public void show() {
        // Anchored to the decor view with bottom gravity and zero offsets, so the window sits
        // against the screen bottom.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Identity comparison with the stored views decides the action.
        if (v == mTakePhotoView) {
            mRightClickL.onClick();
        } else if (v == mSelectPhotoView) {
            mLeftClickL.onClick();
        }
    }
}
