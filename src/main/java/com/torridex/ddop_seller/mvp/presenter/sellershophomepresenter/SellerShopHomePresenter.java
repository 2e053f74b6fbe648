/*
 * Drives the seller shop home screen: a date-bounded, paged commodity list plus the shop's
 * commodity goods and fee information, each fetched from the model after a connectivity check.
 * Commodity pages build up in one list. Within it, the first item of each day is flagged, and
 * blank beans are inserted so that this item sits at an even index. The attached flag is set by
 * the constructor and attachView and cleared by setLoading, which also unregisters this object
 * from the default EventBus.
 */
package com.torridex.ddop_seller.mvp.presenter.sellershophomepresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.domain.CommodityBean;
import com.torridex.ddop_seller.domain.CommodityGoodsBean;
import com.torridex.ddop_seller.domain.FeeInfoBean;
import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.sellershophomemodel.ISellerShopHomeModel;
import com.torridex.ddop_seller.mvp.view.sellershophomeview.ISellerShopHomeView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SellerShopHomePresenter implements ISellerShopHomePresenter {

    String startDate;
    String endDate;
    int pageSize = 20;
    /**
     * Next page for loadMoreCommodities. A successful refresh resets it to 1, and it advances only
     * after a full page.
     */
    int pageIndex = 1;
    List<List<GoodslistEntity>> monthGroups = new ArrayList<>();
    /**
     * Every commodity loaded since the last successful refresh, inserted blank beans included; the
     * whole list goes to the view on each response.
     */
    List<CommodityBean> commodities = new ArrayList<>();
    /**
     * Day number of the last item processed, carried across pages so that a day continuing onto
     * the next page is not flagged again; a refresh resets it to "-1".
     */
    String lastDayNum = "-1";
    /**
     * Threshold compared with the accumulated count when a short page arrives.
     */
    int minPageCount = 3;
    ISellerShopHomeView view;
    private ISellerShopHomeModel model;
    /**
     * True after construction or attachView, false after setLoading; only the commodity failure
     * callback reads it.
     */
    boolean attached;


    public SellerShopHomePresenter(ISellerShopHomeView view, ISellerShopHomeModel model) {
        this.view = view;
        this.model=model;
        attached = true;
    }

    @Override
    public void attachView(ISellerShopHomeView view) {
            attached = true;
    }

    @Override
    public void setLoading(boolean loading) {
        attached = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshCommodities(String sellerShop, String startDate, String endDate, boolean isDateChange) {
        // A refresh always requests page 1, whatever pageIndex currently holds.
        requestCommodities(sellerShop, startDate, endDate, true, 1,isDateChange);
    }

    @Override
    public void loadMoreCommodities(String sellerShop, String startDate, String endDate, boolean isDateChange) {
        requestCommodities(sellerShop, startDate, endDate, false, pageIndex,isDateChange);

    }

    @Override
    public void loadCommodityGoods(String sellerShop) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {
            model.loadCommodityGoods(sellerShop, new DefaultPresenterCallBack<List<CommodityGoodsBean.DataEntity>>() {
                @Override
                public void onSuccess(List<CommodityGoodsBean.DataEntity> dataEntity) {
                    view.showCommodityGoods(dataEntity);
                }

                @Override
                public void onFailure(String s) {
                    view.showError(s);
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void loadFeeInfo(String sellerShopId) {
        // Offline, this reports the error and hides loading.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {
            // Both success and failure hide loading before updating the view.
            model.loadFeeInfo(sellerShopId, new DefaultPresenterCallBack<FeeInfoBean.FeeInfoData>() {
                @Override
                public void onSuccess(FeeInfoBean.FeeInfoData feeInfoData) {
                    view.hideLoading();
                    view.showFeeInfo(feeInfoData);
                }

                @Override
                public void onFailure(String s) {
                    view.hideLoading();
                    view.showError(s);
                }
            });
        }
    }

    /**
     * sD and endD bound the date range. The pageIndex parameter shadows the field, so the callback
     * updates the field through SellerShopHomePresenter.this.
     */
    private void requestCommodities(String merchantNo,String sD, String endD, final boolean refresh, int pageIndex,final boolean isDateChange) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {
            model.loadGoodsList(pageIndex, pageSize,merchantNo,sD, endD, new DefaultPresenterCallBack<List<CommodityBean>>() {
                @Override
                public void onSuccess(List<CommodityBean> result) {
                    // The list, pageIndex and lastDayNum are reset only when a refresh succeeds,
                    // so the first item of the new data counts as a new day unless its day number
                    // is itself "-1".
                    if (refresh) {
                        commodities.clear();
                        SellerShopHomePresenter.this.pageIndex=1;
                        view.stopRefresh();
                        lastDayNum = "-1";
                    }
                    // result.size() is read again on each pass. Inserting at i pushes the current
                    // bean to i + 1, so the next pass sees it again, but its dayNum now equals
                    // lastDayNum, so it is neither flagged nor padded twice.
                    for (int i = 0; i < result.size(); i++) {
                        CommodityBean bean=result.get(i);
                        String dayNum = bean.getDayNum();
                        if (!TextUtils.equals(lastDayNum, dayNum)) {
                            lastDayNum = dayNum;
                            bean.setIsFirst(true);
                            // insert a blank item so the first item of each day starts on an even position
                            if (commodities.size() == 0 && i != 0 && i % 2 != 0) {
                                result.add(i, new CommodityBean());
                            } else {
                                // On later pages the item's place in the whole list is
                                // commodities.size() + i. Example: with 21 items held, a new day
                                // at i = 0 gives 21, which is odd, so a blank is inserted and the
                                // item lands at 22.
                                if (commodities.size() > 0) {
                                    if ((commodities.size() + i) % 2 != 0) {
                                        result.add(i, new CommodityBean());
                                    }
                                }
                            }
                        }
                    }
                    // The padded page is appended with its blanks, and result.size() below counts
                    // them too. Example: 18 items plus 2 blanks make 20, so the page counts as
                    // full and pageIndex advances.
                    commodities.addAll(result);
                    view.showCommodities(commodities,refresh);
                    // setHasMore(false) is sent first and is overridden only when the list is
                    // still empty after a short page.
                    view.setHasMore(false);
                    // After a short page, 3 or more held items give setRefreshing(true), none
                    // gives setHasMore(true), and 1 or 2 give setLoadingMore(true). A full page
                    // advances pageIndex and sends setLoadingMore(false).
                    if (result.size() < pageSize) {
                        if (commodities.size() >= minPageCount) {
                            view.setRefreshing(true);
                        } else if (commodities.size() == 0) {
                            view.setHasMore(true);
                        } else {
                            view.setLoadingMore(true);
                        }
                    } else {
                        SellerShopHomePresenter.this.pageIndex++;
                        view.setLoadingMore(false);
                    }
                }

                @Override
                public void onFailure(String s) {
                    if (attached) {
                        view.hideLoading();
                    }
                    view.showError(s);
                    view.hideLoading();
                }
            });
        }
    }
}
