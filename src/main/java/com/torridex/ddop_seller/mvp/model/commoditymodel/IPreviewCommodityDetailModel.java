/*
 * Declares the model contract behind the commodity preview: loading preview details for a
 * commodity number, loading an authority answer for a goods number and type, and turning photo
 * request parameters into a list of ZIP entries, each answering through a presenter callback.
 * isLastDownload reports a flag tied to the ZIP request, so it is meant to be read once that
 * callback has fired.
 */
package com.torridex.ddop_seller.mvp.model.commoditymodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.AuthorityBean;
import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.domain.WrapPhotoRequestParams;
import com.torridex.ddop_seller.domain.ZIPBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import java.util.List;

public interface IPreviewCommodityDetailModel {
    void loadPreviewDetail(Context context, String commodityNo,
                           DefaultPresenterCallBack<List<CommodityDetail>> callback);
    void loadAuthority(Context context , String goodsNo ,String type ,
                       DefaultPresenterCallBack<AuthorityBean> authorityBeanDefaultPresenterCallBack);
    void createZips(Context context , List<WrapPhotoRequestParams> list ,
                    DefaultPresenterCallBack<List<ZIPBean>> zipBeanDefaultPresenterCallBack);
    boolean isLastDownload();
}
