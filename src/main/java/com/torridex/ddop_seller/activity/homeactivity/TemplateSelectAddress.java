/*
 * Lets the user pick provinces by tapping tags that move between a "selected" flow layout and an
 * "all" flow layout, then returns the choice. onCreate reads the earlier selection from the
 * intent. loadProvinces then collects the provinces. stopLoadMore fills both adapters after taking
 * already chosen provinces out of the pool. onTagSelect moves a tapped tag to the other layout and
 * keeps selectedAreas in step. The save action in the title bar posts selectedAreas on EventBus
 * and closes the screen.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennoro.districtpicker.AreaInfoBean;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.HandleSelectAddressEntity;
import com.torridex.ddop_seller.event.TemplateSelectAddressEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ITemplateSelectAddressPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.TemplateSelectAddressPresenter;
import com.torridex.ddop_seller.mvp.view.home.ITemplateSelectAddressView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.initProvinceUtils;
import com.torridex.ddop_seller.widget.FlowTag.AddressFlowTagLayout;
import com.torridex.ddop_seller.widget.FlowTag.AddressTagAdapter;
import com.torridex.ddop_seller.widget.FlowTag.OnTagSelectListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TemplateSelectAddress extends BaseActivity implements ITemplateSelectAddressView, OnTagSelectListener<AddressFlowTagLayout> {

    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.tv_usertag_empty)
    TextView tagEmpty;
    @Bind(R.id.select_province)
    AddressFlowTagLayout selectTagLayout;
    @Bind(R.id.all_province)
    AddressFlowTagLayout allTagLayout;
    private Dialog loadingDialog;
    private List<AreaInfoBean> provinces;
    private AddressTagAdapter<AreaInfoBean> selectTagAdapter;
    private AddressTagAdapter<AreaInfoBean> allTagAdapter;
    /**
     * True while the selected layout is shown and holds at least one tag. onTagSelect checks it to
     * decide whether that layout must be shown again, with a new adapter, before a tag is added.
     */
    private boolean hasSelected;

    /**
     * Taken from the entity's getAllSelect. stopLoadMore removes these entries from provinces so
     * they are not offered. Stays null when the intent carries no entity.
     */
    private List<AreaInfoBean> allSelectedAreas;

    @Override
    protected Presenter createPresenter() {
        return initPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stopRefresh();
        setContentView(R.layout.activity_selectaddress);
        ButterKnife.bind(this);
        HandleSelectAddressEntity handleEntity = getIntent().getParcelableExtra("data");

        if(handleEntity!=null){
            List<AreaInfoBean> selectAreas = handleEntity.getFirstSelect();
            allSelectedAreas = handleEntity.getAllSelect();
            // Only a non-empty first selection fills the two lists. Otherwise both stay empty and
            // the screen opens with the empty hint.
            if (selectAreas!=null&&selectAreas.size()>0) {
                firstSelectedAreas.clear();
                firstSelectedAreas.addAll(selectAreas);
                selectedAreas.clear();
                selectedAreas.addAll(firstSelectedAreas);
            }
        }

        // Must run before stopLoadMore, which removes entries from provinces and would throw on a
        // null list.
        loadProvinces();
        stopLoadMore();
    }


    private void stopRefresh() {
        //设置标题
        findTitleBar().setTitle("请选择地区");
        findTitleBar().setCustomizedRightString(getString(R.string.save_account));
        findTitleBar().setCustomizedRightStringColor(getResources().getColor(R.color.font_secondary_color));
        findTitleBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedAreas has been kept equal to the tags in the selected layout, so it
                // carries what the user sees at the moment of saving.
                EventBus.getDefault().post(new TemplateSelectAddressEvent(selectedAreas));
                finish();
            }
        });
    }

    private void stopLoadMore() {
        // Each chosen province is removed from provinces by equality, so it does not show in both
        // layouts. For example, if provinces holds 34 entries and 3 were chosen, 31 are left for
        // the "all" layout.
        if(firstSelectedAreas.size() > 0) {
            //表示选中数据
            hasSelected = true;
            //隐藏tag显示
            tagEmpty.setVisibility(View.GONE);
            selectTagLayout.setVisibility(View.VISIBLE);
            selectTagAdapter = new AddressTagAdapter<>(getContext(), true);
            selectTagLayout.setAdapter(selectTagAdapter);
            selectTagLayout.setTagCheckedMode(1);
            selectTagAdapter.onlyAddAll(firstSelectedAreas);

            //再次重新处理没有选择的项
            for (int i=0;i<firstSelectedAreas.size();i++) {
               provinces.remove(firstSelectedAreas.get(i));
            }
        } else {
            // The adapter is still created and attached, though empty, so selectTagAdapter is not
            // null when onTagSelect later uses it.
            hasSelected = false;

            //显示tag提示
            tagEmpty.setVisibility(View.VISIBLE);
            selectTagLayout.setVisibility(View.GONE);
            scrollView.smoothScrollTo(0, 0);
            selectTagAdapter = new AddressTagAdapter<>(getContext(), true);
            selectTagLayout.setAdapter(selectTagAdapter);
            selectTagLayout.setTagCheckedMode(1);
            selectTagAdapter.onlyAddAll(firstSelectedAreas);
        }

        //先处理下外部拿过来的"全部省市"
        if(allSelectedAreas!=null){
            for(AreaInfoBean already:allSelectedAreas){
                provinces.remove(already);
            }
        }

        // Built after both removal passes, so it holds only provinces that are not yet taken. The
        // listeners are attached last, once both adapters exist.
        allTagAdapter = new AddressTagAdapter<>(getContext(),false);
        allTagLayout.setAdapter(allTagAdapter);
        allTagLayout.setTagCheckedMode(1);
        allTagAdapter.onlyAddAll(provinces);
        selectTagLayout.setOnTagSelectListener(this);
        allTagLayout.setOnTagSelectListener(this);
    }

    private void loadProvinces() {
        // Each top-level key of getAreaTree becomes one tag, in the map's iteration order. The
        // nested maps under each key are not used here.
        provinces = new ArrayList<>();
        provinces.clear();
        Iterator<Map.Entry<AreaInfoBean, Map<AreaInfoBean, List<AreaInfoBean>>>> itr = initProvinceUtils.getAreaTree().entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<AreaInfoBean, Map<AreaInfoBean, List<AreaInfoBean>>> entry = itr.next();
            AreaInfoBean map = entry.getKey();
            provinces.add(map);
        }
    }

    boolean isSaving = false;
    List<AreaInfoBean> selectedAreas = new ArrayList<>();
    List<AreaInfoBean> firstSelectedAreas = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        initProvinceUtils.clearCache();
    }

    protected ITemplateSelectAddressPresenter initPresenter() {
        return new TemplateSelectAddressPresenter(TemplateSelectAddress.this);
    }

    @Override
    public void showLoading() {
            // A new dialog is created only when none is showing, so repeated calls do not stack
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

    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onTagSelect(AddressFlowTagLayout parent, List<Integer> selectedList, int position) {
        switch (parent.getId()) {
            case R.id.all_province:
                // This is the first pick after the selected layout was emptied or never filled.
                // The layout is shown again with a fresh adapter. The old adapter holds no items
                // at this point, so nothing is lost.
                if (!hasSelected) {
                    selectTagLayout.setVisibility(View.VISIBLE);
                    tagEmpty.setVisibility(View.GONE);
                    //初始化已选适配器
                    selectTagAdapter = new AddressTagAdapter<>(getContext(), true);
                    selectTagLayout.setAdapter(selectTagAdapter);
                    selectTagAdapter.notifyDataSetChanged();
                    //重新设置监听
                    selectTagLayout.setOnTagSelectListener(this);
                    hasSelected = true;
                }


                // The item is read before allTagAdapter.remove(position), because removal shifts
                // the positions after it.
                AreaInfoBean selectItemAllData = (AreaInfoBean) parent.getAdapter().getItem(position);
                selectTagAdapter.AddItem(selectItemAllData);
                selectedAreas.add(selectItemAllData);
                allTagAdapter.remove(position);
                break;
            case R.id.select_province:
                //添加到全部中
                AreaInfoBean selectItemData = (AreaInfoBean) parent.getAdapter().getItem(position);
                allTagAdapter.AddItem(selectItemData);

                // Removes the first equal entry, which keeps selectedAreas matched to the selected
                // adapter.
                selectedAreas.remove(selectItemData);

                selectTagAdapter.remove(position);
                // When the last tag leaves, the empty hint returns and hasSelected becomes false.
                // The next pick from "all" then rebuilds the selected adapter.
                if(selectTagAdapter.getCount() == 0) {
                    selectTagLayout.setVisibility(View.GONE);
                    tagEmpty.setVisibility(View.VISIBLE);
                    hasSelected = false;
                }
                break;
            default:
                break;
        }
    }

}
