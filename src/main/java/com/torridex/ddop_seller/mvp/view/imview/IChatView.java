/*
 * View contract for a chat screen: a presenter hands it stored message beans with a flag, and it
 * reports a loading state as an int.
 */
package com.torridex.ddop_seller.mvp.view.imview;

import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IChatView extends MvpView{
    public void showMessages(List<TableMessageBean> messages, boolean flag);

    public int showLoading2();
}
