/*
 * Shows a commodity preview as three swipeable pages: objective images, reference images and
 * specifications. A tab strip is kept in step with the pager. The presenter hands over the
 * commodity list through showPreview, which only stores it; loadPagerAdapter must be called after
 * that to build the pager, and it does so once. setCommodityIndex picks which commodity the pages
 * show. Tab clicks move the pager and restyle the tabs, and swipes restyle them through the
 * page-change listener. The inner adapter keeps the three page views in pageViews, reuses them,
 * and refills each page from commodityDetails at currentCommodityIndex whenever that page is
 * instantiated.
 */
package com.torridex.ddop_seller.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.commodityactivity.PreviewCommodityDetailActivity;
import com.torridex.ddop_seller.adapter.CommodityImagesAdapter;
import com.torridex.ddop_seller.adapter.SpecAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.domain.AttrListEntity;
import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.domain.ObjectiveImageListBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.IPreviewCommodityDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.PreviewCommodityDetailPresenter;
import com.torridex.ddop_seller.mvp.view.commodityview.IPreviewCommodityDetailView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.IntercepteClickRelativeLayout;
import com.torridex.ddop_seller.widget.verticalslide.CustListView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 描述：商品预览图片与规格
 */

public class CommodityPicFragment extends BaseFragment implements IPreviewCommodityDetailView {

    // ids of the header views added to the objective image list
    private static final int DETAILS_HEADER_ID = 1;
    /**
     * Header ids are looked up inside the objective list so that a rebuilt page reuses its headers
     * instead of adding them twice.
     */
    private static final int DES_HEADER_ID = 2;
    /**
     * Page views in pager order: objective (0), reference (1), spec (2). The adapter constructor
     * fills this list, and destroyItem leaves the views in it so they can be added back later.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * referenceImagesAdapter backs page 0's objective image list and objectiveImagesAdapter backs
     * page 1's filtered reference list. Each is created on first use and then updated through
     * setData.
     */
    CommodityImagesAdapter objectiveImagesAdapter, referenceImagesAdapter;
    private SpecAdapter specAdapter;
    private Dialog loadingDialog;
    /**
     * Stays null until showPreview accepts a list, and loadPagerAdapter does nothing while it is
     * null.
     */
    private List<CommodityDetail> commodityDetails;
    private boolean adapterInitialized = false;
    /**
     * Index into commodityDetails used by every page. It has no bounds check, so it must be
     * smaller than the list size before a page is instantiated.
     */
    private int currentCommodityIndex = 0;
    @Bind(R.id.tv_intro_objective_image)
    TextView objectiveImageTab;
    @Bind(R.id.tv_intro_reference_image)
    TextView referenceImageTab;
    @Bind(R.id.tv_intro_spec)
    TextView specTab;
    @Bind(R.id.vp)
    ViewPager viewPager;
    @Bind(R.id.iv_return_top)
    ImageView returnTopButton;

    @Override
    protected Presenter createPresenter() {
        return createPreviewPresenter();
    }

    /**
     * Protected so a subclass can supply another presenter. By default it returns
     * PreviewCommodityDetailPresenter.getInstance().
     */
    protected IPreviewCommodityDetailPresenter createPreviewPresenter() {
        return PreviewCommodityDetailPresenter.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Keeps the tab styling in step when the user swipes. Positions follow the pageViews
        // order, so any other position leaves the tabs unchanged.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    selectObjectiveTab();
                else if (position == 1)
                    selectReferenceTab();
                else if (position == 2)
                    selectSpecTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // The title bar is hidden and the content is padded down by the title bar height, which
        // keeps the layout below that space.
        View view = inflater.inflate(R.layout.fragment_commodity_pic, null);
        getTitleBar().setVisibility(View.GONE);
        view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.title_bar_height), 0, 0);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All four views send their clicks to onClick below, which switches on the view id.
        this.objectiveImageTab.setOnClickListener(this);
        this.referenceImageTab.setOnClickListener(this);
        this.specTab.setOnClickListener(this);
        this.returnTopButton.setOnClickListener(this);
    }

    /**
     * Needs a list from showPreview first. The flag makes later calls do nothing, so pageViews is
     * filled only once. An offscreen limit of 4 with three pages keeps every page attached after
     * its first layout.
     */
    public void loadPagerAdapter() {
        if (!adapterInitialized && commodityDetails != null) {
            adapterInitialized = true;
            CommodityPagerAdapter commodityPagerAdapter = new CommodityPagerAdapter(true, true);
            viewPager.setAdapter(commodityPagerAdapter);
            viewPager.setOffscreenPageLimit(4);
        }
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog and replaces the field, so hideLoading dismisses only the
        // most recent one.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    /**
     * The retry and error callbacks of the view interface have no effect on this screen.
     */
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
    public void onClick(View v) {
        // Each tab sets the pager item and styles the tabs directly. iv_return_top casts the host
        // activity, so this fragment must sit in PreviewCommodityDetailActivity or that click
        // throws ClassCastException.
        switch (v.getId()) {
            case R.id.tv_intro_objective_image:
                viewPager.setCurrentItem(0);
                selectObjectiveTab();
                break;
            case R.id.tv_intro_reference_image:
                viewPager.setCurrentItem(1);
                selectReferenceTab();
                break;

            case R.id.tv_intro_spec:
                viewPager.setCurrentItem(2);
                selectSpecTab();
                break;
            case R.id.iv_return_top:
                ((PreviewCommodityDetailActivity)getActivity()).stopRefresh();
                break;
        }
    }

    /**
     * The selected tab gets radio_button_normal text on white. The other two get
     * font_secondary_color text on a radio_button_normal background. The three select methods
     * differ only in which tab is selected.
     */
    final void selectObjectiveTab() {
        objectiveImageTab.setTextColor(getResources().getColor(R.color.radio_button_normal));
        objectiveImageTab.setBackgroundColor(Color.WHITE);
        referenceImageTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
        referenceImageTab.setBackgroundColor(getResources().getColor(R.color.radio_button_normal));
        specTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
        specTab.setBackgroundColor(getResources().getColor(R.color.radio_button_normal));
    }

    final void selectReferenceTab() {
        referenceImageTab.setTextColor(getResources().getColor(R.color.radio_button_normal));
        referenceImageTab.setBackgroundColor(Color.WHITE);
        objectiveImageTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
        objectiveImageTab.setBackgroundColor(getResources().getColor(R.color.radio_button_normal));
        specTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
        specTab.setBackgroundColor(getResources().getColor(R.color.radio_button_normal));
    }

    final void selectSpecTab() {
        specTab.setTextColor(getResources().getColor(R.color.radio_button_normal));
        specTab.setBackgroundColor(Color.WHITE);
        referenceImageTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
        referenceImageTab.setBackgroundColor(getResources().getColor(R.color.radio_button_normal));
        objectiveImageTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
        objectiveImageTab.setBackgroundColor(getResources().getColor(R.color.radio_button_normal));
    }

    @Override
    public void showPreview(List<CommodityDetail> commodityDetails) {
        // Only the first element's goods type is checked. For goods type "1" the list is not
        // stored, commodityDetails stays null, and loadPagerAdapter never builds the pager. An
        // empty list throws at get(0).
        if (!TextUtils.isEmpty(commodityDetails.get(0).getGoodsType()) && TextUtils.equals(commodityDetails.get(0).getGoodsType(), "1"))
            return;
        this.commodityDetails = commodityDetails;
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. This is why setCommodityIndex checks viewPager for null.
        ButterKnife.unbind(this);
    }

    /**
     * The index is stored even before the pager exists, so it takes effect when pages are first
     * instantiated. Once an adapter is set, the pager goes back to page 0 and every page is
     * rebuilt through getItemPosition's POSITION_NONE.
     */
    public void setCommodityIndex(int currentCommodityIndex) {
        this.currentCommodityIndex = currentCommodityIndex;
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(0);
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    class CommodityPagerAdapter extends PagerAdapter {
        /**
         * All views are inflated with the application context. The objective and reference pages
         * share the view_objective_image layout, so both contain lv_images, rl_reference_no_data
         * and tv_images_auth_mention. The enable flags decide whether a page shows content or a
         * no-permission notice.
         */
        public CommodityPagerAdapter(boolean objectiveImageEnable, boolean referenceImageEnable) {
            View objectiveImageView = View.inflate(ZJSJApplication.getInstance().getApplicationContext(), R.layout.view_objective_image, null);
            View referenceImageView = View.inflate(ZJSJApplication.getInstance().getApplicationContext(), R.layout.view_objective_image, null);
            View specificationView = View.inflate(ZJSJApplication.getInstance().getApplicationContext(), R.layout.view_spec_list, null);
            pageViews.add(objectiveImageView);
            pageViews.add(referenceImageView);
            pageViews.add(specificationView);
            referenceImageEnabled = referenceImageEnable;
            objectiveImageEnabled = objectiveImageEnable;
        }

        boolean referenceImageEnabled;
        boolean objectiveImageEnabled;

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            // The same stored view is added back on every call, at index position in the
            // container. Its list, headers and adapter survive between calls.
            container.addView(pageViews.get(position), position);
            View targetView = pageViews.get(position);
            CustListView lvImages = (CustListView) targetView.findViewById(R.id.lv_images);
            RelativeLayout rlEmpty = (RelativeLayout) targetView.findViewById(R.id.rl_reference_no_data);
            TextView mention = (TextView) targetView.findViewById(R.id.tv_images_auth_mention);
            if (position == 0) {
                if (objectiveImageEnabled) {
                    // With a description, two header rows go above the images. The DES_HEADER_ID
                    // row is added first, so the bold commodity_des caption sits above the
                    // DETAILS_HEADER_ID row with the text. Without a description, any headers
                    // added earlier are removed.
                    if (!TextUtils.isEmpty(commodityDetails.get(currentCommodityIndex).getDetails())) {
                        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.padding_content);
                        int headerSpace = getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_78_0PX);
                        TextView tv = (TextView) lvImages.findViewById(DES_HEADER_ID);
                        if (tv == null) {
                            tv = (TextView) View.inflate(getContext(), R.layout.item_textview, null);
                            tv.setId(DES_HEADER_ID);
                            tv.setTextColor(getResources().getColor(R.color.font_main_color));
                            tv.setBackgroundResource(R.color.white);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_36_0PX));
                            tv.getPaint().setFakeBoldText(true);
                            tv.setTextColor(getResources().getColor(R.color.black));
                            tv.setPadding(padding, headerSpace, padding, 0);
                            lvImages.addHeaderView(tv);
                        }

                        TextView tv2 = (TextView) lvImages.findViewById(DETAILS_HEADER_ID);
                        if (tv2 == null) {
                            tv2 = (TextView) View.inflate(getContext(), R.layout.item_textview, null);
                            tv2.setTextColor(getResources().getColor(R.color.font_main_color));
                            tv2.setBackgroundResource(R.color.white);
                            tv2.setId(DETAILS_HEADER_ID);
                            tv2.setPadding(padding, padding / 2, 0, padding);
                            lvImages.addHeaderView(tv2);
                        }
                        // Texts are set on every call, including on reused headers, so switching
                        // commodity updates the description.
                        tv2.setText(commodityDetails.get(currentCommodityIndex).getDetails());
                        tv.setText(R.string.commodity_des);
                    } else {
                        View desHeader = lvImages.findViewById(DES_HEADER_ID);
                        if (desHeader != null)
                            lvImages.removeHeaderView(desHeader);
                        View detailsHeader = lvImages.findViewById(DETAILS_HEADER_ID);
                        if (detailsHeader != null)
                            lvImages.removeHeaderView(detailsHeader);
                    }
                    // Page 0 lists getObjectiveImageList through referenceImagesAdapter. Later
                    // calls only swap its data.
                    if (referenceImagesAdapter == null) {
                        referenceImagesAdapter = new CommodityImagesAdapter(commodityDetails.get(currentCommodityIndex).getObjectiveImageList(), (BaseActivity) getActivity());
                        lvImages.setAdapter(referenceImagesAdapter);
                    } else {
                        referenceImagesAdapter.setData(commodityDetails.get(currentCommodityIndex).getObjectiveImageList());
                    }
                } else {
                    // The empty notice takes the no-permission text when objective images are
                    // disabled.
                    rlEmpty.setVisibility(View.VISIBLE);
                    mention.setText(getString(R.string.no_auth_check_objective_images));
                }
            } else if (position == 1) {
                // The tab count is reset to zero first, so it reads "(0)" whenever the list ends
                // up empty or disabled.
                referenceImageTab.setText(getString(R.string.reference_image) + "(0)");
                if (referenceImageEnabled) {
                    List<ObjectiveImageListBean> temp = commodityDetails.get(currentCommodityIndex).getReferImageList();
                    // The list is filtered in place through its iterator. For statuses "1", "0",
                    // "1", two entries stay and the tab reads the reference_image string followed
                    // by "(2)".
                    if (temp != null) {
                        // keep only reference images whose status is "1"
                        ListIterator<ObjectiveImageListBean> iterator = temp.listIterator();
                        while (iterator.hasNext()) {
                            ObjectiveImageListBean objectiveImageListBean = iterator.next();
                            if (!TextUtils.equals(objectiveImageListBean.getPicStatus(), "1"))
                                iterator.remove();
                        }
                    }
                    if (temp != null && temp.size() > 0) {
                        referenceImageTab.setText(getString(R.string.reference_image) + "(" + temp.size() + ")");
                        if (objectiveImagesAdapter == null) {
                            objectiveImagesAdapter = new CommodityImagesAdapter(temp, (BaseActivity) getActivity());
                            lvImages.setAdapter(objectiveImagesAdapter);
                        } else {
                            objectiveImagesAdapter.setData(temp);
                        }
                        if (rlEmpty.getVisibility() != View.GONE)
                            rlEmpty.setVisibility(View.GONE);
                        // Intercept is turned off when there are images and on when the empty
                        // notice shows. The cast only happens if the page root is an
                        // IntercepteClickRelativeLayout.
                        if (view instanceof IntercepteClickRelativeLayout) {
                            ((IntercepteClickRelativeLayout) view).setIntercept(false);
                        }
                    } else {
                        if (view instanceof IntercepteClickRelativeLayout) {
                            ((IntercepteClickRelativeLayout) view).setIntercept(true);
                        }
                        rlEmpty.setVisibility(View.VISIBLE);
                        mention.setText(getString(R.string.merchant_has_not_upload_reference_image));
                    }
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    mention.setText(getString(R.string.no_auth_check_reference_images));
                }
            } else if (position == 2) {
                List<AttrListEntity> list = commodityDetails.get(currentCommodityIndex).getAttrList();
                // Only a non-null empty attribute list shows the no_specification notice. A null
                // list takes the adapter branch.
                if (list != null && list.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    mention.setText(getString(R.string.no_specification));
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    // The spec page uses its own lv_images list from view_spec_list. SpecAdapter
                    // is created once and then given new data.
                    if (specAdapter == null) {
                        specAdapter = new SpecAdapter(list, (BaseActivity) getActivity());
                        lvImages.setAdapter(specAdapter);
                    } else
                        specAdapter.setData(list);
                }

            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached but stays in pageViews for the next instantiateItem.
            container.removeView(pageViews.get(position));
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        // forces every page to be rebuilt on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
