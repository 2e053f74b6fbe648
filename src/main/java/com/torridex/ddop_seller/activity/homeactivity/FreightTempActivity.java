/*
 * Lists freight templates and works in one of two modes, chosen by the boolean "goods" extra. In
 * management mode, tapping a row opens the template detail for a result, and the add row starts
 * the template editor. Tapping the set-default row asks for confirmation before the presenter
 * saves the new default. In goods mode the add row is hidden, and ticking a template's checkbox
 * submits it for the goods number taken from the intent; the chosen id is then handed back to the
 * caller. Every load runs showLoading, then the presenter's refresh, then returns through
 * showTemplates.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.systemnewsactivity.SpaceItemDecoration;
import com.torridex.ddop_seller.adapter.FreightTemplateAdapter;
import com.torridex.ddop_seller.adapter.GoodsFreightTemplateAdapter;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.FreightTemplateData;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.FreightTempActivityModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.FreightTempActivityPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IFreightTempActivityPresenter;
import com.torridex.ddop_seller.mvp.view.home.IFreightTempActivityView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.DividerItemDecoration;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class FreightTempActivity extends BaseActivity  implements IFreightTempActivityView{

    /**
     * Both views are filled by the view binder during onCreate, so they must not be used before
     * ButterKnife.bind runs.
     */
    @Bind(R.id.rv_freighttemp_list)
    RecyclerView freightListView;
    @Bind(R.id.tv_add_freighttemp)
    RelativeLayout addTemplateLayout;
    private Dialog loadingDialog;

    private GoodsFreightTemplateAdapter goodsTemplateAdapter;
    /**
     * Holds the list from the last showTemplates call. It stays null until the first load
     * finishes, and onClick then skips the size limit.
     */
    private List<FreightTemplateData> templates;
    private FreightTemplateAdapter templateAdapter;
    /**
     * Wraps whichever adapter the current mode uses. A null value makes showTemplates build a
     * fresh adapter, which is why every reload path clears it first.
     */
    private RecyclerAdapterWithHF headerAdapter;
    private boolean fromGoods;
    /**
     * The set-default handler fills these with the current default and the tapped template. They
     * keep their values across taps.
     */
    String defaultTemplateName;
    String selectedTemplateName;
    /**
     * Holds the template id the goods already uses, from the "id" extra, and is passed to the
     * goods adapter. After a successful submit, showTemplateResult replaces it with
     * pendingTemplateId.
     */
    private String templateId = "";
    String defaultTemplateId = null;
    String selectedTemplateId = null;
    FreightTemplateData defaultTemplate;
    /**
     * Stores the id sent with the last submitTemplate call, so showTemplateResult can report it
     * once the presenter confirms.
     */
    public String pendingTemplateId;
    private static final int REQUEST_TEMPLATE_DETAIL = 80;
    /**
     * FreightTemplateDetail uses the same value for its own request, which causes no clash because
     * each activity only receives the results it started.
     */
    private static final int REQUEST_ADD_TEMPLATE = 90;
    /**
     * Set only in goods mode, from the "goodsNo" extra, and sent with every submit.
     */
    String goodsNo;

    @Override
    protected Presenter createPresenter() {
        // BaseActivity builds the presenter through this hook; the methods below cast the
        // inherited presenter field to IFreightTempActivityPresenter.
        return createFreightPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freighttemp);
        ButterKnife.bind(this);

        // If the extra is missing, the screen runs in management mode.
        fromGoods = getIntent().getBooleanExtra("goods",false);
        if(fromGoods){
            freightListView.setLayoutManager(new LinearLayoutManager(getContext()));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
            freightListView.addItemDecoration(dividerItemDecoration);
            // The goods caller supplies both the current template id and the goods number; neither
            // is read in management mode.
            templateId = getIntent().getStringExtra("id");
            goodsNo = getIntent().getStringExtra("goodsNo");
            addTemplateLayout.setVisibility(View.GONE);
            findTitleBar().setTitle(getString(R.string.select_template));
        }else{
            freightListView.setLayoutManager(new LinearLayoutManager(getContext()));
            int widthSpace = getResources()
                    .getDimensionPixelSize(R.dimen.DIMEN_18_0PX);
            RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration(widthSpace);
            freightListView.addItemDecoration(itemDecoration);
            findTitleBar().setTitle(getString(R.string.freight_template));
        }

        // Both modes load the list in the same way once their decoration and title are set.
        loadTemplates();
        initListener();
    }

    private void initListener() {
        addTemplateLayout.setOnClickListener(this);

    }

    private void loadTemplates() {
        // The loading dialog opened here is closed at the end of showTemplates.
        showLoading();
        ((IFreightTempActivityPresenter) presenter).refresh();
    }

    protected IFreightTempActivityPresenter createFreightPresenter() {
        return new FreightTempActivityPresenter(this, new FreightTempActivityModel());
    }

    @Override
    public void showLoading() {
        // A new dialog is created only when none is showing, so back-to-back calls, such as a
        // submit followed by a reload, never stack two dialogs.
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
        // A null or empty message shows no toast.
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
        switch (v.getId()){
            case R.id.tv_add_freighttemp:
                Intent intent = new Intent(getContext(),AddNewTemplateActivity.class);

                if(templates!=null){
                    // With 10 templates the editor opens; with 11 or more the limit message
                    // appears instead.
                    if(templates.size()<11){
                        startActivityForResult(intent,REQUEST_ADD_TEMPLATE);
                    }else{
                        showError(getString(R.string.add_template_limit));
                    }
                }else {
                    startActivityForResult(intent,REQUEST_ADD_TEMPLATE);
                }
                break;
        }
    }

    @Override
    public void showTemplates(final List<FreightTemplateData> templates) {
        this.templates = templates;
        // The adapter is built only on the first call after a reset; later calls just notify it.
        // Every path that needs a new list therefore nulls headerAdapter first.
        if(headerAdapter == null){
            if(fromGoods){
                goodsTemplateAdapter = new GoodsFreightTemplateAdapter(getContext(),templates,templateId);
                headerAdapter = new RecyclerAdapterWithHF(goodsTemplateAdapter);
                freightListView.setAdapter(headerAdapter);
                goodsTemplateAdapter.setOnItemClickListener(new OnItemClickListener<FreightTemplateData>() {
                    @Override
                    public void onItemClick(View view, int position, FreightTemplateData data) {
                        switch (view.getId()){
                            case R.id.cb_select_default:
                                // The row's holder is taken from the clicked view's tag so its
                                // checkbox state can be read.
                                GoodsFreightTemplateAdapter.TradeHolder holder =(GoodsFreightTemplateAdapter.TradeHolder)view.getTag();
                                boolean enable = holder.checkBox.isChecked();
                                // A submit is sent only when the holder's checkbox reads
                                // unchecked; a box that reads checked does nothing.
                                if(!enable){
                                    showLoading();

                                    pendingTemplateId = data.id;
                                    // The third argument is 0 when the template's isDefault is
                                    // "0", and 1 for any other value.
                                    if("0".equals(data.isDefault)){
                                        ((IFreightTempActivityPresenter)presenter).submitTemplate(goodsNo,data.id,0);
                                    }else{
                                        ((IFreightTempActivityPresenter)presenter).submitTemplate(goodsNo,data.id,1);
                                    }
                                }
                                break;
                            case R.id.ll_goodstemplate_root:
                                Intent intent = new Intent(getContext(),FreightTemplateDetail.class);
                                intent.putExtra("id",data.id);
                                // The value "2" makes the detail screen hide its bottom bar. The
                                // screen is started without a result, so returning from it never
                                // reloads this list.
                                intent.putExtra("isDefault","2");
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }else{
                templateAdapter = new FreightTemplateAdapter(this,templates);
                headerAdapter = new RecyclerAdapterWithHF(templateAdapter);
                freightListView.setAdapter(headerAdapter);
                templateAdapter.setOnItemClickListener(new OnItemClickListener<FreightTemplateData>() {
                    @Override
                    public void onItemClick(View view, int position, FreightTemplateData data) {
                        switch (view.getId()){
                            case R.id.ll_root:
                                Intent intent = new Intent(getContext(),FreightTemplateDetail.class);
                                intent.putExtra("id",data.id);
                                intent.putExtra("isDefault",data.isDefault);
                                // If the detail screen, or an edit made from it, returns result
                                // 60, onActivityResult reloads the list.
                                startActivityForResult(intent,REQUEST_TEMPLATE_DETAIL);
                                break;
                            case R.id.ll_setdefault:
                                // With only one template, tapping set-default does nothing.
                                if(templates.size()!=1){
                                    // Find the current default template, falling back to the system default
                                    for(FreightTemplateData template : templates){
                                         // The loop runs over the whole list, so if several
                                         // templates have isDefault "0", the last one wins.
                                         if("0".equals(template.isDefault)){
                                             defaultTemplateName = template.templateName;
                                             defaultTemplateId = template.id;
                                             defaultTemplate = template;
                                         }
                                    }
                                    // If no template is marked default, the one with sysDefault
                                    // "0" is used, again the last match.
                                    if(TextUtils.isEmpty(defaultTemplateId)){
                                        for(FreightTemplateData templateTwo : templates){
                                            if("0".equals(templateTwo.sysDefault)){
                                                defaultTemplateName = templateTwo.templateName;
                                                defaultTemplateId = templateTwo.id;
                                                defaultTemplate = templateTwo;
                                            }
                                        }
                                    }
                                    // The tapped template is read from the view's tag, not from
                                    // the data parameter.
                                    FreightTemplateData templateThis = (FreightTemplateData) view.getTag();
                                    selectedTemplateName = templateThis.templateName;
                                    selectedTemplateId = templateThis.id;
                                    // Say A is the default and B is tapped: a confirmation naming
                                    // A and B appears. Tapping A itself does nothing. If no
                                    // default was found at all, the tapped template is saved
                                    // directly without asking.
                                    if(!TextUtils.isEmpty(defaultTemplateId)){
                                        if(!defaultTemplateId.equals(selectedTemplateId)){
                                            showConfirmDialog(2,defaultTemplateName,selectedTemplateName,templateThis);
                                            // Clearing the id after the dialog appears means the
                                            // sysDefault fallback is not skipped on a later tap
                                            // because of this stale value.
                                            defaultTemplateId = null;
                                        }
                                    }else{
                                        setDefaultTemplate(templateThis);
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        }else {
            headerAdapter.notifyDataSetChanged();
        }
        // The loading dialog closes on both the build path and the notify path.
        hideLoading();
    }

    @Override
    public void showTemplateResult(String message) {
        if(fromGoods){
            // The submitted id becomes the goods' current template, and the adapter is rebuilt so
            // the reload marks it.
            templateId = pendingTemplateId;
            goodsTemplateAdapter = null;
            headerAdapter = null;
            Intent intent = new Intent();
            intent.putExtra("FtTemplateId",pendingTemplateId);
            // Result 92 carries the new id under "FtTemplateId". It is set again after each
            // successful submit, so the caller receives the latest choice.
            setResult(92,intent);
        }else {
            templateAdapter = null;
            headerAdapter = null;
        }
        // Nulling the adapters above makes this reload build new ones.
        loadTemplates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_ADD_TEMPLATE:
                // Only result 80 from the editor triggers a reload; any other code, including a
                // cancel, leaves the list unchanged.
                if(80 == resultCode){
                    showLoading();
                    headerAdapter = null;
                    templateAdapter = null;
                    ((IFreightTempActivityPresenter) presenter).refresh();
                }
                break;
            case REQUEST_TEMPLATE_DETAIL:
                // Result 60 comes from the detail screen after an edit.
                if(60 == resultCode){
                    showLoading();
                    headerAdapter = null;
                    templateAdapter = null;
                    ((IFreightTempActivityPresenter) presenter).refresh();
                }
                break;
        }

    }

    /**
     * An actionType of 1 chooses the delete message, and any other value the change-default
     * message. Only 2 runs setDefaultTemplate when the right button is pressed.
     */
    final void showConfirmDialog(final int actionType, String defName, String newName, final FreightTemplateData template){

        final NormalDialog dialog = new NormalDialog(activity);
        dialog.setShowTitle(false)
                .setMessageGravity(Gravity.CENTER)
                .setMessageColor(activity.getResources().getColor(R.color.font_main_color))
                .setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue),
                        ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                .setButtonTexts(activity.getString(R.string.cancel),
                        activity.getString(R.string.confirm))
                .setCornerRadius(4.0F)
                .setAnimStyle(R.style.myDialogAnim);

        if(1 == actionType){
            dialog.setMessage(activity.getString(R.string.do_you_delete_freighttemp));
        }else{
            dialog.setTitle(activity.getString(R.string.do_you_update_defult_temp));
            // The message combines three resource strings, with the old name and the new name each
            // wrapped in curly quotes.
            dialog.setMessage(activity.getString(R.string.update_freighttemp_defult_01)+"“"+defName+"”"
                    + activity.getString(R.string.update_freighttemp_defult_02)+"“"+newName +"”"
                    + activity.getString(R.string.update_freighttemp_defult_03));
        }

        // The dialog can be closed only with one of its two buttons.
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
                dialog.dismiss();
                if(2 == actionType){

                    setDefaultTemplate(template);

                }

            }
        });
    }

    /**
     * The dialog shown here stays open until the presenter reports back, which ends in a reload
     * through showTemplateResult or showTemplates.
     */
    private void setDefaultTemplate(FreightTemplateData templateData){
        showLoading();
        ((IFreightTempActivityPresenter)presenter).saveTemplate(templateData);
    }

}
