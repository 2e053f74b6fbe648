/*
 * View contract that receives an update result as a single string.
 */
package com.torridex.ddop_seller.mvp.view.commodityview;

import com.torridex.ddop_seller.mvp.MvpView;

public interface IGoodsAttrUpdateActivityView extends MvpView {

    void showUpdateResult(String result);
}
