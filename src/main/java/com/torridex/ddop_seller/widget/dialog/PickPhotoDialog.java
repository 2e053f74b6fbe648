/*
 * Shows a full-width sheet anchored at the bottom, with camera, photo and cancel buttons from an
 * inflated layout. Cancel dismisses the dialog; the camera and photo buttons both go to the
 * listener given at construction.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.torridex.ddop_seller.R;

public class PickPhotoDialog extends BaseDialog {
    private Button cameraButton;
    private Button photoButton;
    private Button cancelButton;
    View.OnClickListener clickListener;

    public PickPhotoDialog(Context context, View.OnClickListener OnClickListener) {
        super(context);
        this.clickListener = OnClickListener;
    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        dialogGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View view = View.inflate(mContext, R.layout.item_popupwindows, null);
        cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
        cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        photoButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both buttons share one listener, so that listener must tell them apart by view id.
        cameraButton.setOnClickListener(clickListener);
        photoButton.setOnClickListener(clickListener);
        return false;
    }
}
