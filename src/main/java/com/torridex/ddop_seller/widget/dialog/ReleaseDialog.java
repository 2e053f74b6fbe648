/*
 * Shows a full-width dialog at the bottom of the screen from an inflated layout, and ButterKnife
 * binds its close view. The close view runs the listener given at construction. The dialog adds no
 * dismiss of its own, so closing is left to that listener.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class ReleaseDialog extends BaseDialog {
    private Context context;
    @Bind(R.id.tv_closed)
    TextView closeView;
    View.OnClickListener clickListener;

    public ReleaseDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        dialogGravity(Gravity.BOTTOM);

        View view = View.inflate(mContext, R.layout.dialog_release_layout, null);
        // Fills closeView through ReleaseDialog$$ViewBinder; setUiBeforeShow relies on this having
        // happened.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        closeView.setOnClickListener(clickListener);
        return false;
    }
}
