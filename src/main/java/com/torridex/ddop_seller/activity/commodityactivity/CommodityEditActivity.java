/*
 * Loads one product's detail for the "intentGoodsNo" extra through the presenter, fills the form
 * from the first record returned, and keeps that record in detail as the shared editing state. The
 * brand, attribute and freight-template screens are started for a result, and their answers are
 * written straight into detail. The picture, tag and reference-image rows only open related
 * screens. Save copies the form fields into detail and hands it to updateDetail, and showLoading3
 * then closes the screen with RESULT_OK. Every click and every result is ignored until the detail
 * has arrived.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.pg.PG;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.homeactivity.FreightTempActivity;
import com.torridex.ddop_seller.activity.homeactivity.GoodsBrandListActivity;
import com.torridex.ddop_seller.activity.homeactivity.ShopTagActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.BrandList;
import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.domain.HandleGoodsAttrsEntity;
import com.torridex.ddop_seller.domain.VipPriceListEntity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.CommodityDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.ICommodityDetailPresenter;
import com.torridex.ddop_seller.mvp.view.commodityview.ICommodityDetailView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;

import java.util.List;

/**
 * 商品编辑：按"intentGoodsNo"加载商品详情，可改名称、上下架、样品、起批量、重量、品牌、属性、运费模板，保存后返回
 */
public class CommodityEditActivity extends BaseActivity implements ICommodityDetailView {
    /**
     * Each request code pairs with a result code below. onActivityResult accepts a pick only when
     * both match, for example REQUEST_BRAND (1) with RESULT_BRAND (10), or REQUEST_ATTRS (2) with
     * RESULT_ATTRS (0X50, which is 80).
     */
    private static final int REQUEST_BRAND = 1;
    private static final int REQUEST_ATTRS = 2;
    private static final int REQUEST_FREIGHT = 3;
    private static final int RESULT_BRAND = 10;
    private static final int RESULT_ATTRS = 0X50;
    private static final int RESULT_FREIGHT = 92;
    /**
     * Compared with goodsStatus. A status of "2" checks the on-sale box, and "3" is what an
     * on-sale product becomes when the box is unchecked on save.
     */
    private static final String STATUS_ON_SALE = "2";
    private static final String STATUS_SOLD_OUT = "3";

    private String goodsNo;
    /**
     * Set from the first record in showCommodityDetails. It stays null until loading finishes, and
     * while it is null, onClick and onActivityResult return early.
     */
    private CommodityDetail detail;
    private Dialog loadingDialog;

    private ImageView goodsPic;
    private TextView goodsNoView;
    private EditText nameInput;
    private CheckBox onSaleCheck;
    private CheckBox sampleCheck;
    private EditText samplePriceInput;
    private EditText batchLimitInput;
    private EditText weightInput;
    private TextView vipPriceView;
    private TextView brandView;

    @Override
    protected Presenter createPresenter() {
        return new CommodityDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.commodity_edit);
        setContentView(R.layout.activity_commodity_edit);
        goodsPic = (ImageView) findViewById(R.id.iv_goods_pic);
        goodsNoView = (TextView) findViewById(R.id.tv_goods_no);
        nameInput = (EditText) findViewById(R.id.et_goods_name);
        onSaleCheck = (CheckBox) findViewById(R.id.cb_on_sale);
        sampleCheck = (CheckBox) findViewById(R.id.cb_sample);
        samplePriceInput = (EditText) findViewById(R.id.et_sample_price);
        batchLimitInput = (EditText) findViewById(R.id.et_batch_limit);
        weightInput = (EditText) findViewById(R.id.et_goods_weight);
        vipPriceView = (TextView) findViewById(R.id.tv_vip_price);
        brandView = (TextView) findViewById(R.id.tv_brand);
        // Every one of these views routes to onClick, which switches on the same ids.
        int[] clickIds = {R.id.iv_goods_pic, R.id.tv_brand, R.id.tv_freight, R.id.tv_attrs, R.id.tv_tags, R.id.tv_refer_images, R.id.bt_save};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        // The same goodsNo is passed to loadDetail and to each child screen under the "goodsNo"
        // key.
        goodsNo = getIntent().getStringExtra("intentGoodsNo");
        ((ICommodityDetailPresenter) presenter).loadDetail(ZJSJApplication.getInstance().getTokenId(), goodsNo);
    }

    @Override
    public void showCommodityDetails(List<CommodityDetail> commodityDetails) {
        // An empty result leaves detail null, so the screen stays inert.
        if (commodityDetails.isEmpty()) {
            return;
        }
        detail = commodityDetails.get(0);
        // Shows goodsWillNo when it is set, and otherwise falls back to goodsNo.
        goodsNoView.setText(TextUtils.isEmpty(detail.getGoodsWillNo()) ? detail.getGoodsNo() : detail.getGoodsWillNo());
        nameInput.setText(detail.getGoodsName());
        onSaleCheck.setChecked(STATUS_ON_SALE.equals(detail.getGoodsStatus()));
        // A sample flag of "1" checks the box. Save writes it back as "1" or "0".
        sampleCheck.setChecked("1".equals(detail.getSampleFlag()));
        samplePriceInput.setText(detail.getSamplePrice());
        batchLimitInput.setText(detail.getBatchNumLimit());
        weightInput.setText(detail.getGoodsWeight());
        brandView.setText(detail.getBrandName());
        // Two levels, 1 at 10 and 2 at 12, build "V1 ￥10  V2 ￥12  ". trim then removes the
        // trailing spaces. A null list leaves the text empty.
        StringBuilder prices = new StringBuilder();
        if (detail.getVipPriceList() != null) {
            for (VipPriceListEntity price : detail.getVipPriceList()) {
                prices.append("V").append(price.getLevel()).append(" ￥").append(price.getAmount()).append("  ");
            }
        }
        vipPriceView.setText(prices.toString().trim());
        // Universal Image Loader fetches the default picture into the header image asynchronously.
        ImageLoader.getInstance().displayImage(detail.getDefaultPicUrl(), goodsPic);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens before the detail loads, since the freight, attribute and save branches
        // all read or write detail.
        if (detail == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_goods_pic:
                intent = new Intent(this, PreviewCommodityDetailActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                startActivity(intent);
                break;
            case R.id.tv_brand:
                intent = new Intent(this, GoodsBrandListActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                startActivityForResult(intent, REQUEST_BRAND);
                break;
            case R.id.tv_freight:
                intent = new Intent(this, FreightTempActivity.class);
                intent.putExtra("goods", true);
                // Sends the current template id. The chosen id comes back under "FtTemplateId"
                // with RESULT_FREIGHT.
                intent.putExtra("id", detail.getFtTemplateId());
                intent.putExtra("goodsNo", goodsNo);
                startActivityForResult(intent, REQUEST_FREIGHT);
                break;
            case R.id.tv_attrs:
                // The current attribute list is wrapped in HandleGoodsAttrsEntity and made
                // Parcelable with PG under "AttarList", the same key that onActivityResult reads
                // back.
                HandleGoodsAttrsEntity attrs = new HandleGoodsAttrsEntity();
                attrs.setSelectGoods(detail.getAttrList());
                intent = new Intent(this, GoodsAttrUpdateActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                intent.putExtra("AttarList", PG.convertParcelable(attrs));
                startActivityForResult(intent, REQUEST_ATTRS);
                break;
            case R.id.tv_tags:
                intent = new Intent(this, ShopTagActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                startActivity(intent);
                break;
            case R.id.tv_refer_images:
                intent = new Intent(this, ReferImageActivity.class);
                intent.putExtra("goodsNo", goodsNo);
                startActivity(intent);
                break;
            case R.id.bt_save:
                // Each text field is copied into detail as trimmed text, exactly as typed.
                detail.setGoodsName(nameInput.getText().toString().trim());
                // 新品(1)不勾选时保持原状态
                if (onSaleCheck.isChecked()) {
                    // Cases: box checked gives "2"; box unchecked on a "2" product gives "3"; box
                    // unchecked with any other status, such as "1" or "3", leaves that status
                    // unchanged.
                    detail.setGoodsStatus(STATUS_ON_SALE);
                } else if (STATUS_ON_SALE.equals(detail.getGoodsStatus())) {
                    detail.setGoodsStatus(STATUS_SOLD_OUT);
                }
                detail.setSampleFlag(sampleCheck.isChecked() ? "1" : "0");
                detail.setSamplePrice(samplePriceInput.getText().toString().trim());
                detail.setBatchNumLimit(batchLimitInput.getText().toString().trim());
                detail.setGoodsWeight(weightInput.getText().toString().trim());
                ((ICommodityDetailPresenter) presenter).updateDetail(detail);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, or one that arrives before detail exists, is dropped.
        if (data == null || detail == null) {
            return;
        }
        if (requestCode == REQUEST_BRAND && resultCode == RESULT_BRAND) {
            // The picked brand arrives as a BrandList under "P". Only its brandNo and cnName are
            // used. The brand row is the only one whose text changes here.
            BrandList brand = (BrandList) data.getParcelableExtra("P");
            detail.setBrandNo(brand.brandNo);
            detail.setBrandName(brand.cnName);
            brandView.setText(brand.cnName);
        } else if (requestCode == REQUEST_ATTRS && resultCode == RESULT_ATTRS) {
            // Replaces the whole attribute list with the selection returned from the attribute
            // screen. Nothing on this screen is redrawn.
            detail.setAttrList(((HandleGoodsAttrsEntity) data.getParcelableExtra("AttarList")).getSelectGoods());
        } else if (requestCode == REQUEST_FREIGHT && resultCode == RESULT_FREIGHT) {
            // Only the template id is kept, and it goes to the server with the next updateDetail.
            detail.setFtTemplateId(data.getStringExtra("FtTemplateId"));
        }
    }

    /**
     * 保存成功
     */
    @Override
    public void showLoading3() {
        // Reports RESULT_OK to the screen that started this one, then closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        // A new dialog is created on each call, and the field keeps only the latest one, so
        // hideLoading dismisses that one.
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
        // Null or empty messages are not shown.
        if (!TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
