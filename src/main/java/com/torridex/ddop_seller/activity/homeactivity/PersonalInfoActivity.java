/*
 * Shows the merchant's profile, lets each text row be edited in a dialog, and replaces the
 * portrait through camera or gallery, a square crop and an upload. onCreate asks the presenter to
 * load, and the presenter answers through showPersonalInfo, which fills the rows, keeps the
 * UserBean and only then makes the portrait and rows clickable. A portrait tap opens
 * PickPhotoDialog, whose listener starts the camera or the picker. onActivityResult sends both
 * results to cropImage and the crop result to handleCropResult, which compresses and uploads;
 * AvatarUploadCallBack then hands the new URL back to the presenter. photoDir and cameraImagePath
 * carry state between these steps, and cameraImagePath is saved across recreation.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IPersonalInfoPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.PersonalInfoPresenter;
import com.torridex.ddop_seller.mvp.view.home.IPersonalInfoView;
import com.torridex.ddop_seller.utils.AccountUtils;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.PersonalItemView;
import com.torridex.ddop_seller.widget.clipimage.crop.Crop;
import com.torridex.ddop_seller.widget.dialog.PickPhotoDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import static com.soundcloud.android.crop.Crop.REQUEST_CROP;
import static com.soundcloud.android.crop.Crop.REQUEST_PICK;
import static com.soundcloud.android.crop.Crop.RESULT_ERROR;

/**
 * Description : 商家信息
 */
public class PersonalInfoActivity extends BaseActivity implements IPersonalInfoView {

    @Bind(R.id.civ_portrait)
    CircleImageView portrait;

    @Bind(R.id.piv_name)
    PersonalItemView name;
    @Bind(R.id.piv_mobilephone)
    PersonalItemView mobilePhone;

    @Bind(R.id.piv_telephone)
    PersonalItemView telephone;

    @Bind(R.id.piv_identity_card)
    PersonalItemView identityCard;
    @Bind(R.id.piv_district)
    PersonalItemView district;

    @Bind(R.id.piv_address)
    PersonalItemView address;

    @Bind(R.id.piv_contract_code)
    PersonalItemView contractCode;
    @Bind(R.id.piv_merchant_intro)
    PersonalItemView merchantIntro;

    private final int requestType = 1;
    /**
     * Request code for the camera capture, checked in onActivityResult alongside REQUEST_PICK and
     * REQUEST_CROP.
     */
    private static final int CAMERA_REQUEST_CODE = 1458;

    /**
     * Folder for the camera file and the crop output; it is assigned in the portrait branch of
     * onClick, which runs before the dialog can start the camera or picker.
     */
    private File photoDir;

    /**
     * The photo-source dialog; PhotoDialogClickListener dismisses it on any item tap, and
     * onDestroy dismisses it again.
     */
    PickPhotoDialog photoDialog;

    /**
     * Profile last passed to showPersonalInfo; it is null until then, and editRow copies it, so
     * rows must not be clickable before it is set.
     */
    private UserBean userBean;
    /**
     * Path of the file the camera app was told to write; startCamera sets it, and it is read back
     * when the capture result arrives.
     */
    private String cameraImagePath;


    @Override
    protected Presenter createPresenter() {
        // The base class keeps this as presenter, and onCreate and AvatarUploadCallBack cast it
        // to IPersonalInfoPresenter.
        return createPersonalInfoPresenter();
    }

    /**
     * Factory for the presenter that createPresenter returns; overriding it changes which
     * IPersonalInfoPresenter every cast in this class sees.
     */
    protected IPersonalInfoPresenter createPersonalInfoPresenter() {
        return new PersonalInfoPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitle();
        setContentView(R.layout.activity_personal_info);
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is inflated. It must also precede loadPersonalInfo, whose answer,
        // showPersonalInfo, writes into the bound views.
        ButterKnife.bind(this);
        // Restores the camera file path when the activity is recreated while the camera app is
        // open, so the capture result can still be cropped.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        ((IPersonalInfoPresenter) presenter).loadPersonalInfo();
    }

    private void setupTitle() {
        setTitleText(getString(R.string.seller_information));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the photo dialog so it is not left showing on the destroyed activity's window.
        UIUtils.dismissDialog(photoDialog);
    }

    private void setPortraitClickListener() {
        // The portrait and the rows become clickable only once showPersonalInfo has run, so
        // nothing can be picked or edited before the info has loaded.
        portrait.setOnClickListener(this);
        // district is left out, so it cannot be edited. editRow has no district case and maps any
        // unknown id to the description, so adding a row here also needs a case there.
        for (View row : new View[]{name, mobilePhone, telephone, identityCard, address, contractCode, merchantIntro}) {
            row.setOnClickListener(this);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_portrait://头像
                // Remembers the folder that startCamera and cropImage write into, creating it
                // first if it is absent.
                photoDir = Constants.PHOTO_DIR;
                if (!Constants.PHOTO_DIR.exists()) {
                    Constants.PHOTO_DIR.mkdirs();
                }
                // Each portrait tap builds a new dialog in place of any earlier one; item taps go
                // to popupClickListener.
                photoDialog = new PickPhotoDialog(PersonalInfoActivity.this, popupClickListener);
                photoDialog.setAnimStyle(R.style.AnimBottom);
                break;
            default:
                // Every other registered row goes to editRow with its id.
                editRow(v.getId());
        }
    }

    /**
     * 修改一项商家信息：输入框填入现值，确定后整份信息交 presenter 校验并保存（UpdateMerchantInfoApi）。
     * A copy is edited, so a value the checks refuse never reaches the shown or stored user.
     */
    private void editRow(final int rowId) {
        // Round-trips the profile through JSON to get a separate UserBean, so the field writes
        // below leave userBean itself untouched.
        final UserBean edited = GsonUtil.fromJson(GsonUtil.toJson(userBean), UserBean.class);
        final EditText input = new EditText(this);
        // Prefills the input with the row's current value. This chain must map ids exactly as the
        // switch below does, with the intro as the fallback; for example, R.id.piv_telephone shows
        // edited.telephone.
        input.setText(rowId == R.id.piv_name ? edited.shopkeeper : rowId == R.id.piv_mobilephone ? edited.mobilePhone
                : rowId == R.id.piv_telephone ? edited.telephone : rowId == R.id.piv_identity_card ? edited.identityNo
                : rowId == R.id.piv_address ? edited.detailAddress : rowId == R.id.piv_contract_code ? edited.contractNo
                : edited.description);
        // Cancel has no listener, so it only closes the dialog and nothing is saved.
        new AlertDialog.Builder(this).setView(input).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming turns ' abc ' into 'abc'; an empty entry is passed on as an
                        // empty string for the presenter to check.
                        String value = input.getText().toString().trim();
                        switch (rowId) {
                            case R.id.piv_name: edited.shopkeeper = value; break;
                            case R.id.piv_mobilephone: edited.mobilePhone = value; break;
                            case R.id.piv_telephone: edited.telephone = value; break;
                            case R.id.piv_identity_card: edited.identityNo = value; break;
                            case R.id.piv_address: edited.detailAddress = value; break;
                            case R.id.piv_contract_code: edited.contractNo = value; break;
                            default: edited.description = value;
                        }
                        ((IPersonalInfoPresenter) presenter).saveUserInfo(edited);
                    }
                }).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera file path so onCreate can restore it after a recreation.
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results and crop results reach the branches below, so a cancelled picker,
        // camera or crop does nothing.
        if (resultCode == RESULT_OK || requestCode == REQUEST_CROP) {

            // REQUEST_PICK is the request code startPhotoPicker uses; only the first returned path is
            // cropped.
            if (requestCode == REQUEST_PICK) {
                // The picker returns its choices in the SELECTED_PHOTOS list, which
                // startPhotoPicker limits to one photo.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                Uri uri = Uri.fromFile(new File(photos.get(0)));
                cropImage(uri);
            } else if (requestCode == REQUEST_CROP) {
                // Crop results arrive here for every result code, so handleCropResult decides
                // between success, error and cancel.
                handleCropResult(resultCode, data);
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + cameraImagePath);
                // cameraImagePath is set in startCamera just before capture starts, so null means
                // no capture was started here. It is kept across a recreation.
                if (cameraImagePath != null) {
                    //调起裁剪程序
                    Uri uri_2 = Uri.fromFile(new File(cameraImagePath));
                    cropImage(uri_2);
                }
            }
        }
    }

    private View.OnClickListener popupClickListener = new PhotoDialogClickListener(this);

    /**
     * Opens the gallery picker for a single photo with a camera tile; its answer comes back under
     * REQUEST_PICK.
     */
    final void startPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, REQUEST_PICK);
    }

    protected void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The current time in milliseconds gives each capture a fresh file name in photoDir.
        String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
        Uri uri = Uri.fromFile(new File(photoDir, fileName));
        // EXTRA_OUTPUT makes the camera app write the full image to this file. The path is stored
        // before the camera starts so that onActivityResult can find it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        cameraImagePath = uri.getPath();
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Only RESULT_OK starts an upload and only RESULT_ERROR shows a toast; any other code, such as
     * a cancelled crop, is ignored.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // Passes the cropped image's Uri, in string form, to the compress task.
            String cropImgPath = Crop.getOutput(result).toString();
            LogUtil.debug(className, cropImgPath);
            // Upload parameters: the session token from the application, plus fixed appType and
            // type values.
            ZJSJRequestParams params = new ZJSJRequestParams(false);
            params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
            params.putExtraParams("appType", "1");
            params.putExtraParams("type", "8");

            // Compression and upload run in CompressPicAsyncTask, and AvatarUploadCallBack
            // receives the resulting URL or the error.
            new CompressPicAsyncTask(this, params, new AvatarUploadCallBack(this)).execute(cropImgPath);
        } else if (resultCode == RESULT_ERROR) {
            showError(getString(R.string.crop__pick_error));
        }
    }


    private void cropImage(Uri source) {
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
        Uri destination = Uri.fromFile(new File(photoDir, fileName));
        // Crops source to a square in a new timestamped file in photoDir. start launches the crop
        // screen, whose answer onActivityResult takes under REQUEST_CROP.
        new Crop(source).output(destination).asSquare(true).start(this);
    }


    /**
     * Each row is written only when its value is non-empty, so an empty field keeps the row's
     * existing text.
     */
    @Override
    public void showPersonalInfo(UserBean userBean) {
        this.userBean = userBean;
        // The icon URL is also saved through AccountUtils before the image is loaded into the
        // portrait.
        if (!TextUtils.isEmpty(userBean.iconUrl)) {
            AccountUtils.saveIconUrl(userBean.iconUrl);
            ImageLoader.getInstance().displayImage(userBean.iconUrl, portrait);
        }
        if (!TextUtils.isEmpty(userBean.shopkeeper)) {
            name.setDescription(userBean.shopkeeper);
        }
        // A sex value of '1' shows male; any other non-empty value shows female.
        if (!TextUtils.isEmpty(userBean.sex)) {
            if (userBean.sex.equals("1")) {
                name.setSex(getString(R.string.male));
            } else {
                name.setSex(getString(R.string.female));
            }
        }
        if (!TextUtils.isEmpty(userBean.mobilePhone)) {
            mobilePhone.setDescription(userBean.mobilePhone);
        }
        if (!TextUtils.isEmpty(userBean.telephone)) {
            telephone.setDescription(userBean.telephone);
        }
        if (!TextUtils.isEmpty(userBean.identityNo)) {
            String identityNum = StringUtils.formatIdentityNo(userBean.identityNo);
            identityCard.setDescription(identityNum);
        }

        // Province, city and county are joined with no separator; for example, province 'A', an
        // empty city and county 'C' give 'AC'. The row is set only when at least one part is
        // present.
        StringBuilder districtBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(userBean.provinceName)) {
            districtBuilder.append(userBean.provinceName);
        }

        if (!TextUtils.isEmpty(userBean.cityName)) {
            districtBuilder.append(userBean.cityName);
        }

        if (!TextUtils.isEmpty(userBean.countyName)) {
            districtBuilder.append(userBean.countyName);
        }

        if (!TextUtils.isEmpty(districtBuilder.toString())) {
            district.setDescription(districtBuilder.toString());
        }
        if (!TextUtils.isEmpty(userBean.detailAddress)) {
            address.setDescription(userBean.detailAddress);
        }
        if (!TextUtils.isEmpty(userBean.contractNo)) {
            contractCode.setDescription(userBean.contractNo);
        }
        if (!TextUtils.isEmpty(userBean.description)) {
            merchantIntro.setDescription(userBean.description);
        }

        // Enables clicks last, after userBean is set, so editRow always has a profile to copy.
        setPortraitClickListener();
    }

    /**
     * Static class that holds the activity. It dismisses the dialog before acting, so any tap,
     * including one on another item, closes it.
     */
    static class PhotoDialogClickListener implements View.OnClickListener {
        final PersonalInfoActivity activity;

        PhotoDialogClickListener(PersonalInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            UIUtils.dismissDialog(activity.photoDialog);
            switch (v.getId()) {
                case R.id.item_popupwindows_camera:
                    activity.startCamera();
                    break;
                case R.id.item_popupwindows_Photo:
                    activity.startPhotoPicker();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the result of the avatar upload started in handleCropResult.
     */
    static class AvatarUploadCallBack implements CompressPicAsyncTask.UploadPicsCallBack {
        final PersonalInfoActivity activity;

        AvatarUploadCallBack(PersonalInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUploaded(String picUrl, String compessedUrl) {
            AccountUtils.saveIconUrl(picUrl);
            // Writes the new URL into the application's shared UserBean, not this activity's
            // userBean, and then saves that bean with the avatar through the presenter.
            UserBean userBean = ZJSJApplication.getInstance().getUserBean();
            userBean.iconUrl = picUrl;
            ((IPersonalInfoPresenter) this.activity.presenter).saveUserInfoWithAvatar(userBean, picUrl);
        }

        /**
         * Compression or upload errors appear as a long toast.
         */
        @Override
        public void onError(String error) {
            this.activity.showError(error);
        }
    }
}
