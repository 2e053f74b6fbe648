/*
 * Lets the seller edit a goods item's attribute values and save them. onCreate reads goodsNo and
 * the attribute list from the intent and shows the list in a RecyclerView through
 * UpdateAttrsAdapter wrapped in RecyclerAdapterWithHF. Saving starts from the save button or from
 * the confirm dialog offered when leaving with unsaved changes. It checks each non-empty value
 * against a letters, digits and CJK pattern, then passes the list and goodsNo to the presenter.
 * showUpdateResult returns the submitted list to the caller with RESULT_SAVED and finishes. The
 * back key and the title bar's left button share the same leave-or-confirm logic.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.systemnewsactivity.SpaceItemDecoration;
import com.torridex.ddop_seller.adapter.UpdateAttrsAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.AttrListEntity;
import com.torridex.ddop_seller.domain.HandleGoodsAttrsEntity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.GoodsAttrUpdatePresenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.IGoodsAttrUpdatePresenter;
import com.torridex.ddop_seller.mvp.view.commodityview.IGoodsAttrUpdateActivityView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.List;
import java.util.regex.Pattern;

public class GoodsAttrUpdateActivity extends BaseActivity implements IGoodsAttrUpdateActivityView {

    /**
     * 商品属性列表
     */
    @Bind(R.id.rv_attrs)
    RecyclerView attrsList;

    /**
     * 保存商品新属性
     */
    @Bind(R.id.tv_save_attrs)
    TextView saveAttrsButton;


    private Dialog loadingDialog;


    /**
     * 0X50 is 80, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
     * completed save from an ordinary return.
     */
    private static final int RESULT_SAVED = 0X50;

    /**
     * Also serves as a flag: null means setupAdapter has not yet built the adapters.
     */
    RecyclerAdapterWithHF adapterWithHeaderFooter;

    /**
     * Taken from the intent's "AttarList" parcel and handed to UpdateAttrsAdapter.
     */
    private List<AttrListEntity> goodsAttrs;

    UpdateAttrsAdapter attrsAdapter;

    /**
     * Refreshed from the adapter on each save attempt and read again in showUpdateResult, so the
     * result sent back is the list that was last submitted.
     */
    private List<AttrListEntity> selectedAttrs;

    String goodsNo;

    @Override
    protected Presenter createPresenter() {
        return createAttrUpdatePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the
        // focused value field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_update_goodsattr);
        ButterKnife.bind(this);

        goodsNo = getIntent().getStringExtra("goodsNo");

        // The caller must supply the "AttarList" extra; a missing extra yields null and the next
        // line throws. The same key carries the result back in showUpdateResult.
        HandleGoodsAttrsEntity attrsEntity = (HandleGoodsAttrsEntity) getIntent().getParcelableExtra("AttarList");
        goodsAttrs = attrsEntity.GoodsAttrsList;

        //设置RecycleView的布局样式为ListView
        attrsList.setLayoutManager(new LinearLayoutManager(getContext()));
        int space = getResources().getDimensionPixelSize(R.dimen.DIMEN_20_0PX);
        // Adds a gap of DIMEN_20_0PX pixels between attribute rows.
        attrsList.addItemDecoration(new SpaceItemDecoration(space));

        setupAdapter();// 加载商品的属性列表
        initListeners();

    }

    private void initTitleBar() {
        findTitleBar().setTitle(getString(R.string.set_goods_attrs));

        findTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initTitleBar runs before setupAdapter in onCreate, so the listener checks for
                // null before asking whether anything changed.
                if(attrsAdapter != null) {
                    if (attrsAdapter.isChanged()) {
                        showSaveConfirmDialog();
                    } else {
                        finish();
                    }
                }else {
                    finish();
                }
            }
        });
    }

    private void initListeners() {
        // Clicks go to this activity's onClick, which starts the save for the tv_save_attrs id.
        saveAttrsButton.setOnClickListener(this);
    }

    private void setupAdapter() {
        // Only the first call builds the adapters; later calls just refresh the existing wrapper.
        if (adapterWithHeaderFooter == null) {
            attrsAdapter = new UpdateAttrsAdapter(getContext(), goodsAttrs);
            adapterWithHeaderFooter = new RecyclerAdapterWithHF(attrsAdapter);
            attrsList.setAdapter(adapterWithHeaderFooter);

        } else {
            adapterWithHeaderFooter.notifyDataSetChanged();
        }
    }

    protected IGoodsAttrUpdatePresenter createAttrUpdatePresenter() {
        return new GoodsAttrUpdatePresenter(this);
    }

    @Override
    public void showLoading() {
        // Creating a dialog only when none is visible keeps repeated saves from stacking loading
        // dialogs.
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
            case R.id.tv_save_attrs:
                //点击保存之后要把选择的值传入后台
                showLoading();
                selectedAttrs = attrsAdapter.getAttrs();
                for (AttrListEntity attr : selectedAttrs){
                    // 属性值只允许字母、数字和汉字
                    Pattern p = Pattern.compile("^[a-zA-Z0-9\u4E00-\u9FA5]+$");
                    // Null or empty values skip the check and are submitted as they are.
                    if (!TextUtils.isEmpty(attr.attrValText) && !p.matcher(attr.attrValText).matches()) {
                        hideLoading();
                        showError("请输入合法的参数");
                        // The first invalid value stops the whole save, and no request reaches the
                        // presenter.
                        return;
                    }
                }
                ((IGoodsAttrUpdatePresenter) presenter).updateGoodsAttrs(selectedAttrs, goodsNo);
                break;
            default:
                break;
        }

    }

    @Override
    public void showUpdateResult(String message) {
        // The presenter's message is ignored; a fixed success toast is shown through the same
        // toast path that showError uses.
        showError("保存成功");
        Intent intent = new Intent();
        HandleGoodsAttrsEntity attrsEntity = new HandleGoodsAttrsEntity();
        attrsEntity.setSelectGoods(selectedAttrs);
        // The new entity is converted with PG.convertParcelable before it is attached, and it is
        // stored under the same key the caller used as input.
        intent.putExtra("AttarList", PG.convertParcelable(attrsEntity));
        // setResult must come before finish so the caller receives the code and the list.
        setResult(RESULT_SAVED, intent);
        finish();
    }

    /**
     * The left button discards the changes and leaves. The right button runs the same validation
     * and save as the save button, and the screen stays open until showUpdateResult finishes it.
     */
    public void showSaveConfirmDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setShowTitle(false)//隐藏标题
                .setMessageGravity(Gravity.CENTER)// 设置message位于中间
                .setMessageColor(getResources().getColor(R.color.font_main_color))// 设置message字体颜色
                .setMessage(getString(R.string.do_you_save_attrs))
                .setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue), ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setCornerRadius(4.0f)
                .setAnimStyle(R.style.myDialogAnim);
        // Touching outside does not dismiss the dialog, so the user must either discard or save.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                // Leaves without sending anything, so the attributes edited here are dropped.
                UIUtils.dismissDialog(dialog);
                finish();
            }
        });

        dialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                // The dialog closes first, so a failed validation leaves the user on the edit
                // screen with only a toast.
                dialog.dismiss();
                //点击保存之后要把选择的值传入后台
                showLoading();
                selectedAttrs = attrsAdapter.getAttrs();
                List<AttrListEntity> attrs = selectedAttrs;
                for (AttrListEntity attr : attrs){
                    // 属性值只允许字母、数字和汉字
                    Pattern p = Pattern.compile("^[a-zA-Z0-9\u4E00-\u9FA5]+$");
                    if (!TextUtils.isEmpty(attr.attrValText) && !p.matcher(attr.attrValText).matches()) {
                        hideLoading();
                        showError("请输入合法的参数");
                        return;
                    }
                }
                ((IGoodsAttrUpdatePresenter) presenter).updateGoodsAttrs(attrs, goodsNo);

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;//当前事件能否被消耗
        // The back key follows the same rule as the title bar's left button: confirm if the
        // adapter reports changes, otherwise finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回的时候如果已经更改了属性那就弹出是否保存的对话框，否则直接finish
            if(attrsAdapter != null) {
                if (attrsAdapter.isChanged()) {
                    showSaveConfirmDialog();
                } else {
                    finish();
                }
            }else {
                finish();
            }
            // Returning true consumes the back key so that the default handling does not also
            // finish the activity while the confirm dialog is up.
            result = true;
        } else {
            // Every other key keeps its normal handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
