/*
 * Shows the tags of the shop or, when the starting intent carries a goodsNo extra, of one goods
 * item, and opens ModifyTagActivity to change them. onCreate reads goodsNo, picks the title, asks
 * the presenter for data and wires the two buttons, and the presenter answers through showShopTag,
 * which rebuilds the tag rows from scratch. After the modify screen returns, onActivityResult
 * takes the returned goodsNo and loads again. A single loading dialog field is shared by every
 * load, the click handler and onStop.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.HandleOtherTagsEntity;
import com.torridex.ddop_seller.domain.OtherTags;
import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.ShopTagActivityModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IShopTagActivityPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ShopTagActivityPresenter;
import com.torridex.ddop_seller.mvp.view.home.IShopTagActivityView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.FlowTag.FlowTagLayout;
import com.torridex.ddop_seller.widget.FlowTag.TagAdapter;

import java.util.List;

public class ShopTagActivity extends BaseActivity implements IShopTagActivityView {

    @Bind(R.id.ll_shoptag)
    LinearLayout tagContainer;

    @Bind(R.id.ll_tagEmpty)
    LinearLayout emptyTagLayout;

    @Bind(R.id.tv_shop_tag_status)
    Button statusButton;

    @Bind(R.id.tv_modify_tags)
    TextView modifyTagsView;

    @Bind(R.id.tv_tag_function)
    TextView tagFunctionView;

    private Dialog loadingDialog;
    private List<OtherTags> otherTags;
    /**
     * Marks the result from ModifyTagActivity so that onActivityResult reloads only for that
     * request.
     */
    private static final int REQUEST_CODE_TAGS = 0X5A;
    /**
     * Starts true and is updated by every showShopTag call; it records whether the previous render
     * was the empty state.
     */
    boolean tagsEmpty = true;
    /**
     * Null or empty means shop mode, anything else means goods mode, for the title, the load call
     * and the empty-state text.
     */
    private String goodsNo;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoptag);
        // Must follow setContentView so the bound views exist before setupTitle, loadTags and
        // bindClickListeners run.
        ButterKnife.bind(this);
        goodsNo = getIntent().getStringExtra("goodsNo");
        setupTitle();
        loadTags();
        bindClickListeners();
    }

    private void setupTitle() {
        if (!TextUtils.isEmpty(goodsNo)) {
            setTitleRes(R.string.set_goods_tag);
        } else {
            findTitleBar().setTitle(getString(R.string.shap_tag));
        }
    }

    private void bindClickListeners() {
        statusButton.setOnClickListener(this);
        modifyTagsView.setOnClickListener(this);
    }

    /**
     * Goods mode calls the presenter's saveShopTag with goodsNo and shop mode calls loadShopTags;
     * both are expected to end in showShopTag.
     */
    private void loadTags() {
        showLoading();
        if (!TextUtils.isEmpty(goodsNo)) {
            ((IShopTagActivityPresenter) presenter).saveShopTag(goodsNo);
        } else {
            ((IShopTagActivityPresenter) presenter).loadShopTags();
        }

    }

    protected IShopTagActivityPresenter buildPresenter() {
        return new ShopTagActivityPresenter(this, new ShopTagActivityModel());
    }

    @Override
    public void showLoading() {
        // Creates a dialog only when none exists or the last one is no longer showing, so repeated
        // loads do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
            loadingDialog.show();
        }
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
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons fall through to the same branch and open the modify screen.
            case R.id.tv_modify_tags:
            case R.id.tv_shop_tag_status:
                // The dialog shown here stays up until onStop dismisses it when the modify screen
                // covers this activity.
                showLoading();
                Intent toModify = new Intent(getContext(), ModifyTagActivity.class);
                HandleOtherTagsEntity handleOtherTags = new HandleOtherTagsEntity();
                // Only the other tags are handed on, and this stays null if showShopTag has not
                // run yet; the fixed tags are never passed.
                handleOtherTags.setSelectBuyer(otherTags);
                // PG.convertParcelable turns the entity into a Parcelable so it can travel as an
                // intent extra.
                toModify.putExtra("userTags", PG.convertParcelable(handleOtherTags));
                toModify.putExtra("goodsNo", goodsNo);
                startActivityForResult(toModify, REQUEST_CODE_TAGS);
                break;
        }
    }

    @Override
    public void showShopTag(SingleGoodsTagData tagDatas) {
        // Kept so the click handler can pass the current other tags to the modify screen.
        otherTags = tagDatas.other;
        if (tagsEmpty) {
            // The empty layout is hidden first and shown again below only if this data turns out
            // empty too.
            emptyTagLayout.setVisibility(View.GONE);
        }
        // Both lists are read, so neither may be null; the empty state is used only when both have
        // no entries.
        if (tagDatas.fixed.size() == 0 && tagDatas.other.size() == 0) {
            tagContainer.removeAllViews();
            emptyTagLayout.setVisibility(View.VISIBLE);
            tagsEmpty = true;
            // The empty-state hint differs between goods mode and shop mode.
            if (!TextUtils.isEmpty(goodsNo)) {
                tagFunctionView.setText(getString(R.string.add_goods_tag_function));
            } else {
                tagFunctionView.setText(getString(R.string.add_shop_tag_function));
            }
        } else {
            tagsEmpty = false;
            modifyTagsView.setVisibility(View.VISIBLE);
            // Old rows are removed before the new ones are added, so repeated loads do not
            // duplicate tags.
            tagContainer.removeAllViews();
            tagContainer.setOrientation(LinearLayout.VERTICAL);

            // Each category adds two children, a label and a flow layout of its tags, fixed
            // categories first and then other ones; for example, 2 fixed and 1 other category give
            // 6 children.
            if (tagDatas.fixed.size() != 0) {
                for (int i = 0; i < tagDatas.fixed.size(); i++) {
                    TextView category = new TextView(getContext());
                    category.setText(tagDatas.fixed.get(i).labelCategory);
                    // Left and top padding come from the same dimension, truncated to whole pixels
                    // by the cast.
                    category.setPadding((int) getResources().getDimension(R.dimen.DIMEN_28_0PX),
                            (int) getResources().getDimension(R.dimen.DIMEN_28_0PX), 0, 0);
                    FlowTagLayout flowTagLayout = new FlowTagLayout(getContext());
                    TagAdapter mShopTagAdapter = new TagAdapter(getContext(), false);
                    flowTagLayout.setAdapter(mShopTagAdapter);
                    flowTagLayout.setTagCheckedMode(0);
                    // The adapter is set on the flow layout before its tags are filled in.
                    mShopTagAdapter.onlyAddAll(tagDatas.fixed.get(i).list);
                    tagContainer.addView(category);
                    tagContainer.addView(flowTagLayout);
                }
            }
            // Same row building as the fixed categories, applied to the other ones.
            if (tagDatas.other.size() != 0) {
                for (int i = 0; i < tagDatas.other.size(); i++) {
                    TextView category = new TextView(getContext());
                    category.setText(tagDatas.other.get(i).labelCategory);
                    category.setPadding((int) getResources().getDimension(R.dimen.DIMEN_28_0PX),
                            (int) getResources().getDimension(R.dimen.DIMEN_28_0PX), 0, 0);
                    FlowTagLayout flowTagLayout = new FlowTagLayout(getContext());
                    TagAdapter mShopTagAdapter = new TagAdapter(getContext(), false);
                    flowTagLayout.setAdapter(mShopTagAdapter);
                    flowTagLayout.setTagCheckedMode(0);
                    mShopTagAdapter.onlyAddAll(tagDatas.other.get(i).list);
                    tagContainer.addView(category);
                    tagContainer.addView(flowTagLayout);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAGS:
                // The result code is not checked; any returned intent triggers a reload, and a
                // missing goodsNo extra switches back to shop mode.
                if (data != null) {
                    goodsNo = data.getStringExtra("goodsNo");
                    loadTags();
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // loadingDialog is first set by the loadTags call in onCreate, so it is non-null by the
        // time onStop runs.
        if (loadingDialog.isShowing()) {
            hideLoading();
        }
    }
}
