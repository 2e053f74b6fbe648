/*
 * Shows a popup with one checkbox per picture pack, labelled with the pack's kind, quantity and
 * size, and pre-checked from each ZIPBean's download flag. Cancel only closes the window. Confirm
 * copies each checkbox state back into the bean at the same index, then passes the whole list to
 * the listener.
 */
package com.torridex.ddop_seller.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.ZIPBean;
import com.torridex.ddop_seller.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要下载的图片包（橱窗图 picType "0"，其余为实物图），每个包一个勾选框。
 * 点下载：把勾选结果写回各 ZIPBean 的 download，关闭窗口并交给 OnDownloadListener。
 */
public class DownloadPicsWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Receives the same list given to the constructor, with each bean's download flag already
     * updated.
     */
    public interface OnDownloadListener {
        void onDownloadConfirmed(List<ZIPBean> dataList);
    }

    private final List<ZIPBean> mData;
    /**
     * Built in the same order as mData, so index i of both lists refers to the same pack; onClick
     * relies on this.
     */
    private final List<CheckBox> mCheckBoxes = new ArrayList<>();
    private OnDownloadListener mListener;

    public DownloadPicsWindow(Activity activity, List<ZIPBean> data) {
        super(View.inflate(activity, R.layout.popup_download_pics, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mData = data;
        View view = getContentView();
        LinearLayout packsLayout = (LinearLayout) view.findViewById(R.id.ll_download_pics);
        for (ZIPBean zipBean : data) {
            CheckBox checkBox = new CheckBox(activity);
            // A picType of "0" gets the window-picture label; any other value, including null,
            // gets the objective-picture label.
            String type = activity.getString("0".equals(zipBean.getPicType())
                    ? R.string.download_pics_window : R.string.download_pics_objective);
            int size = zipBean.getPicSize();
            // Sizes under 1024 are shown as-is with "KB", for example 512 gives "512KB". Anything
            // from 1024 up is converted by StringUtils.formatSizeToMb and suffixed "MB".
            String sizeText = size < 1024 ? size + "KB" : StringUtils.formatSizeToMb(size) + "MB";
            checkBox.setText(activity.getString(R.string.download_pics_item, type, zipBean.getQty(), sizeText));
            checkBox.setChecked(zipBean.isDownload());
            packsLayout.addView(checkBox);
            mCheckBoxes.add(checkBox);
        }
        view.findViewById(R.id.tv_download_pics_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_download_pics_confirm).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Runs for both buttons, so the window closes before any write-back or callback.
        dismiss();
        if (v.getId() == R.id.tv_download_pics_confirm) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setDownload(mCheckBoxes.get(i).isChecked());
            }
            // Expects a listener to have been set before confirm is pressed.
            mListener.onDownloadConfirmed(mData);
        }
    }
}
