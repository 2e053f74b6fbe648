/*
 * Shows one freight template's settings in a list, loaded by the presenter for the id in the "id"
 * extra. The "isDefault" extra controls the bottom bar that holds the modify button: the value
 * "2", sent by the goods-mode list, hides it. The modify button opens the template editor in
 * update mode with the loaded data. When the editor returns result 60, the detail reloads and
 * passes 60 back, which makes the freight template list reload as well.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.TemplateDetailAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.TemplateInfoData;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.FreightTemplateDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IFreightTemplateDetailPresenter;
import com.torridex.ddop_seller.mvp.view.home.IFreightTemplateDetailView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;

public class FreightTemplateDetail extends BaseActivity implements IFreightTemplateDetailView{
    @Bind(R.id.lv_info)
    ListView infoListView;
    @Bind(R.id.tv_modify_template)
    TextView modifyButton;
    @Bind(R.id.rl_bottom)
    RelativeLayout bottomBar;

    private String templateId;
    /**
     * Read once in onCreate and checked on each showTemplateInfo call to decide whether the bottom
     * bar appears.
     */
    private String defaultFlag;
    private Dialog loadingDialog;
    /**
     * Shares its value with FreightTempActivity's add request; each activity only handles results
     * it started itself.
     */
    private static final int REQUEST_MODIFY_TEMPLATE = 90;
    private boolean isLoaded = false;
    /**
     * Holds the last data from the presenter and is null until the first load. The modify button
     * passes this object to the editor.
     */
    private TemplateInfoData templateInfo;
    /**
     * Built on the first showTemplateInfo call; it is nulled after a successful edit so the reload
     * builds a new one around the fresh settings.
     */
    private TemplateDetailAdapter detailAdapter;

    @Override
    protected Presenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_detail);
        ButterKnife.bind(this);
        templateId = getIntent().getStringExtra("id");
        defaultFlag = getIntent().getStringExtra("isDefault");

        loadDetail();
        initListener();
    }

    private void initListener() {
        modifyButton.setOnClickListener(this);

    }

    private void loadDetail() {
        // The loading dialog is dismissed through hideLoading, which the presenter drives.
        showLoading();
        ((IFreightTemplateDetailPresenter) presenter).loadTemplateDetail(templateId);
    }

    protected IFreightTemplateDetailPresenter createDetailPresenter() {
        return new FreightTemplateDetailPresenter(this);
    }

    @Override
    public void showLoading() {
        // A second dialog is created only if none is showing.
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

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_modify_template:
                Intent intent = new Intent(getContext(), AddNewTemplateActivity.class);
                // The template data is wrapped with PG.createParcelable so it can travel as an
                // intent extra, and "update" switches the editor to edit mode.
                intent.putExtra("data", PG.createParcelable(templateInfo));
                intent.putExtra("update",true);
                startActivityForResult(intent,REQUEST_MODIFY_TEMPLATE);
                showError("修改模板");
                break;

        }
    }

    @Override
    public void showTemplateInfo(TemplateInfoData data) {
        this.templateInfo = data;

        if(data!=null){
            // The title shows the template's name, or a generic title when no data arrived.
            findTitleBar().setTitle(data.templateName);
        }else {
            findTitleBar().setTitle(getString(R.string.freighttemp_detail));
        }


        // In goods mode the template can only be viewed, so the bar with the modify button stays
        // hidden.
        if("2".equals(defaultFlag)){
            bottomBar.setVisibility(View.GONE);
        }else if(data != null || data.settingList.size()>0){
            bottomBar.setVisibility(View.VISIBLE);
        }

        // The first call creates the adapter from the template's settingList; later calls only
        // notify it.
        if(detailAdapter == null){
            detailAdapter = new TemplateDetailAdapter(getContext(),data.settingList,data);

            infoListView.setAdapter(detailAdapter);
        }else{
            detailAdapter.notifyDataSetChanged();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_MODIFY_TEMPLATE:
                // Only result 60 from the editor reloads the detail.
                if(60 == resultCode){
                    detailAdapter = null;
                    loadDetail();
                    // Passing 60 back tells FreightTempActivity to refresh its list when this
                    // screen closes.
                    setResult(60);
                }
                break;
        }

    }

}
