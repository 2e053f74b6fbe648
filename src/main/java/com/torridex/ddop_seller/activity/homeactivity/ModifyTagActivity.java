/*
 * Lets a seller edit the tags of one goods item, or of the shop when no goods number is passed,
 * and submits them through an MVP presenter. onCreate reads goodsNo and the selected tags from the
 * intent, sets the title, asks the presenter for tags and fills the editable custom-tag list. The
 * presenter answers through showGoodsTag, which either hides the hot-tag section or fills the
 * expandable hot-tag list. onClick adds blank custom rows, or gathers chosen hot-tag ids and
 * custom names into comma-joined strings for modifyTag. showModifyResult returns goodsNo to the
 * caller and closes the screen.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.AddTagAdapter;
import com.torridex.ddop_seller.adapter.ModifyTagAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.FixedTags;
import com.torridex.ddop_seller.domain.HandleOtherTagsEntity;
import com.torridex.ddop_seller.domain.OtherTags;
import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.domain.labelList;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.ModifyTagActivityModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IModifyTagActivityPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ModifyTagActivityPresenter;
import com.torridex.ddop_seller.mvp.view.home.IModifyTagActivityView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.FlowTag.FlowTagLayout;
import com.torridex.ddop_seller.widget.FlowTag.MyExpandableListView;
import com.torridex.ddop_seller.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改标签及添加标签activity
 */
public class ModifyTagActivity extends BaseActivity implements IModifyTagActivityView {
    /**
     * Result code passed to setResult, together with the goodsNo extra, when showModifyResult is
     * called.
     */
    private static final int RESULT_CODE = 20;
    @Bind(R.id.tagsexpandlist)
    MyExpandableListView tagsExpandableList;
    @Bind(R.id.listView_addnew)
    MyListView addNewTagsList;
    @Bind(R.id.tv_modify_tags)
    TextView modifyTagsView;
    @Bind(R.id.tv_add_bt)
    TextView addTagButton;
    @Bind(R.id.ll_hot_tags)
    LinearLayout hotTagsLayout;
    @Bind(R.id.scrollview)
    ScrollView contentScrollView;
    /**
     * Holds the editable custom-tag rows; onClick checks it for null before adding or reading
     * rows.
     */
    private AddTagAdapter addTagAdapter;
    /**
     * Created only when showGoodsTag gets a non-empty fixed list; while null, onClick sends an
     * empty hot-tag string.
     */
    private ModifyTagAdapter modifyTagAdapter;
    private FlowTagLayout flowTagLayout;
    private List<OtherTags> selectedBuyerTags;
    private int screenWidth;
    private String goodsNo;
    private SingleGoodsTagData goodsTagData;
    /**
     * Kept so that showLoading opens a new dialog only when none is showing, and hideLoading
     * dismisses the same one.
     */
    private Dialog loadingDialog;
    private long requestStartTime, requestEndTime, loadStartTime,
            loadEndTime;

    /**
     * The later casts of presenter to IModifyTagActivityPresenter require it to be that type,
     * which createModifyPresenter provides.
     */
    @Override
    protected Presenter createPresenter() {
        return createModifyPresenter();
    }

    /**
     * Created with the activity on the main thread and used to post the scroll that follows adding
     * a tag row.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_modifytags);
        // Binding must come before bindClickListeners and showLoading2, which both use the
        // annotated views.
        ButterKnife.bind(this);
        // goodsNo must be read before stopRefresh and stopLoadMore, since both choose the title or
        // the request by whether it is empty.
        goodsNo = getIntent().getStringExtra("goodsNo");
        HandleOtherTagsEntity selectedData = getIntent().getParcelableExtra("userTags");
        stopRefresh();
        // selectedBuyerTags must be set before showLoading2, which reads its first entry.
        selectedBuyerTags = selectedData.getSelectBuyer();
        stopLoadMore();
        bindClickListeners();
        showLoading2();
    }

    /**
     * 显示热门标签
     */
    private void showFixedTags(List<FixedTags> data) {
        modifyTagAdapter = new ModifyTagAdapter(getContext(), data);
        tagsExpandableList.setAdapter(modifyTagAdapter);
        tagsExpandableList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tagsExpandableList.setGroupIndicator(null);
        tagsExpandableList.setSelection(0);
        // Right after setAdapter every group is collapsed, so the item count equals the group
        // count and the loop expands each group once.
        int groupCount = tagsExpandableList.getCount();
        for (int i = 0; i < groupCount; i++) {
            tagsExpandableList.expandGroup(i);
        }

        // Consuming every group click keeps the groups expanded, because the list never gets to
        // collapse them.
        tagsExpandableList
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {
                        return true; // 返回true不展开
                    }
                });
        // Dismisses the loading dialog that stopLoadMore opened before its request.
        hideLoading();
    }

    /**
     * 显示用户选择的标签，默认显示一个空的输入框
     */
    private void showLoading2() {
        // With no selected groups, one blank labelList gives the user an empty input row;
        // otherwise only the labels of the first group are shown.
        List<labelList> selectTagList = new ArrayList<labelList>();
        if (selectedBuyerTags.size() == 0) {
            selectTagList.add(new labelList());
        } else {
            selectTagList.addAll(selectedBuyerTags.get(0).list);
        }
        addTagAdapter = new AddTagAdapter(getContext(), selectTagList);
        addNewTagsList.setAdapter(addTagAdapter);
    }

    /**
     * 设置标题
     */
    private void stopRefresh() {
        // screenWidth takes UIUtils.measureHeight of the title bar; the title text is the goods
        // wording when goodsNo is non-empty and the shop wording otherwise.
        screenWidth = UIUtils.measureHeight(findTitleBar());
        if (!TextUtils.isEmpty(goodsNo)) {
            this.setTitleText(getString(R.string.set_goods_tag));
        } else {
            this.setTitleText(getString(R.string.set_shop_tags));
        }
    }

    /**
     * 获取标签
     */
    private void stopLoadMore() {
        // showGoodsTag dismisses this dialog on both of its branches. With a goodsNo the
        // presenter's deleteTag is called with it; without one, loadTags is called.
        showLoading();
        if (!TextUtils.isEmpty(goodsNo)) {
            ((IModifyTagActivityPresenter) presenter).deleteTag(goodsNo);
        } else {
            ((IModifyTagActivityPresenter) presenter).loadTags();
        }
    }

    private void bindClickListeners() {
        modifyTagsView.setOnClickListener(this);
        addTagButton.setOnClickListener(this);
    }

    /*******************
     * MVP
     *************************/
    protected IModifyTagActivityPresenter createModifyPresenter() {
        return new ModifyTagActivityPresenter(this, new ModifyTagActivityModel());
    }

    @Override
    public void showLoading() {
        // Guards against stacking dialogs when a request starts while one is still showing.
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
    public void showError(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            showLongToast(msg);
        }
    }

    @Override
    public Context getContext() {
        return ModifyTagActivity.this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*添加标签*/
            case R.id.tv_add_bt:
                // A blank row is added only while there are fewer than ten rows; at ten the user
                // gets an error toast instead.
                if (addTagAdapter != null) {
                    if (addTagAdapter.getCount() < 10) {
                        addTagAdapter.addNemTag();
                        // Posting defers the scroll to a later main-thread message, giving the
                        // list a chance to lay out the new row so the scroll reaches the real
                        // bottom.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                contentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    } else {
                        showError(getString(R.string.most_add_ten_tags));
                    }
                }
                break;
            /*修改标签*/
            case R.id.tv_modify_tags:

                /**********热门标签***********/
                String hotTags = "";
                // Gathers the ids of every child tag whose flag is "0" across all groups and joins
                // them with commas; for example, ids 3 and 7 give "3,7", and with none hotTags
                // stays empty.
                if (modifyTagAdapter != null) {
                    List<String> hotTagsId = new ArrayList<String>();
                    hotTagsId.clear();
                    StringBuilder sb = new StringBuilder();
                    List<FixedTags> temp = modifyTagAdapter.getGroups();
                    for (int i = 0; i < temp.size(); i++) {
                        for (int j = 0; j < temp.get(i).list.size(); j++) {
                            if ("0".equals(temp.get(i).list.get(j).flag)) {
                                hotTagsId.add(temp.get(i).list.get(j).id);
                            }
                        }
                    }
                    for (int i = 0; i < hotTagsId.size(); i++) {
                        sb.append(hotTagsId.get(i));
                        if (i != hotTagsId.size() - 1) {
                            sb.append(",");
                        }
                    }
                    if (sb.toString().length() > 0) {
                        hotTags = sb.toString();
                    }
                }
                /*****************自定义标签**********************/
                StringBuilder sb3 = null;
                if (addTagAdapter != null) {
                    sb3 = new StringBuilder();
                    List<labelList> selectList = addTagAdapter.getData();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Empty names and the literal text "null" are skipped. A comma is added
                        // between kept names only. For example,
                        // ["red","blue"] gives "red,blue".
                        if (!TextUtils.isEmpty(selectList.get(i).labelName)) {
                            if (!"null".equals(selectList.get(i).labelName)) {
                                if (sb3.length() > 0) {
                                    sb3.append(",");
                                }
                                sb3.append(selectList.get(i).labelName);
                            }
                        }
                    }
                    LogUtil.log(className, sb3.toString());
                }
                // A request is sent when either string is non-empty; only when both are empty is
                // an error shown, worded for goods or shop according to goodsNo.
                if (TextUtils.isEmpty(hotTags.toString())) {
                    if (TextUtils.isEmpty(sb3.toString()) || "null".equals(sb3.toString())) {
                        /*热门标签，用户设置的标签均为空*/
                        if (!TextUtils.isEmpty(goodsNo)) {
                            showError(getString(R.string.please_set_goods_tags));
                        } else {
                            showError(getString(R.string.please_set_shop_tags));
                        }
                    } else {
                        // goodsNo may be empty here, which is the shop-tag case chosen at load
                        // time.
                        showLoading();
                        ((IModifyTagActivityPresenter) presenter).modifyTag(goodsNo,
                                hotTags, sb3.toString());
                    }
                } else {
                    showLoading();
                    ((IModifyTagActivityPresenter) presenter).modifyTag(goodsNo,
                            hotTags, sb3.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showGoodsTag(SingleGoodsTagData res) {
        goodsTagData = res;
        // Both branches end with the loading dialog dismissed, here directly or at the end of
        // showFixedTags.
        if (goodsTagData.fixed.size() == 0) {
            hideLoading();
            // With no fixed tags the whole hot-tag section is hidden, and modifyTagAdapter stays
            // null.
            hotTagsLayout.setVisibility(View.GONE);
        } else {
            showFixedTags(res.fixed);
        }
    }

    @Override
    public void showModifyResult(Object res) {
        Intent in = new Intent();
        // goodsNo goes back under the same extra key it arrived with, then the screen closes with
        // RESULT_CODE.
        in.putExtra("goodsNo", goodsNo);
        setResult(RESULT_CODE, in);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
