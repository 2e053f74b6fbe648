/*
 * Shows one refund request for an order and lets the seller act on it. onCreate reads the order
 * code from the intent and asks the presenter for the refund details. The presenter calls back
 * showRefundDetail, which fills the views and chooses the visible buttons from the refund status
 * and type. The photo button takes or picks one picture, crops a camera shot, compresses and
 * uploads it, then submits the returned thumbnail through the presenter; the express button opens
 * express entry; the confirm button builds a dialog that asks the presenter for the refund status.
 * setRefreshing closes the flow by reopening the order detail screen and posting an update event.
 */
package com.torridex.ddop_seller.activity.refundgoods;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.OrderDetailActivity;
import com.torridex.ddop_seller.activity.commodityactivity.EntryExpressActivity;
import com.torridex.ddop_seller.adapter.PicGridViewAdapter;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.RefundDetailBean;
import com.torridex.ddop_seller.domain.UploadIdBean;
import com.torridex.ddop_seller.event.UpdateOrderEvent;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.refundpresenter.IRefundDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.refundpresenter.RefundDetailPresenter;
import com.torridex.ddop_seller.mvp.view.refundview.IRefundDetailView;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.clipimage.crop.Crop;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.popupwindow.SelectPicturePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import static com.soundcloud.android.crop.Crop.REQUEST_CROP;
import static com.soundcloud.android.crop.Crop.REQUEST_PICK;
import static com.soundcloud.android.crop.Crop.RESULT_ERROR;

/*************************************************************************
 * FileName:RefundActivity
 *
 * Description: 退款详情页
 *
 *************************************************************************
 */
public class RefundActivity extends BaseActivity implements IRefundDetailView {

    /**
     * Request code for camera capture. A successful result sends the captured file to the crop
     * screen before upload.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMERA = 1458;
    /**
     * Request code for the express entry screen. A successful result rebuilds the order detail
     * through setRefreshing(false).
     */
    public static final int REQUEST_CODE_ENTRY_EXPRESS = 2016;

    @Bind(R.id.btn_refund_detail_confirm)
    Button btnConfirm;
    @Bind(R.id.btn_refund_detail_take_photo)
    Button btnTakePhoto;
    @Bind(R.id.btn_refund_detail_express)
    Button btnExpress;

    @Bind(R.id.rl_refund_detail_hwzt)
    RelativeLayout layoutGoodsStatus;
    @Bind(R.id.rl_refund_detail_tkje)
    RelativeLayout layoutRefundFee;

    @Bind(R.id.tv_refund_detail_des_sqfw)
    TextView tvServiceDesc;
    @Bind(R.id.tv_refund_detail_des_hwzt)
    TextView tvGoodsStatus;
    @Bind(R.id.tv_refund_detail_des_thyy)
    TextView tvRefundReason;
    @Bind(R.id.tv_refund_detail_des_tkje)
    TextView tvRefundFee;
    @Bind(R.id.tv_refund_detail_des_bcsm)
    TextView tvRemark;
    @Bind(R.id.tv_refund_detail_des_tppz)
    TextView tvPicHint;

    @Bind(R.id.gv_refund_detail_tpppz)
    GridView gridPics;

    @Bind(R.id.tv_refundgood_menu)
    LinearLayout refundMenu;

    //加载动画Dialog
    private Dialog loadingDialog;
    //是否是未发货的订单
    boolean orderUndelivered;
    //退款详情实体
    RefundDetailBean refundDetail;
    String orderCode;
    /**
     * Created on the first showPics call and then kept, so the grid keeps showing the first
     * picture list it was given.
     */
    private PicGridViewAdapter picAdapter;
    /**
     * Created on the first confirm tap and reused afterwards; each tap reconfigures it.
     */
    NormalDialog confirmDialog;

    /**
     * File path the camera writes to. It is saved in onSaveInstanceState and restored in onCreate,
     * so the capture can still be found if the activity is recreated while the camera is open.
     */
    String cameraPath;
    /**
     * Directory for the capture file and the crop output. It is set only when the camera option is
     * chosen, and startCrop writes into it.
     */
    File tempDir;

    @Override
    protected Presenter createPresenter() {
        // The presenter returned here is what every cast to IRefundDetailPresenter in this class
        // relies on.
        return showLoading2();
    }

    @OnClick({R.id.btn_refund_detail_take_photo, R.id.btn_refund_detail_express, R.id.btn_refund_detail_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refund_detail_take_photo:
                showPickPhotoPopup();
                break;
            case R.id.btn_refund_detail_express:
                // Nothing happens without an order code, because the order code is the only extra
                // EntryExpressActivity receives.
                if (!TextUtils.isEmpty(orderCode)) {
                    Intent entryExpressIntent = new Intent(this, EntryExpressActivity.class);
                    entryExpressIntent.putExtra("orderCode", orderCode);
                    startActivityForResult(entryExpressIntent, REQUEST_CODE_ENTRY_EXPRESS);
                }
                break;
            case R.id.btn_refund_detail_confirm:
                showConfirmRefundDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The right button opens the camera with a timestamped output file. The left button opens the
     * picker, limited to one photo and with the picker's own camera tile hidden.
     */
    private void showPickPhotoPopup(){
        SelectPicturePopupWindow selectPicturePopupWindow = new SelectPicturePopupWindow(this);
        selectPicturePopupWindow.setTakePhotoText(getString(R.string.take_deliver_photo));
        selectPicturePopupWindow.setSelectPhotoText(getString(R.string.select_deliver_photo));
        selectPicturePopupWindow.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                //打开相机
                tempDir = Constants.PICTURE_DIR;
                // The directory is created first so that the capture file has somewhere to be
                // written.
                if (!Constants.PICTURE_DIR.exists()) {
                    Constants.PICTURE_DIR.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The millisecond timestamp gives each capture a distinct file name: the
                // Temp_camera prefix followed by the current time.
                String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
                Uri outputImage = Uri.fromFile(new File(tempDir, fileName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImage);
                // The path is kept because, with EXTRA_OUTPUT set, the camera stores the image in
                // that file, and onActivityResult finds it through cameraPath rather than through
                // the result intent.
                cameraPath = outputImage.getPath();
                startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMERA);
            }
        });
        selectPicturePopupWindow.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                PhotoPickerIntent intent = new PhotoPickerIntent(RefundActivity.this);
                intent.setPhotoCount(1);
                intent.setShowCamera(false);
                // REQUEST_PICK must match the request code checked in onActivityResult.
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        selectPicturePopupWindow.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the pending capture path so that a recreated activity can still crop the photo.
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, except from the crop screen, which reports its
        // own error.
        if (resultCode == RESULT_OK || requestCode == REQUEST_CROP) {
            // Only the first selected photo is uploaded, and a missing or empty list does nothing.
            // A picked photo goes straight to upload without cropping.
            if (requestCode == REQUEST_PICK) {
                final ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    showLoading();
                    // The upload parameters carry the session token. handleCropResult builds the
                    // same set.
                    ZJSJRequestParams params = new ZJSJRequestParams(false);
                    params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
                    params.putExtraParams("appType", "1");
                    params.putExtraParams("type", "5");
                    // The task compresses and uploads the file. On success the returned thumb is
                    // submitted through the presenter as the refund picture, without hiding the
                    // loading dialog here; on error the dialog is hidden and the message is shown
                    // as a toast.
                    new CompressPicAsyncTask(RefundActivity.this, params, new CompressPicAsyncTask.UploadPicsCallBack() {
                        public void onUploaded(final String thumb, String url) {
                            ((IRefundDetailPresenter) presenter).submitRefund(orderCode, 1, thumb, null, null, null);
                        }

                        public void onError(String message) {
                            hideLoading();
                            showError(message);
                        }
                    }).execute(new String[]{photos.get(0)});
                }
            } else if (requestCode == REQUEST_CROP) {
                handleCropResult(resultCode, data);
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMERA) {
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + cameraPath);
                // A captured photo is cropped before upload. If no capture path was recorded, the
                // result is dropped.
                if (cameraPath != null) {
                    startCrop(Uri.fromFile(new File(cameraPath)));
                }
            } else if (requestCode == REQUEST_CODE_ENTRY_EXPRESS) {
                setRefreshing(false);
            }
        }
    }

    /**
     * RESULT_OK uploads the cropped image and RESULT_ERROR shows the crop error text. Any other
     * result, such as a cancel, does nothing.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            showLoading();
            // The string form of the crop output URI is handed to the compress task as its input
            // path.
            String outCropPath = Crop.getOutput(result).toString();
            ZJSJRequestParams params = new ZJSJRequestParams(false);
            params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
            params.putExtraParams("appType", "1");
            params.putExtraParams("type", "5");
            new CompressPicAsyncTask(RefundActivity.this, params, new CompressPicAsyncTask.UploadPicsCallBack() {
                public void onUploaded(final String thumb, String url) {
                    ((IRefundDetailPresenter) presenter).submitRefund(orderCode, 1, thumb, null, null, null);
                }

                public void onError(String message) {
                    hideLoading();
                    showError(message);
                }
            }).execute(new String[]{outCropPath});
        } else if (resultCode == RESULT_ERROR) {
            showError(getString(R.string.crop__pick_error));
        }
    }

    private void startCrop(Uri source) {
        // The crop writes a new timestamped file in tempDir rather than overwriting the camera
        // file.
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
        File cropFile = new File(tempDir, fileName);
        Uri outputImage = Uri.fromFile(cropFile);
        new Crop(source).output(outputImage).asSquare(false).start(this);
    }

    private void showConfirmRefundDialog() {
        // The message is the formatted refund fee with its currency unit. The first five
        // characters are coloured black and the remainder red, so the formatted text must be at
        // least five characters long.
        SpannableString content = new SpannableString(getString(R.string.confirm_refund_money, getString(R.string.money_unit), Double.valueOf(refundDetail.getRefundFee())));
        content.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.message_red)), 5, content.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (confirmDialog == null) {
            confirmDialog = new NormalDialog(this);
        }
        confirmDialog.setTitle(getString(R.string.confirm_refund2, "?", getString(R.string.empty)));
        confirmDialog.setStyle(NormalDialog.STYLE_COMPACT);
        confirmDialog.setShowTitle(true).setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER)
                .setMessage(content.toString())
                .setButtonTextColors(getResources().getColor(R.color.font_blue), getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setCornerRadius(5.0F)
                .setAnimStyle(R.style.myDialogAnim);
        confirmDialog.setCanceledOnTouchOutside(false);
        // Cancel only dismisses the dialog. Confirm asks the presenter for the refund status by
        // refund number and then dismisses.
        confirmDialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                if (null != refundDetail) {
                    ((IRefundDetailPresenter) presenter).loadRefundStatus(refundDetail.getRefundNo());
                }
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera path before the views are built, so that a pending capture result
        // can still be cropped.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        // initView must run before loadRefundDetail, because the presenter's callback writes into
        // the bound views.
        initView();
        loadRefundDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still tied to this activity so that it does not outlive the
        // window.
        LoadingDialogUtils.dismiss(this);
    }

    private void loadRefundDetail() {
        // orderCode is also used by the express button, both upload paths and setRefreshing. If it
        // is empty, no detail is requested and the views stay unfilled.
        orderCode = getIntent().getStringExtra("orderCode");
        // A missing extra defaults to false, and the order is then handled as delivered.
        orderUndelivered = getIntent().getBooleanExtra("orderUnDeliver", false);
        if (!TextUtils.isEmpty(orderCode)) {
            ((IRefundDetailPresenter) presenter).loadRefundDetail(orderCode);
        }
    }

    private void initView() {
        setTitleRes(R.string.refund_title_detail);
        setContentView(R.layout.refund_layout_gooddetail);
        ButterKnife.bind(this);
    }

    protected IRefundDetailPresenter showLoading2() {
        return new RefundDetailPresenter();
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and replaces the field, so hideLoading dismisses only the
        // most recent one.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        showLongToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRefundDetail(RefundDetailBean refundBean) {
        // Stored for the confirm dialog, which reads the refund fee and the refund number from it.
        refundDetail = refundBean;
        int refundType = refundBean.getRefundType();
        int goodsStatus = refundBean.getGoodsStatus();
        double refundFee = refundBean.getRefundFee();
        int refundStatus = refundBean.getRefundStatus();
        int refundReason = refundBean.getRefundReason();
        String remark = refundBean.getRemark();
        List<String> pics = null;
        String serviceDesc = null;
        // Pictures arrive as one string joined by the R.string.comma separator. An empty value
        // leaves pics null, which shows the no-picture hint.
        if (!TextUtils.isEmpty(refundBean.getPics())) {
            pics = Arrays.asList(refundBean.getPics().split(getString(R.string.comma)));
        }
        // 奇数状态不显示操作按钮
        if (refundStatus % 2 != 0) {
            if (refundMenu.getVisibility() != View.GONE) {
                refundMenu.setVisibility(View.GONE);
            }
        } else {
            // Even statuses: 0 shows the menu and relabels confirm; 2 shows all three buttons for
            // an undelivered order and otherwise only confirm; 4 hides the menu; 6 only shows a
            // toast and leaves the menu as it was. Any other even value changes nothing.
            switch (refundStatus) {
                case 0:
                    if (refundMenu.getVisibility() != View.VISIBLE) {
                        refundMenu.setVisibility(View.VISIBLE);
                    }
                    btnConfirm.setText(R.string.confirm_reiver_and_refund);
                    break;
                case 2:
                    if (orderUndelivered) {
                        // The buttons are made visible only when the menu was hidden. If the menu
                        // is already visible, the button visibility left by an earlier call stays
                        // as it is.
                        if (refundMenu.getVisibility()!=View.VISIBLE) {
                            refundMenu.setVisibility(View.VISIBLE);
                            btnConfirm.setVisibility(View.VISIBLE);
                            btnTakePhoto.setVisibility(View.VISIBLE);
                            btnExpress.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (btnTakePhoto.getVisibility() != View.GONE || btnExpress.getVisibility() != View.GONE) {
                            btnTakePhoto.setVisibility(View.GONE);
                            btnExpress.setVisibility(View.GONE);
                        }
                        if (refundMenu.getVisibility() != View.VISIBLE) {
                            refundMenu.setVisibility(View.VISIBLE);
                            btnConfirm.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 4:
                    if (refundMenu.getVisibility()!=View.GONE) {
                        refundMenu.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    showError("refund is cancel");
                    break;
            }
        }
        // Types 0 and 1 show the fee row, and only type 1 also shows the goods-status row. Type 2
        // shows neither, and any other value leaves serviceDesc null, so the service text is left
        // unchanged.
        switch (refundType) {
            case 0:
                String refundMoneyGood = getString(R.string.refund_moneyandgood);
                serviceDesc = refundMoneyGood;
                layoutRefundFee.setVisibility(View.VISIBLE);
                break;
            case 1:
                String refundMoney = getString(R.string.refund_money);
                serviceDesc = refundMoney;
                layoutRefundFee.setVisibility(View.VISIBLE);
                layoutGoodsStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                String refundGood = getString(R.string.refund_good);
                serviceDesc = refundGood;
                break;
        }
        if (!TextUtils.isEmpty(serviceDesc)) {
            tvServiceDesc.setText(serviceDesc);
        }
        if (refundType == 1) {
            // The goods status code selects the entry in Constants.getGoodsStatuses() whose wheel
            // name is displayed.
            String goodsStatusValue = Constants.getGoodsStatuses().get(goodsStatus).getWheelName();
            tvGoodsStatus.setText(goodsStatusValue);
        }
        // The reason code is looked up in the refund reasons first and then in the return reasons.
        // If neither contains it, the reason text is left unchanged.
        UploadIdBean obj = Constants.getRefundReasons().get(refundReason);
        if (null == obj) {
            obj = Constants.getReturnReasons().get(refundReason);
        }
        if (obj != null) {
            String returnReasonName = obj.getWheelName();
            tvRefundReason.setText(returnReasonName);
        }
        if (refundType == 0 || refundType == 1) {
            // The fee is shown as the currency unit followed by the StringUtils.formatMoney
            // output, and only for types 0 and 1.
            String refundFeeValue = StringUtils.formatMoney(refundFee);
            String refundFeeWithTag = getString(R.string.money_unit) + refundFeeValue;
            tvRefundFee.setText(refundFeeWithTag);
        }
        if (!TextUtils.isEmpty(remark)) {
            tvRemark.setText(remark);
        }
        if (pics != null && pics.size() > 0) {
            showPics(pics);
        } else {
            tvPicHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRefreshing(boolean isToast) {
        // isToast lets a caller announce that the status changed. The express result passes false,
        // so no toast appears after express entry.
        if (isToast) {
            showError(getString(R.string.status_has_changed));
        }
        if (!TextUtils.isEmpty(orderCode)) {
            // Any open order detail screen is closed before a fresh one is started with the same
            // order code, and this screen then finishes. This leaves one current order detail on
            // the back stack.
            AppManager.finishActivity(OrderDetailActivity.class);
            Intent skipIntent = new Intent();
            skipIntent.setComponent(new ComponentName(this, OrderDetailActivity.class));
            skipIntent.putExtra("intentOrderCode", orderCode);
            startActivity(skipIntent);
            finish();
        }
        // The update event is posted even when there is no order code and this screen stays open.
        eventBus.post(new UpdateOrderEvent());
    }

    private void showPics(List<String> pictures) {
        if (picAdapter == null) {
            picAdapter = new PicGridViewAdapter(RefundActivity.this, pictures);
            gridPics.setAdapter(picAdapter);
        }
        // Each call makes a new copy and replaces the click listener, so taps open the latest
        // picture list even though the adapter keeps its first one.
        final ArrayList<String> items = new ArrayList<String>(pictures);
        gridPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A failure to start the viewer is printed and otherwise ignored, so a tap cannot
                // end the activity.
                try {
                    Intent photoIntent = new Intent(getContext(), PhotoPagerActivity.class);
                    // The pager opens at the tapped position; for example, tapping the third
                    // picture passes 2.
                    photoIntent.putExtra("current_item", position);
                    photoIntent.putExtra("photos", items);
                    photoIntent.putExtra("show_delete", true);
                    startActivity(photoIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
