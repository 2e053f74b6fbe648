/*
 * Declares presenter operations for the contact-level screen: filtering contacts by a typed string
 * and presenting a sorted SortModel list to ISetContactsLevelView.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.ISetContactsLevelView;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;

import java.util.List;

/**
 * 设置联系人
 */
public interface ISetContactsLevelPresenter extends Presenter<ISetContactsLevelView> {
    void filterContacts(String characters);

    void showSortedContacts(List<SortModel> list);
}
