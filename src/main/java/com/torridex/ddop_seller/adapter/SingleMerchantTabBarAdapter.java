/*
 * Builds a category tab bar for a ViewPager: each entry in categories gets a tab with its name and
 * a page with a five-column grid of its subcategories. The subcategories are drawn from allGoods
 * through SellerShopHomeModelUtil, one level below the category. Each page's view id is set to its
 * position so the adapter can later find the page again inside the ViewPager. One selection is
 * tracked across all pages: a grid click forwards to the outer listener, clears the previously
 * selected entity's flag and redraws its cell, then records the new one. resetSelection and
 * unselectEntity clear this state from outside.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.CommodityGoodsBean;
import com.torridex.ddop_seller.mvp.model.sellershophomemodel.ModelPoint;
import com.torridex.ddop_seller.mvp.model.sellershophomemodel.SellerShopHomeModelUtil;
import com.torridex.ddop_seller.widget.tabbar.IndicatorViewPager;

import java.util.List;

public class SingleMerchantTabBarAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    private List<CommodityGoodsBean.DataEntity> categories ;
    private List<CommodityGoodsBean.DataEntity> allGoods ;//所有商品
    private Context context;
    private SellerShopHomeModelUtil modelUtil;

    private ViewPager viewPager;
    TabbarRecyclerViewAdapter.MyRecyclerViewOnItemClickListener itemClickListener ;
    /**
     * -1 means no selection. Otherwise it holds the page position whose grid contains
     * selectedEntity.
     */
    int selectedPosition = -1;
    CommodityGoodsBean.DataEntity selectedEntity = null;


    public SingleMerchantTabBarAdapter(Context context, ViewPager viewPager,List<CommodityGoodsBean.DataEntity> allGoods,
                                       List<CommodityGoodsBean.DataEntity> categories,
                                       SellerShopHomeModelUtil modelUtil) {
        this.allGoods = allGoods;
        this.categories = categories;
        this.context = context;
        this.viewPager = viewPager;
        this.modelUtil = modelUtil;
    }

    @Override
    public int getCount() {
        // Null categories give zero tabs and pages.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {

        View tabView = View.inflate(context, R.layout.single_merchant_tab, null);
        View lineView = tabView.findViewById(R.id.line_view);
        // The last tab hides its divider line, so lines appear only between tabs.
        if(position == categories.size()-1){
            lineView.setVisibility(View.GONE);
        }else{
            lineView.setVisibility(View.VISIBLE);
        }

        TextView textView = (TextView) tabView.findViewById(R.id.category_text);
        textView.setText(categories.get(position).getCategoryName());

        return tabView;
    }



    @Override
    public View getPageView(final int position, View convertView, ViewGroup container) {

        CommodityGoodsBean.DataEntity category = categories.get(position);
        // Subcategories are looked up by the category's id at the next level down, e.g. a level-1
        // category with id 7 yields ModelPoint(7, 2).
        List<CommodityGoodsBean.DataEntity> subCategories = modelUtil.getCategoryList(allGoods,new ModelPoint(category.getId(),category.getLevel()+1));

        View view = View.inflate(context, R.layout.tabbar_gridview_layout, null);
        // The page at position 0 is built but hidden.
        if(position == 0){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
        // Using the position as view id lets refreshSelectedItem find this page with
        // viewPager.findViewById(selectedPosition).
        view.setId(position);
        RecyclerView gridView = (RecyclerView)view.findViewById(R.id.recycler_view);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context,5);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(linearLayoutManager);
        TabbarRecyclerViewAdapter recyclerViewAdapter = new TabbarRecyclerViewAdapter(subCategories,category,gridView);
        gridView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(new TabbarRecyclerViewAdapter.MyRecyclerViewOnItemClickListener(){

            @Override
            public void onItemClick(View view, int position1, CommodityGoodsBean.DataEntity data, int integer) {
                if (itemClickListener != null) {
                    // Forwards the page position, not the grid's position1, together with the
                    // clicked entity.
                    itemClickListener.onItemClick(view, position, data,integer);

                    // The old entity is unflagged and redrawn before the new one is stored, so
                    // refreshSelectedItem still targets the old page. Selection is only tracked
                    // while an outer listener is set.
                    if(selectedPosition != -1 && selectedEntity != null){
                        selectedEntity.setIsSelected(false);
                        refreshSelectedItem();
                    }
                    selectedPosition = position;
                    selectedEntity = data;
                }
            }
        });

        return view;
    }

     final void refreshSelectedItem(){
         // Any failure, such as the page not being found, the cast not matching or findViewById
         // returning null, is caught and printed, so a refresh can silently do nothing.
         try{
             RecyclerView recyclerView = (RecyclerView) viewPager.findViewById(selectedPosition).findViewById(R.id.recycler_view);
             TabbarRecyclerViewAdapter  adapter =  (TabbarRecyclerViewAdapter)recyclerView.getAdapter();
             // Redraws only the cell of selectedEntity in that page's grid, found by its index in
             // the adapter's items.
             adapter.notifyItemChanged(adapter.items.indexOf(selectedEntity));
         } catch (Exception e){
             e.printStackTrace();
         }

    }


    public void setOnItemClickListener(TabbarRecyclerViewAdapter.MyRecyclerViewOnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only clears the entity's flag. The recorded selection and the drawn cell are left as they
     * are.
     */
    public void unselectEntity(){

        if(selectedEntity != null) {
            selectedEntity.setIsSelected(false);
        }
    }

    /**
     * The refresh runs before selectedPosition is reset because it looks up the page by that
     * position.
     */
    public void resetSelection(){
        if(selectedEntity != null) {
            selectedEntity.setIsSelected(false);
            refreshSelectedItem();
            selectedPosition = -1;
            selectedEntity = null;
        }
    }

}
