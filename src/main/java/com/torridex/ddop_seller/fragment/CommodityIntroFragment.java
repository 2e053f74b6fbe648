/*
 * Shows the intro section of a commodity preview and drives its picture-download button.
 * showPreview stores the variant list, builds a horizontal colour picker and fills in the title,
 * price, sample, limit, batch, merchant and SKU views for the chosen variant. Picking another
 * colour refreshes the same views and tells the host PreviewCommodityDetailActivity to switch its
 * images. The download button asks the presenter for preview data, and requestDownload later shows
 * a download window whose confirmed entries become DownloadTask objects for the host. The shared
 * state is commodityDetails, selectedPosition and isDownloading, so showPreview must run before
 * any download is confirmed.
 */
package com.torridex.ddop_seller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.commodityactivity.PreviewCommodityDetailActivity;
import com.torridex.ddop_seller.activity.homeactivity.SellerShopHomeActivity;
import com.torridex.ddop_seller.adapter.ColorItemAdapter;
import com.torridex.ddop_seller.adapter.StepListAdapter;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.domain.Merchant;
import com.torridex.ddop_seller.domain.SkuListBean;
import com.torridex.ddop_seller.domain.ZIPBean;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.IPreviewCommodityDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.PreviewCommodityDetailPresenter;
import com.torridex.ddop_seller.mvp.view.commodityview.IPreviewCommodityDetailView;
import com.torridex.ddop_seller.utils.AccountUtils;
import com.torridex.ddop_seller.utils.FileHelper;
import com.torridex.ddop_seller.utils.NetWorkUtil;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.ArrowDownloadButton;
import com.torridex.ddop_seller.widget.BGAFlowLayout;
import com.torridex.ddop_seller.widget.FullyLinearLayoutManager;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.popupwindow.DownloadPicsWindow;
import com.torridex.ddop_seller.widget.slidebottompanel.SlideBottomPanel;
import com.torridex.ddop_seller.widget.verticalslide.CustScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the preview view callbacks. Most loading and retry hooks are left empty; only
 * showError and showLoading2 act.
 */
public class CommodityIntroFragment extends BaseFragment implements IPreviewCommodityDetailView {

    @Bind(R.id.tv_publish_price) TextView samplePriceText;
    @Bind(R.id.tv_intro_buy_sample2) TextView samplePriceTitle;
    @Bind(R.id.rl_sample_container) RelativeLayout sampleContainer;
    @Bind(R.id.tv_intro_buy_limit) TextView introBuyLimitText;
    @Bind(R.id.tv_mix_condition) TextView mixConditionText;
    @Bind(R.id.tv_intro_merchant_name) TextView merchantNameText;
    @Bind(R.id.rl_intro_merchant_name) RelativeLayout merchantNameContainer;
    @Bind(R.id.arrow_download_button) ArrowDownloadButton downloadButton;
    @Bind(R.id.tv_price) EnCipherTextView priceText;
    @Bind(R.id.tv_intro_title) TextView titleText;
    @Bind(R.id.fl_intro_amount) BGAFlowLayout flowLayout;
    @Bind(R.id.custScrollView) CustScrollView scrollView;
    @Bind(R.id.tv_vip_price) TextView vipPriceText;
    @Bind(R.id.rcy_commodity_color) RecyclerView colorRecyclerView;
    private StepListAdapter stepListAdapter;
    /**
     * Set only by showPreview when the goods type is not "1". It stays null until then, and the
     * download listener indexes into it.
     */
    List<CommodityDetail> commodityDetails;
    /**
     * Index of the chosen variant in commodityDetails. It is updated by the colour list's click
     * listener and read by the download listener and getSelectedPosition.
     */
    int selectedPosition = 0;
    /**
     * While true, taps on the download button send no new request. onDownloadStateChanged sets it
     * and onDownloadError clears it.
     */
    private boolean isDownloading;
    /**
     * Kept in a field so the button listeners can dismiss the same dialog instance.
     */
    NormalDialog dialog;
    private DownloadPicsWindow downloadPicsWindow;


    @Override
    protected Presenter createPresenter() {
        return createPreviewPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Protected factory so a subclass can supply another presenter; by default it returns the
     * shared instance from getInstance.
     */
    protected IPreviewCommodityDetailPresenter createPreviewPresenter() {
        return PreviewCommodityDetailPresenter.getInstance();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_commodity_intro, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the content from createContentView; binding has to follow it so
        // the @Bind fields refer to that inflated view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        getTitleBar().setVisibility(View.GONE);
        // The cast assumes the host is PreviewCommodityDetailActivity; any other host throws
        // ClassCastException here.
        PreviewCommodityDetailActivity activity = (PreviewCommodityDetailActivity) getActivity();
        SlideBottomPanel slidePanel = activity.stopLoadMore();
        boolean isLogin = AccountUtils.isLogin();
        ArrayList entityList = activity.getIntent().getParcelableArrayListExtra("entity");
        // The button stays usable only for a logged-in user whose launching intent has no "entity"
        // list. Otherwise INVISIBLE hides it but keeps its space in the layout, unlike GONE.
        if (isLogin && entityList == null) {
            slidePanel.setObeseverOtherView(downloadButton);
        } else {
            downloadButton.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void showLoading2() {
        // The field is null after onDestroyView unbinds the views, so the reset is skipped then.
        if (downloadButton != null) {
            downloadButton.reset();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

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
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        // A download tap asks the presenter for page "2" of the currently selected variant. A
        // merchant-row tap opens the shop home, and CLEAR_TOP finishes any activities above an
        // existing instance instead of stacking a new one.
        switch (view.getId()) {
            case R.id.arrow_download_button:
                if (!isDownloading) {
                    ((IPreviewCommodityDetailPresenter) presenter).loadPreviewPage("2",selectedPosition);
                }
                break;
            case R.id.rl_intro_merchant_name:
                Intent intent = new Intent(getContext(), SellerShopHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void showPreview(final List<CommodityDetail> list) {
        // list must not be empty, or get(0) throws. Nothing is done when the first item's goods
        // type is "1", and commodityDetails then keeps its previous value.
        if (TextUtils.isEmpty(list.get(0).getGoodsType()) || !TextUtils.equals(list.get(0).getGoodsType(), "1")) {
            commodityDetails = list;
            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            colorRecyclerView.setLayoutManager(layoutManager);
            // Marks the first item checked before the adapter is built, so the list starts with
            // that entry flagged.
            list.get(0).setChecked(true);
            ColorItemAdapter adapter = new ColorItemAdapter(getContext(), list);
            colorRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    // Taps on the current variant are ignored. For example, tapping position 2
                    // while 0 is selected sets selectedPosition to 2, checks item 2 and unchecks
                    // every other item.
                    if (selectedPosition != position) {
                        selectedPosition = position;
                        for (int i = 0; i < commodityDetails.size(); i++) {
                            if (position == i) {
                                commodityDetails.get(i).setChecked(true);
                            } else {
                                commodityDetails.get(i).setChecked(false);
                            }
                        }
                        // Redraws every row so the checked state moves from the old item to the
                        // new one.
                        colorRecyclerView.getAdapter().notifyDataSetChanged();
                        updateTitle(commodityDetails, position);
                        updatePrice(commodityDetails, position);
                        updateSample(commodityDetails, position);
                        updateBuyLimit(commodityDetails, position);
                        updateBatchMsg(commodityDetails, position);
                        // The host updates its window images and picture position for the new
                        // variant. The SKU flow is rebuilt with isSwitch true so the slide panel's
                        // layout flag is released afterwards.
                        PreviewCommodityDetailActivity activity = (PreviewCommodityDetailActivity) getActivity();
                        activity.showWindowImages(commodityDetails, position);
                        activity.showPicAt(position);
                        updateSkuFlow(commodityDetails, position, true);
                    }
                }
            });
            updateTitle(list, 0);
            updatePrice(list, 0);
            updateSample(list, 0);
            updateBuyLimit(list, 0);
            updateBatchMsg(list, 0);
            String merchantName = list.get(0).getMerchantName();
            // The merchant row becomes clickable only when a name exists. A Merchant tag with
            // number and picture is attached only when a merchant number is also present.
            if (!TextUtils.isEmpty(merchantName)) {
                merchantNameText.setText(merchantName);
                merchantNameContainer.setOnClickListener(this);
                if (!TextUtils.isEmpty(list.get(0).getMerchantNo())) {
                    Merchant merchant = new Merchant();
                    merchant.merchantNo = list.get(0).getMerchantNo();
                    merchant.pictureUrl = list.get(0).getMerchantListPic();
                    merchantNameContainer.setTag(merchant);
                }
            }
            // Click handling for the download button is wired only for a logged-in user.
            if (AccountUtils.isLogin()) {
                downloadButton.setOnClickListener(this);
            }
            // isSwitch is false on the first fill, so the slide panel is left untouched.
            updateSkuFlow(list, 0, false);
        }
    }

    /**
     * Shows the batch message, or hides the line with GONE when the message is empty or null.
     */
    final void updateBatchMsg(List<CommodityDetail> list, int position) {
        String batchMsg = list.get(position).getBatchMsg();
        if (!TextUtils.isEmpty(batchMsg)) {
            mixConditionText.setVisibility(View.VISIBLE);
            mixConditionText.setText(batchMsg);
        } else {
            mixConditionText.setVisibility(View.GONE);
        }
    }

    final void updateBuyLimit(List<CommodityDetail> list, int position) {
        String buyLimit = list.get(position).getBatchNumLimit();
        if (!TextUtils.isEmpty(buyLimit)) {
            // Text is the limit format filled with the variant colour, then the limit value, then
            // the unit string. When the limit is empty the previous text is left as it was.
            introBuyLimitText.setText(getString(R.string.limit_num_text_format, list.get(position).getColor()) + list.get(position).getBatchNumLimit() + getString(R.string.amount_unit));
        }
    }

    final void updateSample(final List<CommodityDetail> list, final int position) {
        // The sample block is shown only when the sample flag equals "1"; its title is the
        // publish-price format filled with the colour.
        if (TextUtils.equals("1", list.get(position).getSampleFlag())) {
            sampleContainer.setVisibility(View.VISIBLE);
            String samplePrice = list.get(position).getSamplePrice();
            samplePriceText.setText(samplePrice);
            samplePriceTitle.setText(getString(R.string.publish_price, list.get(position).getColor()));
        } else {
            sampleContainer.setVisibility(View.GONE);
        }
    }

    final void updateTitle(List<CommodityDetail> list, int position) {
        // An empty name leaves the previous variant's title in place.
        if (!TextUtils.isEmpty(list.get(position).getGoodsName())) {
            titleText.setText(list.get(position).getGoodsName());
        }
    }

    final void updatePrice(List<CommodityDetail> list, int position) {
        if (list.get(position) != null) {
            CommodityDetail detail = list.get(position);
            // Double.valueOf throws NumberFormatException for a non-numeric price and
            // NullPointerException for a null one; the parsed value is formatted by
            // StringUtils.formatMoney.
            priceText.setText(StringUtils.formatMoney(Double.valueOf(detail.getPrice())));
            vipPriceText.setText(getString(R.string.vip_p, 6));
        }
    }

    final void updateSkuFlow(List<CommodityDetail> list, int index, boolean isSwitch) {
        // The chips are rebuilt only when index is in range and the variant has a SKU list;
        // otherwise the old chips stay.
        if (index < list.size() && list.get(index).getSkuList() != null) {
            flowLayout.removeAllViews();
            List<SkuListBean> skuList = list.get(index).getSkuList();
            // Dimension resources are read as whole pixel sizes; the text size is later applied
            // with COMPLEX_UNIT_PX so it is not scaled a second time.
            int height = getResources().getDimensionPixelSize(R.dimen.DIMEN_48_0PX);
            int minWidth = getResources().getDimensionPixelSize(R.dimen.DIMEN_96_0PX);
            int paddingHor = getResources().getDimensionPixelSize(R.dimen.DIMEN_15_0PX);
            int textSize = getResources().getDimensionPixelSize(R.dimen.DIMEN_26_0PX);
            for (int i = 0; i < skuList.size(); i++) {
                SkuListBean skuListBean = skuList.get(i);
                // SKUs whose show-stock flag is "0" get no chip. Any other value, including null,
                // shows the SKU name.
                if (!TextUtils.equals(skuListBean.getShowStockFlag(), "0")) {
                    TextView textView = new TextView(getContext());
                    textView.setBackgroundResource(R.drawable.noradius_solid_white_stroke_black);
                    textView.setMinimumWidth(minWidth);
                    textView.setPadding(paddingHor, 0, paddingHor, 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setText(skuListBean.getSkuName());
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                    textView.setLayoutParams(layoutParams);
                    flowLayout.addView(textView);
                }
            }
        }
        // Runs even when no chips were rebuilt, so a variant switch always re-enables the panel's
        // layout.
        if (isSwitch) {
            ((PreviewCommodityDetailActivity) getActivity()).stopLoadMore().setForbidOnLayout(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, which is why the download callbacks check
        // downloadButton before use.
        ButterKnife.unbind(this);
    }

    public void requestDownload(List<ZIPBean> data) {
        // Off Wi-Fi the user is asked through a dialog first; on Wi-Fi the download window opens
        // directly.
        if (!NetWorkUtil.isWifi()) {
            showWifiDownloadDialog(data);
        } else {
            showDownloadPicsWindow(data);
        }
    }

    private void showWifiDownloadDialog(final List<ZIPBean> list) {

        dialog = new NormalDialog(getActivity());
        dialog.setTitle(getContext().getString(R.string.save_flow));
        dialog.setTitleSize(14f)
                .setTitleColor(getResources().getColor(R.color.font_blue))
                .setMessageGravity(Gravity.CENTER)
                .setMessageColor(ZJSJApplication.getInstance().getResources().getColor(R.color.font_main_color))
                .setMessage(ZJSJApplication.getInstance().getString(R.string.open_wifi_mention))
                .setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue), ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.no), getString(R.string.ok))
                .setCornerRadius(5f).setStyle(NormalDialog.STYLE_COMPACT)
                .setButtonTextColors(getResources().getColor(R.color.font_blue), getResources().getColor(R.color.font_blue))
                .setAnimStyle(R.style.myDialogAnim);
        // Touching outside does not cancel the dialog. The left button only dismisses it, and the
        // right button dismisses it and then opens the download window with the same list.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                UIUtils.dismissDialog(dialog);
            }
        });
        dialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                UIUtils.dismissDialog(dialog);
                showDownloadPicsWindow(list);
            }
        });
    }

    final void showDownloadPicsWindow(final List<ZIPBean> data) {
        // A new window is created on every call and anchored at the bottom centre of the host's
        // rl_container view.
        downloadPicsWindow = new DownloadPicsWindow(getActivity(), data);
        downloadPicsWindow.showAtLocation((View) getActivity().findViewById(R.id
                .rl_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        downloadPicsWindow.setOnDownloadListener(new DownloadPicsWindow.OnDownloadListener() {
            @Override
            public void onDownloadConfirmed(List<ZIPBean> dataList) {
                // When the presenter holds preview data, at most one entry may be marked. With
                // three entries and two marked, count reaches 2, the host shows error "120" and
                // nothing is queued; with one marked, the loop below runs.
                if (((IPreviewCommodityDetailPresenter) presenter).hasPreviewData()) {
                    if (dataList.size() > 1) {
                        int count = 0;
                        for (ZIPBean zipBean : dataList) {
                            if (zipBean.isDownload()) {
                                count++;
                            }
                        }
                        if (count > 1) {
                            ((PreviewCommodityDetailActivity) getActivity()).showDownloadError("120", ZJSJApplication.getInstance().getString(R.string.download_time_only_one));
                            return;
                        }
                    }
                }
                // The merchant number comes from the logged-in user bean and is shared by every
                // task built in this call.
                String merchantNo = ZJSJApplication.getInstance().getUserBean().merchantNo;
                for (ZIPBean zipBean : dataList) {
                    String path = FileHelper.getZipFilePath(commodityDetails.get
                            (selectedPosition).getGoodsNo(), zipBean.getPicType());
                    // Each marked entry becomes one task for the selected variant. The save path
                    // is built from the goods number and the picture type, and the status starts
                    // at 0.
                    if (zipBean.isDownload()) {
                        DownloadTask task = new DownloadTask();
                        task.setSavePath(path);
                        task.setMerchantNo(merchantNo);
                        task.setName(commodityDetails.get
                                (selectedPosition).getGoodsName());
                        task.setUrl(zipBean.getZipUrl());
                        task.setStatus(0);
                        task.setPicType(zipBean.getPicType());
                        task.setQty(zipBean.getQty());
                        task.setPicSize(zipBean.getPicSize());
                        task.setGoodsNo(commodityDetails.get(selectedPosition).getGoodsNo());
                        // The thumbnail is the first window image, set only when that list is
                        // non-null and non-empty.
                        if (commodityDetails.get
                                (selectedPosition).getWindowImageList() != null && commodityDetails.get
                                (selectedPosition).getWindowImageList().size() > 0) {
                            task.setImgUrl(commodityDetails.get
                                    (selectedPosition).getWindowImageList().get
                                    (0).getPicUrl());
                        }
                        ((PreviewCommodityDetailActivity) getActivity()).startDownload(task);
                    }
                }
            }
        });
    }

    /**
     * hasStart false means the download finished, so a toast is shown and the button is set to
     * full progress. True starts the animation unless the button is already animating or loading.
     * isDownloading mirrors hasStart either way.
     */
    public void onDownloadStateChanged(boolean hasStart) {
        isDownloading = hasStart;
        if (downloadButton != null && !hasStart) {
            showToast(ZJSJApplication.getInstance().getString(R.string.alreay_download_completed));
            downloadButton.setProgress(100f);
        } else if (downloadButton != null && !downloadButton.isAnimating() && !downloadButton.isLoading()) {
            downloadButton.startAnimating();
        }
    }

    public void onDownloadError() {
        // Clearing the flag lets the download button send a new request; the button animation is
        // not reset here.
        isDownloading = false;
        showToast(getContext().getString(R.string.download_error));
    }

    public void onDownloadStart() {
        // Resets the button first, then starts its animation so each download begins from a fresh
        // state.
        showLoading2();
        if (downloadButton != null) {
            downloadButton.startAnimating();
        }
    }

    public void resetDownloadAnimation() {
        // Unlike showLoading2 there is no null check, so this must be called only while the view
        // is bound.
        downloadButton.reset();
    }
}
