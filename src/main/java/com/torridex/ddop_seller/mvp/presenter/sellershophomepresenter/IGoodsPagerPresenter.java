/*
 * Presenter contract for one shop's paged goods list: reload from the first page, or fetch the
 * next page.
 */
package com.torridex.ddop_seller.mvp.presenter.sellershophomepresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.sellershophomeview.IGoodsPagerView;

public interface IGoodsPagerPresenter extends Presenter<IGoodsPagerView> {
    void refresh(String shop);

    void loadNextPage(String shop);


}
