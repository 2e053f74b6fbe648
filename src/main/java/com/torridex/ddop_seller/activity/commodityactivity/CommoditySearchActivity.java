/*
 * Runs the commodity search screen. The user types a keyword, picks a query type in the RadioView
 * and taps the search icon, which sends the token, the type and the keyword to the commodity
 * presenter. The presenter answers through the ICommodityFragmentView callbacks. showGoodsList
 * shows the result count, fills or updates the list adapter, and makes a tapped item open
 * CommodityEditActivity with its goods number. Views are bound in onCreate and unbound in
 * onDestroy, and showLoading and hideLoading share the loadingDialog field.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.adapter.CommoditySearchAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.CommodityStateBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.CommodityFragmentPresenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.ICommodityFragmentPresenter;
import com.torridex.ddop_seller.mvp.view.commodityview.ICommodityFragmentView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.RadioView;

import java.util.List;

public class CommoditySearchActivity extends BaseActivity implements ICommodityFragmentView {
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.radio_type)
    RadioView radioType;

    @Bind(R.id.et)
    EditText searchInput;

    @Bind(R.id.tv_total)
    TextView totalText;

    private Dialog loadingDialog;

    @Bind(R.id.iv_search)
    ImageView searchIcon;

    @Bind(R.id.view_line)
    View lineView;

    private CommoditySearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_search_activity_layout);
        // Binding must come before the listener is set below, otherwise searchIcon is still null.
        ButterKnife.bind(this);
        setTitleRes(R.string.tab_commodity);   //设置标题
        // The activity itself is the click listener, and onClick routes by view id.
        searchIcon.setOnClickListener(this);
        initView();
    }

    private void initView() {
    }

    @Override
    protected Presenter createPresenter() {
        // search casts presenter to ICommodityFragmentPresenter, so a subclass that overrides
        // createCommodityPresenter must still return that type.
        return createCommodityPresenter();
    }

    protected ICommodityFragmentPresenter createCommodityPresenter() {
        return new CommodityFragmentPresenter();
    }

    @Override
    public void showLoading() {
        // A new dialog is created on every call and replaces the stored reference, so hideLoading
        // dismisses only the most recent one.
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
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:   //点击搜索符
                // 执行搜索
                search(searchInput.getText().toString(), true, true);
                break;
        }
    }

    /**
     * 执行搜索
     *
     * @param showLoading 是否显示正在加载等待框
     */
    private void search(String input, boolean showLoading, boolean refresh) {
        // Closes the type picker before searching, so its selection is settled when getQueryType
        // is read below.
        radioType.closed();
        // TextUtils.isEmpty treats null and "" alike; input made only of spaces is not empty here
        // and is sent as a keyword.
        if (TextUtils.isEmpty(input)) {   // 判断是否是输入为空
            showError(getString(R.string.empty_content)); //输入内容为空
            showLoading2();
        } else {
            // The dialog is raised only when showLoading is true, but the presenter request goes
            // out either way, with the stored token and null as its second argument.
            if (showLoading) {  // 是否显示等待框
                showLoading();
            }
            //真正搜索数据
            ((ICommodityFragmentPresenter) presenter).loadGoodsList(
                    ZJSJApplication.getInstance().getTokenId(), null,
                    radioType.getQueryType(), input, refresh);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void showGoodsList(final List<CommodityStateBean.DataEntity.GoodslistEntity> items, String num, boolean refresh) {
        /**
         * 显示搜索商品总数
         */
        totalText.setText(getString(R.string.search_result) + "（" + num + "）");    //设置搜索结果
        // The count header and divider appear only once a result arrives, and num is shown as
        // given inside full-width brackets; a num of "12" gives the result label followed by （12）.
        totalText.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        /**
         * 显示搜索商品列表
         */

        if (refresh)

        {
            // On refresh, a new adapter holding only these items replaces the old one, so earlier
            // results are discarded.
            adapter = new CommoditySearchAdapter(activity, items);
            listView.setAdapter(adapter);
        } else

        {
            // Without refresh, the first result creates the adapter and later ones go to update,
            // which keeps the existing adapter attached.
            if (adapter == null) {
                adapter = new CommoditySearchAdapter(activity, items);
                listView.setAdapter(adapter);
            } else {
                adapter.update(items);
            }
        }

        /**
         * 点击商品条系转入商品详情页面
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is set again on each call and reads from the items passed to that
                // call. A failed lookup or a failed start is caught and printed, so the tap then
                // does nothing.
                try {
                    Intent intent = new Intent(CommoditySearchActivity.this, CommodityEditActivity.class);
                    // The goods number travels under the extra key intentGoodsNo.
                    intent.putExtra("intentGoodsNo", items.get(position).getGoodsNo());
                    CommoditySearchActivity.this.

                            startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {

    }

    @Override
    public void showEmptyView(boolean show) {

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Clears the six view fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}
