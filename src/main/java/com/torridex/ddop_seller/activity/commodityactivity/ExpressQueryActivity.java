/*
 * Shows the logistics trace for one shipment. onCreate reads the carrier code, carrier name and
 * tracking number from the intent, fills the header, then shows a loading dialog and asks the
 * presenter for the trace. The presenter answers through the view callbacks: showExpressInfo fills
 * the expandable list or reveals the empty hint, and showLoading2 reveals an error overlay whose
 * reload button runs the same query again through onClick. loadingDialog, errorView and noTraces
 * carry state between these callbacks, so a later successful reload hides the empty hint and the
 * error overlay left by an earlier response.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.QueryExpressAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.ExpressData;
import com.torridex.ddop_seller.domain.ExpressEntity;
import com.torridex.ddop_seller.domain.ExpressQueryBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.ExpressQueryActivityPresenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.IExpressQueryActivityPresenter;
import com.torridex.ddop_seller.mvp.view.commodityview.IExpressQueryActivityView;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询物流详情
 */
public class ExpressQueryActivity extends BaseActivity implements IExpressQueryActivityView {

    /**
     * The bound fields are package-private because the binder in the same package assigns them
     * directly; making them private would stop it from compiling.
     */
    @Bind(R.id.expandlist)
    ExpandableListView listView;//物流列表ExpandableListView
    @Bind(R.id.group_tiao)
    View line;//物流列表顶部分割条
    @Bind(R.id.vs_load_error)
    ViewStub loadFailedStub;// 加载失败的stub
    /**
     * Stays null until showLoading2 inflates the stub. A ViewStub can be inflated only once, so
     * this field keeps the inflated view for later calls.
     */
    View errorView;
    @Bind(R.id.tv_send_people_phone)
    TextView sendPhone;//物流信息中第三方配送电话号
    @Bind(R.id.tv_express_name)
    TextView expressName;// 配送物流公司名字
    @Bind(R.id.tv_express_number)
    TextView expressNumber;//配送物流号
    @Bind(R.id.tv_empty)
    TextView emptyView;// 无物流信息时的提示

    /**
     * Reused only while it is still showing; showLoading creates a fresh dialog whenever this one
     * is null or already hidden.
     */
    private Dialog loadingDialog;

    /**
     * 物流列表的适配器
     */
    private QueryExpressAdapter expressAdapter;

    /**
     * Used only to fill the header text; the query itself needs only the code and the tracking
     * number.
     */
    private String logisticName;
    private String logisticTrackNo;// 物流号

    /**
     * Set once, when showLoading2 inflates the error stub; its clicks reach onClick through the
     * R.id.tv_reload case.
     */
    private View reloadButton; // 重新加载按钮

    /**
     * Sent to the presenter together with logisticTrackNo, and kept in this field so the reload
     * button can repeat the query.
     */
    private String logisticCode;// 物流公司编号

    @Override
    protected Presenter createPresenter() {
        // queryExpress casts presenter to IExpressQueryActivityPresenter, so this must return that
        // type or the cast fails at runtime.
        return createQueryPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.query_logistics));
        setContentView(R.layout.activity_query_express);
        // Binding has to follow setContentView, because the binder finds the views in the content
        // that was just set.
        ButterKnife.bind(this);

        // Missing extras come back as null, and the TextUtils.isEmpty checks below treat null and
        // "" alike.
        logisticCode = getIntent().getStringExtra("logisticCode");
        logisticName = getIntent().getStringExtra("logisticName");
        logisticTrackNo = getIntent().getStringExtra("logisticTrackNo");


        // 查询物流信息，返回的数据在showExpressInfo()中显示
        if (!TextUtils.isEmpty(logisticCode) && !TextUtils.isEmpty(logisticTrackNo)) {
            // The query runs only when both the code and the tracking number are non-empty;
            // otherwise only a toast appears and no loading dialog is shown.
            queryExpress(logisticCode, logisticTrackNo);
        } else {
            showError("参数异常");
        }

        // Runs whether or not the query started; an empty name or number leaves that header text
        // view as the layout set it.
        showExpressHeader();
    }

    private void showExpressHeader() {
        if (!(TextUtils.isEmpty(logisticName))) {
            expressName.setText(logisticName);
        }
        if (!(TextUtils.isEmpty(logisticTrackNo))) {
            expressNumber.setText(logisticTrackNo);
        }
    }

    /**
     * 网络数据的获取
     *
     * @param logisticCode 物流公司编号
     * @param logisticTrackNo 物流号
     */
    private void queryExpress(String logisticCode, String logisticTrackNo) {
        // The dialog opened here is closed by hideLoading at the end of showExpressInfo.
        showLoading();
        ((IExpressQueryActivityPresenter) presenter).queryExpress(logisticCode, logisticTrackNo);
    }

    /**
     * 将数据显示到页面上。
     *
     * @param list 物流轨迹列表
     */
    private void showTraces(List<ExpressEntity> list) {
        // The divider above the list becomes visible only once there are traces to show.
        line.setVisibility(View.VISIBLE);
        // A new adapter is built on each call, so a reload replaces the old list instead of
        // appending to it.
        expressAdapter = new QueryExpressAdapter(getContext(), list);
        listView.setAdapter(expressAdapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setGroupIndicator(null);// 去掉group指示器
        // 让默认展开
        listView.setSelection(0);
        // Counted right after setAdapter, when every group is still collapsed, so with no header
        // views each flat row is one group and the loop expands all of them.
        int groupCount = listView.getCount();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
        // Returning true consumes every group click, so the expanded groups cannot be collapsed by
        // tapping them.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

    }

    protected IExpressQueryActivityPresenter createQueryPresenter() {
        return new ExpressQueryActivityPresenter(this);
    }

    @Override
    public void showLoading() {
        // Creating a dialog only when none is visible keeps repeated calls, such as a second
        // reload tap, from stacking two dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = com.torridex.ddop_seller.utils.LoadingDialogUtils.createLoadingDialog(getContext(), null);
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
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }

    }

    @Override
    public Context getContext() {
        return ExpressQueryActivity.this;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // Repeats the query with the values stored in onCreate and shows the loading
                // dialog again.
                queryExpress(logisticCode, logisticTrackNo);
                break;
            default:
                break;
        }
    }

    /**
     * 是否是无物流信息
     */
    boolean noTraces = false;

    @Override
    public void showExpressInfo(ExpressQueryBean expressQueryBean) {
        // Requires data and data.traces to be non-null. Zero traces shows the empty hint and
        // leaves the list as it was.
        if (expressQueryBean.data.traces.size() == 0) {
            noTraces = true;
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // noTraces records that an earlier response was empty, so the hint it revealed is
            // hidden again once traces arrive.
            if (noTraces) {
                emptyView.setVisibility(View.GONE);
            }
            // Each trace becomes one entry in the same order, with acceptTime as time and
            // acceptStation as content.
            List<ExpressEntity> expressEntities = new ArrayList<ExpressEntity>();
            for (ExpressData expressData : expressQueryBean.data.traces) {
                ExpressEntity entity = new ExpressEntity();
                entity.time = expressData.acceptTime;
                entity.content = expressData.acceptStation;
                expressEntities.add(entity);
            }
            // errorView exists only if an earlier failure inflated it; hide it now that data has
            // arrived.
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            showTraces(expressEntities);
        }
        // Runs on both branches, so the dialog from queryExpress closes whether or not there are
        // traces.
        hideLoading();
    }

    @Override
    public void showLoading2() {
        if (errorView == null) {
            errorView = loadFailedStub.inflate();
            // The overlay consumes every touch so that the views beneath it get no input while it
            // is visible.
            errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            reloadButton = errorView.findViewById(R.id.tv_reload);
            // This activity is the listener, so a tap lands in onClick and re-runs queryExpress.
            reloadButton.setOnClickListener(this);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a confirm dialog for phone: the left button only dismisses it, and the right button
     * dials the number and then dismisses it.
     */
    public void showCallDialog(final Activity activity, final String phone) {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog.setShowTitle(false)//隐藏标题
                .setMessageGravity(Gravity.CENTER)// 设置message位于中间
                .setMessageColor(getResources().getColor(R.color.font_main_color))// 设置message字体颜色
                .setMessage(getString(R.string.call_phone))
                .setButtonTextColors(getResources().getColor(R.color.font_blue), getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setCornerRadius(4.0f)
                .setAnimStyle(R.style.myDialogAnim);
        // Touching outside does not dismiss the dialog, so one of the two buttons must be chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });

        dialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                // The number goes through StringUtils.formatPhoneNumber before it becomes a tel:
                // URI. ACTION_CALL dials directly and needs the CALL_PHONE permission.
                String trimPhone = StringUtils.formatPhoneNumber(phone);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + trimPhone));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

}
