/*
 * Loads express companies for a selection view, using a local database cache that is tied to a
 * logistics data version. loadCompanies checks the network, fetches the current version from the
 * model and compares it with the stored "logistics.data.version" property. On a match it shows the
 * cached rows; otherwise loadExpressCompanies fetches the list from the server, stores the rows
 * and the version, and shows them. propertyData carries the fetched version from the first step to
 * the second.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.domain.PropertyData;
import com.torridex.ddop_seller.entity.ExpressInfo;
import com.torridex.ddop_seller.entity.SystemPropertyEntity;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.commoditymodel.ISelectExpressCompanyModel;
import com.torridex.ddop_seller.mvp.view.commodityview.ISelectExpressCompanyView;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.List;

public class SelectExpressCompanyPresenter implements ISelectExpressCompanyPresenter {


    public String companyCode;
    /**
     * View and model are fixed at construction, which is why attachView and setLoading have
     * nothing to do.
     */
    final ISelectExpressCompanyView view;
    private final ISelectExpressCompanyModel model;
    PropertyData propertyData;

    public SelectExpressCompanyPresenter(ISelectExpressCompanyView view, ISelectExpressCompanyModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void attachView(ISelectExpressCompanyView view) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void loadCompanies() {
        // When offline, it shows the error and hides loading without sending any request.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            return;
        }
        model.loadLogisticsVersion(new DefaultPresenterCallBack<PropertyData>() {
            @Override
            public void onSuccess(final PropertyData data) {
                // A null version returns without hiding loading.
                if (data == null)
                    return;

                propertyData = data;
                // Use the cached companies only when the stored logistics data version matches
                SystemPropertyEntity property = DatabaseManager.getInstance(ZJSJApplication.getInstance()).querySystemProperty("logistics.data.version");
                // Example: stored "5" with server "5" reads the cache; stored "4", or no stored
                // value, fetches from the server.
                if (property == null || TextUtils.isEmpty(property.getPropValue())) {
                    loadExpressCompanies();
                } else if (TextUtils.equals(property.getPropValue(), data.propValue)) {
                    List<ExpressInfo> expressInfos = DatabaseManager.getInstance(view.getContext()).queryAllExpressInfos();
                    LogUtil.debug("expressInfo SHU JU KU", expressInfos.size() + "");
                    // The cache path shows the list but does not call hideLoading.
                    view.showExpressCompanies(expressInfos);
                } else {
                    loadExpressCompanies();
                }
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }

    final void loadExpressCompanies() {
        model.loadExpressCompanies(new DefaultPresenterCallBack<List<ExpressInfo>>() {
            @Override
            public void onSuccess(List<ExpressInfo> response) {
                LogUtil.debug("expressInfo FU WU QI", response.size() + "");
                // The rows are inserted before the version is saved.
                DatabaseManager.getInstance(view.getContext()).insertExpressInfoList(response);
                SystemPropertyEntity property = new SystemPropertyEntity();
                // The property gets a name and value only when the response is non-empty and a
                // version was fetched; otherwise an entity with unset fields is saved.
                if (response != null && response.size() != 0 && propertyData != null) {
                    property.setPropName(propertyData.propName);
                    property.setPropValue(propertyData.propValue);
                }
                DatabaseManager.getInstance(ZJSJApplication.getInstance()).saveSystemProperty(property);
                view.showExpressCompanies(response);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
