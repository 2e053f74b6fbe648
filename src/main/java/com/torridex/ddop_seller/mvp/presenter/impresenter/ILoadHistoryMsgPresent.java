/*
 * Receives a loaded history message array and sets the page to load.
 */
package com.torridex.ddop_seller.mvp.presenter.impresenter;

import com.google.gson.JsonArray;

public interface ILoadHistoryMsgPresent {
	void onHistoryLoaded(JsonArray historyList);
	void setPage(int page);
}
