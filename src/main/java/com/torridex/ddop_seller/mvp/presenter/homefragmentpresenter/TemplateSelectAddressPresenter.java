/*
 * Keeps the ITemplateSelectAddressView given at construction and implements HttpListener, but
 * every method body is empty. No request is sent, and replies passed to onSuccess or onFailure are
 * ignored.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.mvp.view.home.ITemplateSelectAddressView;

public class TemplateSelectAddressPresenter implements HttpListener, ITemplateSelectAddressPresenter {


    private final ITemplateSelectAddressView view;

    public TemplateSelectAddressPresenter(ITemplateSelectAddressView view) {
        this.view = view;
    }

    @Override
    public void attachView(ITemplateSelectAddressView view) {

    }

    @Override
    public void setLoading(boolean isComplete) {

    }

    @Override
    public void onSuccess(String api, String result, int rsaResultIndex) {
    }

    @Override
    public void onFailure(String api, String result, int status) {

    }
}
